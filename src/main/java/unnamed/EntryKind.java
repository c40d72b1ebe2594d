/*
 * The two kinds a KindedEntry can carry, PRIMARY and SECONDARY.
 */
package unnamed;

public enum EntryKind {
    PRIMARY,
    SECONDARY
}
