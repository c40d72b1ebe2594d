/*
 * Constant aliases for the two EntryKind values, the same enum objects.
 */
package unnamed;

public final class EntryKinds {
    public static final EntryKind PRIMARY = EntryKind.PRIMARY;
    public static final EntryKind SECONDARY = EntryKind.SECONDARY;

    private EntryKinds() {}
}
