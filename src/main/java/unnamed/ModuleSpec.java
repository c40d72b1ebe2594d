/*
 * A mutable pair of ModuleOptions and a collection of entries of any type.
 */
package unnamed;

import java.util.Collection;

public class ModuleSpec {
    public ModuleOptions options;
    public Collection<?> entries;
}
