package unnamed;

import java.util.Objects;

/**
 * A period of a Timeline: its window, its duration (-9223372036854775807L when unknown) and uid.
 */
public final class TimelinePeriod {
    public int windowIndex;
    public long durationUs;
    public Object uid;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TimelinePeriod)) {
            return false;
        }
        TimelinePeriod other = (TimelinePeriod) object;
        return windowIndex == other.windowIndex && durationUs == other.durationUs
            && Objects.equals(uid, other.uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(windowIndex, durationUs, uid);
    }
}
