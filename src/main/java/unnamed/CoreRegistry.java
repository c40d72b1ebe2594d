/*
 * A GraphValue subclass that keeps a list of input values and nothing more.
 */
package unnamed;

import java.util.List;

public final class CoreRegistry extends GraphValue {
    public CoreRegistry(List<Object> values) {
        super(values);
    }
}
