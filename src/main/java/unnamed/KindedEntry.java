/*
 * An immutable pair of a value and its EntryKind, either PRIMARY or SECONDARY.
 */
package unnamed;

public final class KindedEntry {
    public final Object value;
    public final EntryKind kind;

    public KindedEntry(Object value, EntryKind kind) {
        this.value = value;
        this.kind = kind;
    }
}
