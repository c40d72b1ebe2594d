/*
 * Tests the default navigation, position and equality logic of the Timeline base class through a
 * small fixed subclass. ListTimeline supplies only counts, the window-to-period ranges, period
 * durations and string uids, and the inherited methods must derive everything else from those.
 * Repeat modes are passed as the ints 0, 1 and 2, and 3 is expected to be rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class TimelineTest {
    /** Windows of 2, 1 and 3 periods; period 2's duration is unknown. */
    static final class ListTimeline extends Timeline {
        /**
         * Window i spans periods firstPeriods[i] through firstPeriods[i + 1] - 1. The trailing 6
         * equals the period count, so window 2 covers periods 3 to 5.
         */
        private final int[] firstPeriods = {0, 2, 3, 6};
        private final String prefix;

        ListTimeline(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public int getWindowCount() {
            return 3;
        }

        @Override
        public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
            window.firstPeriodIndex = firstPeriods[windowIndex];
            window.lastPeriodIndex = firstPeriods[windowIndex + 1] - 1;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 6;
        }

        @Override
        public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
            // Matches firstPeriods: periods 0 and 1 belong to window 0, period 2 to window 1, and
            // the rest to window 2.
            period.windowIndex = periodIndex < 2 ? 0 : periodIndex < 3 ? 1 : 2;
            // Period 2 gets this special duration, and every other period gets 1000 µs.
            period.durationUs = periodIndex == 2 ? -9223372036854775807L : 1000L;
            // A uid is filled only when requested; otherwise it stays null.
            period.uid = setIds ? getUidOfPeriod(periodIndex) : null;
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Reverses getUidOfPeriod by stripping the prefix and parsing the rest, so "p4" gives
            // 4.
            return Integer.parseInt(((String) uid).substring(prefix.length()));
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return prefix + periodIndex;
        }
    }

    private final Timeline timeline = new ListTimeline("p");

    @Test
    public void nextAndPreviousWindowByRepeatMode() {
        // From the last window, mode 0 ends with -1, mode 1 stays on window 2, and mode 2 wraps to
        // window 0.
        assertEquals(1, timeline.getNextWindowIndex(0, 0, false));
        assertEquals(-1, timeline.getNextWindowIndex(2, 0, false));
        assertEquals(2, timeline.getNextWindowIndex(2, 1, false));
        assertEquals(0, timeline.getNextWindowIndex(2, 2, false));
        assertThrows(IllegalStateException.class, () -> timeline.getNextWindowIndex(0, 3, false));
        assertEquals(-1, timeline.getPreviousWindowIndex(0));
        assertEquals(1, timeline.getPreviousWindowIndex(2));
        assertEquals(-1, Timeline.EMPTY.getLastWindowIndex(false));
        assertEquals(-1, Timeline.EMPTY.getPreviousWindowIndex(-1));
    }

    @Test
    public void nextPeriodMovesAcrossWindows() {
        TimelinePeriod period = new TimelinePeriod();
        TimelineWindow window = new TimelineWindow();
        // Moving from period 1 to period 2 crosses from window 0 into window 1.
        assertEquals(1, timeline.getNextPeriodIndex(0, period, window, 0, false));
        assertEquals(2, timeline.getNextPeriodIndex(1, period, window, 0, false));
        assertEquals(3, timeline.getNextPeriodIndex(2, period, window, 0, false));
        assertEquals(-1, timeline.getNextPeriodIndex(5, period, window, 0, false));
        // From the last period, mode 2 wraps to period 0. Mode 1 repeats window 2 and so restarts
        // at its first period, 3.
        assertEquals(0, timeline.getNextPeriodIndex(5, period, window, 2, false));
        assertEquals(3, timeline.getNextPeriodIndex(5, period, window, 1, false));
    }

    @Test
    public void periodPositionIsClamped() {
        TimelinePeriod period = new TimelinePeriod();
        TimelineWindow window = new TimelineWindow();
        // Past the end of window 0 the position is expected to land in its last period, p1, held
        // at 999, one below that period's 1000 µs duration.
        assertEquals(Pair.create("p1", 999L), timeline.getPeriodPositionUs(window, period, 0, 1500L));
        // Both a negative position and the special duration value are expected to clamp to the
        // start of p0.
        assertEquals(Pair.create("p0", 0L), timeline.getPeriodPositionUs(window, period, 0, -20L));
        assertEquals(Pair.create("p0", 0L), timeline.getPeriodPositionUs(window, period, 0, -9223372036854775807L));
        // Window 1's only period has the special duration, so 5000 is expected to pass through
        // unclamped.
        assertEquals(Pair.create("p2", 5000L), timeline.getPeriodPositionUs(window, period, 1, 5000L));
        // Window 3 makes getWindow read firstPeriods[4]. The array has four entries, so this
        // throws ArrayIndexOutOfBoundsException, a subclass of the expected type.
        assertThrows(IndexOutOfBoundsException.class, () -> timeline.getPeriodPositionUs(window, period, 3, 0L));
        assertEquals("p4", timeline.getPeriodByUid("p4", period).uid);
    }

    @Test
    public void equalTimelinesHaveEqualHashes() {
        // Two timelines with the same prefix must be equal and hash alike, while a different
        // prefix makes the uids differ and breaks equality.
        assertEquals(new ListTimeline("p"), timeline);
        assertEquals(new ListTimeline("p").hashCode(), timeline.hashCode());
        assertNotEquals(new ListTimeline("q"), timeline);
        assertNotEquals(Timeline.EMPTY, timeline);
        assertEquals(new EmptyTimeline(), Timeline.EMPTY);
        assertEquals(new EmptyTimeline().hashCode(), Timeline.EMPTY.hashCode());
    }
}
