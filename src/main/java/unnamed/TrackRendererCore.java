/*
 * An abstract class that declares no members, leaving everything to its subclasses.
 */
package unnamed;

public abstract class TrackRendererCore {
}
