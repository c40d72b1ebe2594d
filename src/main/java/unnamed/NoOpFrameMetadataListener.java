/*
 * Frame metadata listener whose single callback ignores the frame times and both formats.
 */
package unnamed;

import android.media.MediaFormat;

public final class NoOpFrameMetadataListener implements FrameMetadataListener {
    @Override
    public final void onFrameMetadata(long presentationTime, long releaseTime, TrackFormat format, MediaFormat mediaFormat) {
    }
}
