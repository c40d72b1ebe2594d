package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A switching provider: its int picks the binding, and get() answers a List of that int and its
 * inputs' values unless a subclass builds a type for the int.
 */
public class Factory implements Provider {
    public final int index;
    public final Object[] inputs;

    public Factory(int index, Object... inputs) {
        this.index = index;
        this.inputs = inputs;
    }

    /** A provider input gives its value; any other input is its own value. */
    public static Object valueOf(Object input) {
        return input instanceof Provider ? ((Provider) input).get() : input;
    }

    public final List<Object> inputValues() {
        List<Object> values = new ArrayList<>(inputs.length);
        for (Object input : inputs) {
            values.add(valueOf(input));
        }
        return values;
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>(inputs.length + 1);
        values.add(index);
        values.addAll(inputValues());
        return values;
    }
}
