/*
 * Wraps an insertion-ordered, unmodifiable FrozenSet of entries in a final field.
 */
package unnamed;

public final class CoreEntries {
    public final FrozenSet entries;

    public CoreEntries(FrozenSet entries) {
        this.entries = entries;
    }
}
