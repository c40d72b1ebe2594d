/*
 * A callback given a frame's two timestamps along with its track and media formats.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameMetadataListener {
    void onFrameMetadata(long presentationTime, long releaseTime, TrackFormat format, MediaFormat mediaFormat);
}
