package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScopeHolder {
    public Object config;
    public Object settings;

    /** The entries of a scope source: its values. */
    public Set<Object> entriesFor(ScopeSource source) {
        return new LinkedHashSet<>(source.values);
    }
}
