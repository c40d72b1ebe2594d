/*
 * A GraphValue subclass that keeps its factory inputs' values and adds nothing.
 */
package unnamed;

import java.util.List;

public final class CoreExtensions extends GraphValue {
    public CoreExtensions(List<Object> values) {
        super(values);
    }
}
