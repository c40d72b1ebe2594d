package unnamed;

import java.util.List;

/**
 * A value the graph builds, holding the values of its factory's inputs.
 */
public abstract class GraphValue {
    public final List<Object> values;

    protected GraphValue(List<Object> values) {
        this.values = values;
    }
}
