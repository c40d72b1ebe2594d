/*
 * A GraphValue subclass holding input values, with no added behavior.
 */
package unnamed;

import java.util.List;

public final class CoreObserver extends GraphValue {
    public CoreObserver(List<Object> values) {
        super(values);
    }
}
