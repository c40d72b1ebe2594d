/*
 * A marker interface declaring no methods; SnapshotSource is one implementation of it.
 */
package unnamed;

public interface SourceDescriptor {
}
