/*
 * A Factory over one ScopeHolder input, passing the index first to the superclass, with no
 * overrides.
 */
package unnamed;

public final class ScopeFactory extends Factory {
    public ScopeFactory(ScopeHolder holder, int index) {
        super(index, holder);
    }
}
