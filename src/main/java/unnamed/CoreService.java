/*
 * A GraphValue subclass whose only state is the inherited list of values.
 */
package unnamed;

import java.util.List;

public final class CoreService extends GraphValue {
    public CoreService(List<Object> values) {
        super(values);
    }
}
