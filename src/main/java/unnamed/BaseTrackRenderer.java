/*
 * Empty abstract subclass adding nothing to TrackRendererCore.
 */
package unnamed;

public abstract class BaseTrackRenderer extends TrackRendererCore {}
