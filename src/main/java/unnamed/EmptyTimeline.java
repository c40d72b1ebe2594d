/*
 * A Timeline with nothing in it. Both counts are 0, so every index passed to a getter is out of
 * range and throws IndexOutOfBoundsException. Any uid given to getIndexOfPeriod answers -1,
 * meaning not found.
 */
package unnamed;

/**
 * A Timeline with no windows and no periods.
 */
public final class EmptyTimeline extends Timeline {
    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
