package unnamed;

/**
 * A window of a Timeline: the indices of its first and last periods.
 */
public final class TimelineWindow {
    public int firstPeriodIndex;
    public int lastPeriodIndex;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TimelineWindow)) {
            return false;
        }
        TimelineWindow other = (TimelineWindow) object;
        return firstPeriodIndex == other.firstPeriodIndex && lastPeriodIndex == other.lastPeriodIndex;
    }

    @Override
    public int hashCode() {
        return 31 * firstPeriodIndex + lastPeriodIndex;
    }
}
