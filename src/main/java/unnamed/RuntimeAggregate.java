/*
 * A GraphValue subclass holding its factory inputs' values, with nothing added.
 */
package unnamed;

import java.util.List;

public final class RuntimeAggregate extends GraphValue {
    public RuntimeAggregate(List<Object> values) {
        super(values);
    }
}
