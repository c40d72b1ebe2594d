/*
 * Wraps a list of values as a GraphValue, handing the list straight to the superclass constructor.
 */
package unnamed;

import java.util.List;

public final class ScopeSource extends GraphValue {
    public ScopeSource(List<Object> values) {
        super(values);
    }
}
