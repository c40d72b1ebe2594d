/*
 * Holds one FrozenSet in a public final field set once at construction.
 */
package unnamed;

public final class ScopeEntries {
    public final FrozenSet entries;

    public ScopeEntries(FrozenSet entries) {
        this.entries = entries;
    }
}
