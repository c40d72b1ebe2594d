/*
 * An empty class implementing SourceDescriptor, adding no members of its own.
 */
package unnamed;

public class SnapshotSource implements SourceDescriptor {
}
