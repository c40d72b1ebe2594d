/*
 * A GraphValue holding input values; IndexedFactory builds one when its index is 9.
 */
package unnamed;

import java.util.List;

public final class CoreStore extends GraphValue {
    public CoreStore(List<Object> values) {
        super(values);
    }
}
