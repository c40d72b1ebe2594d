/*
 * Exercises the inbox poll, exit reporting and render safe mode against a local ApiServer that
 * serves stubs/api/data and records each report it receives in reports. setUp writes preferences
 * that route requests to that server, and tearDown stops it after each test. The tests drive the
 * app through channel calls, AppStart.alarm, EzRender and reflection. They use waitFor to poll for
 * work that finishes on other threads.
 */
package me.garvovo.app;

import static me.garvovo.app.AppStart.call;
import static me.garvovo.app.AppStart.notifications;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;
import org.robolectric.shadows.ShadowAlarmManager;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public final class InboxAndReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Obtained when the test instance is built, before setUp writes the api and mirrors keys to
     * it.
     */
    private final SharedPreferences prefs = EzStore.INSTANCE.prefs(app);
    private ApiServer server;
    private String down;

    @Before
    public void setUp() throws IOException {
        // Called once before each test, before the server is started and before the preferences
        // are written.
        EzRender.INSTANCE.drawn(app);
        server = new ApiServer(0, Paths.get("stubs/api/data"));
        // Opening and closing a socket on port 0 yields a local port that nothing listens on once
        // the socket is closed.
        try (ServerSocket free = new ServerSocket(0)) {
            down = "http://127.0.0.1:" + free.getLocalPort();
        }
        // The saved base is down, so every request falls through to the mirror.
        prefs.edit().putString("api", down).putString("mirrors", "[\"http://127.0.0.1:" + server.port() + "\"]").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configureSchedulesAndEachPollShowsNewItemsOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        call(activity, "configure", Map.of("pollMin", 30));
        // 30 minutes is 1,800,000 ms, taken from pollMin 30.
        assertEquals(30 * 60_000L, alarms.peekNextScheduledAlarm().interval);
        call(activity, "configure", Map.of("topics", List.of("price", "news")));
        call(activity, "markSeen", Map.of("since", "2026-12-01T12:00:00Z"));
        // A single alarm remains after the three calls, now firing every 15 minutes, so
        // rescheduling replaces the earlier alarm instead of adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(15 * 60_000L, alarms.peekNextScheduledAlarm().interval);

        // Two polls run in a row, and the second must leave the list at that same single entry.
        for (int i = 0; i < 2; i++) {
            // Removing widget first lets the check below show that this particular poll wrote it.
            prefs.edit().remove("widget").commit();
            AppStart.alarm(app);
            // The widgets are refreshed last, once the items are shown.
            assertTrue(prefs.contains("widget"));
            assertEquals(List.of("news: Market news / Gold closed higher"), notifications(app));
        }
    }

    @Test
    public void pastExitsAreReportedOnceEach() {
        // A watcher has looked for past exits, and saved its watermark, once it sleeps.
        BooleanSupplier asleep = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(
            t -> t.getName().equals("ez-startup-watch") && t.getState() != Thread.State.TIMED_WAITING);
        // asleep also holds when no ez-startup-watch thread exists, so this wait returns at once
        // when none is running.
        waitFor(asleep);
        ShadowActivityManager am = shadowOf(app.getSystemService(ActivityManager.class));
        // One crash at time 1000 and one user-requested exit at 1500; the single report afterward
        // shows that only the crash is reported.
        am.addApplicationExitInfo(exit(ApplicationExitInfo.REASON_CRASH, 1000));
        am.addApplicationExitInfo(exit(ApplicationExitInfo.REASON_USER_REQUESTED, 1500));
        EzRender.INSTANCE.start(app);
        waitFor(asleep);
        assertEquals(1, server.reports.size());
        // Only the new ANR adds a report; the crash at 1000 is not sent again after this second
        // start.
        am.addApplicationExitInfo(exit(ApplicationExitInfo.REASON_ANR, 2000));
        EzRender.INSTANCE.start(app);
        waitFor(asleep);
        assertEquals(2, server.reports.size());
        // Reports are checked in arrival order: the crash's report first, then the ANR's.
        assertTrue(server.reports.get(0).contains("\"where\":\"exit-crash\""));
        assertTrue(server.reports.get(1).contains("\"where\":\"exit-anr\""));
    }

    @Test
    public void safeModeUsesSkiaAndReportsItsFirstFrameOnce() throws Exception {
        // render_safe is set before the activity is built, so the engine starts with Impeller
        // turned off.
        prefs.edit().putBoolean("render_safe", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{"--enable-impeller=false"}, activity.engine.args);
        // drawn is a private field, reset by reflection so that each loop pass behaves like a
        // fresh start drawing its first frame.
        Field drawn = EzRender.class.getDeclaredField("drawn");
        drawn.setAccessible(true);
        // Two later starts draw their first frame.
        for (int i = 0; i < 2; i++) {
            drawn.setBoolean(EzRender.INSTANCE, false);
            EzRender.INSTANCE.drawn(app);
        }
        // Two first frames still produce only one render-safe-ok report.
        waitFor(() -> server.reports.size() == 1);
        assertTrue(server.reports.get(0).contains("\"where\":\"render-safe-ok\""));

        // A stuck start in safe mode is reported and does not restart.
        Method stuck = EzRender.class.getDeclaredMethod("stuck", Context.class);
        stuck.setAccessible(true);
        stuck.invoke(EzRender.INSTANCE, app);
        // The count is asserted right after invoke with no waitFor, so the stuck report is already
        // recorded by the time stuck returns.
        assertEquals(2, server.reports.size());
        assertTrue(server.reports.get(1).contains("\"where\":\"start-stuck-safe\""));
    }

    private static ApplicationExitInfo exit(int reason, long timestamp) {
        return ApplicationExitInfoBuilder.newBuilder().setReason(reason).setTimestamp(timestamp)
            .setDescription("test").build();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 10 seconds, draining the main looper and sleeping 20 ms between checks;
        // a condition that is already true returns at once with no drain.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppStart.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption ends the test as a failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
