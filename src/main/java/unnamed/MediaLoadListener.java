/*
 * Callbacks reporting media load events by window index and period key; load start, completion,
 * cancellation and error carry load event details, while format change and upstream discard carry
 * only the media data.
 */
package unnamed;

import java.io.IOException;

/**
 * Listener for media load events.
 */
public interface MediaLoadListener {

    /**
     * Completion is the only callback given a retry count.
     */
    void onLoadCompleted(
            int windowIndex, MediaPeriodKey periodId,
            LoadEventDetails loadEventInfo, LoadData mediaLoadData, int retryCount);

    void onDownstreamFormatChanged(
            int windowIndex, MediaPeriodKey periodId, LoadData mediaLoadData);

    void onUpstreamDiscarded(
            int windowIndex, MediaPeriodKey periodId,
            LoadData mediaLoadData);

    void onLoadCanceled(
            int windowIndex, MediaPeriodKey periodId,
            LoadEventDetails loadEventInfo,
            LoadData mediaLoadData);

    void onLoadStarted(
            int windowIndex,
            MediaPeriodKey periodId,
            LoadEventDetails loadEventInfo,
            LoadData mediaLoadData);

    void onLoadError(
            int windowIndex,
            MediaPeriodKey periodId,
            LoadEventDetails loadEventInfo,
            LoadData mediaLoadData,
            IOException error,
            boolean wasCanceled);
}
