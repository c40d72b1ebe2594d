/*
 * Checks MainActivity's channel methods as Dart would call them, using AppStart.call to read each
 * reply. JUnit builds a new test instance for every test, so each test gets its own fully set up
 * activity from the field initializers. Preferences are read through EzStore, the same way the app
 * stores them. The tests cover notification permission, the settings screen, configure, markSeen,
 * platform facts, the secure flag, an unhandled method and links.
 */
package me.garvovo.app;

import static me.garvovo.app.AppStart.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.WindowManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public final class NativeChannelTest {
    /**
     * setup() runs the activity through its start-up lifecycle before any test body executes.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final SharedPreferences prefs = EzStore.INSTANCE.prefs(activity);

    @Test
    public void permissionAndItsRequest() {
        // Before any request has been made, the status reads as not_determined.
        assertEquals("not_determined", call(activity, "permission", null));
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        // requestPermission waits for the system's answer, so the single drain in call ends with
        // NO_REPLY.
        assertEquals(AppStart.NO_REPLY, call(activity, "requestPermission", null));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A denial delivered with request code 7101 turns the reported status into denied.
        activity.onRequestPermissionsResult(7101, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", call(activity, "permission", null));

        // A hand-built Result is used so the reply to this request can be read after the result
        // arrives, which call cannot do.
        Object[] reply = new Object[1];
        activity.engine.dartExecutor.binaryMessenger.call(MainActivity.CHANNEL, "requestPermission", null, new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = result; }
            @Override public void notImplemented() {}
        });
        // An empty grant array, as when the request is cancelled, answers the waiting request with
        // false.
        activity.onRequestPermissionsResult(7101, perms, new int[0]);
        assertEquals(Boolean.FALSE, reply[0]);

        // Granting in the shadow first makes later checks see the permission as held; this result
        // arrives with no request waiting.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(7101, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", call(activity, "permission", null));
        // With the permission already held, requestPermission answers true at once instead of
        // waiting.
        assertEquals(Boolean.TRUE, call(activity, "requestPermission", null));
    }

    @Test
    public void openNotificationSettings() {
        // The method replies with null and starts the app notification settings screen for this
        // package.
        assertNull(call(activity, "openNotificationSettings", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void configureWritesOnlyTheKeysGiven() {
        call(activity, "configure", Map.of("api", "http://a", "mirrors", Arrays.asList("http://b", "http://c"),
            "deviceId", "d1", "topics", Arrays.asList("price", "news")));
        // A second configure carrying only secret must leave the keys written by the first call in
        // place.
        call(activity, "configure", Map.of("secret", "s1"));
        assertEquals("http://a", prefs.getString("api", null));
        // Mirrors are stored as a JSON array string, with org.json escaping each slash as \/.
        assertEquals("[\"http:\\/\\/b\",\"http:\\/\\/c\"]", prefs.getString("mirrors", null));
        // bases lists the api base first, followed by the mirrors in their given order.
        assertEquals(Arrays.asList("http://a", "http://b", "http://c"), EzStore.INSTANCE.bases(activity));
        assertEquals("d1", prefs.getString("deviceId", null));
        assertEquals("s1", prefs.getString("secret", null));
        // Topics are stored comma-joined in list order; lang is never given, so it is never
        // written.
        assertEquals("price,news", prefs.getString("topics", null));
        assertFalse(prefs.contains("lang"));
    }

    @Test
    public void markSeenKeepsSinceWhenEmpty() {
        call(activity, "markSeen", Map.of("ids", Arrays.asList("a", "b"), "since", "2026-12-01"));
        // An empty since leaves the value stored by the first call in place, while the ids from
        // that call stay seen.
        call(activity, "markSeen", Map.of("since", ""));
        assertTrue(EzStore.INSTANCE.seen(activity, "a") && EzStore.INSTANCE.seen(activity, "b"));
        // c was never passed to markSeen, so it is not marked seen.
        assertFalse(EzStore.INSTANCE.seen(activity, "c"));
        assertEquals("2026-12-01", prefs.getString("since", null));
    }

    @Test
    public void platformFactsAndSecure() {
        // tz replies with the ID of the default time zone.
        assertEquals(TimeZone.getDefault().getID(), call(activity, "tz", null));
        assertEquals(Boolean.FALSE, call(activity, "isTv", null));
        // Switching the shadow UI mode to television changes the isTv reply to true.
        shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals(Boolean.TRUE, call(activity, "isTv", null));

        // secure replies true in both directions and sets or clears FLAG_SECURE on the window
        // accordingly.
        assertEquals(Boolean.TRUE, call(activity, "secure", Map.of("on", true)));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(Boolean.TRUE, call(activity, "secure", Map.of("on", false)));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // A method the activity does not handle answers with notImplemented.
        assertEquals(AppStart.NOT_IMPLEMENTED, call(activity, "vibrate", null));
    }

    @Test
    public void linksInitialOnceThenAsEvents() {
        // A second activity is launched by a link carrying EXTRA_ID n1; the seen check through the
        // first activity passes only because both activities read the same store.
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class,
            AppStart.link("garvovo://rates/usd").putExtra(MainActivity.EXTRA_ID, "n1")).setup();
        assertTrue(EzStore.INSTANCE.seen(activity, "n1"));
        assertEquals("garvovo://rates/usd", call(linked.get(), "initialLink", null));
        // initialLink returns the launch link once and null on every later call.
        assertNull(call(linked.get(), "initialLink", null));

        // Links that arrive after launch go to Dart as link events instead of through initialLink.
        linked.newIntent(AppStart.link("https://example.org/a"));
        linked.newIntent(AppStart.link("ftp://example.org/b").putExtra(MainActivity.EXTRA_ID, "n2"));
        AppStart.idle();
        // After draining, exactly one event was sent, for the https link; the ftp link sent none,
        // yet its n2 id is still marked seen.
        MethodCall event = linked.get().engine.dartExecutor.binaryMessenger.sent.get(0);
        assertEquals("link", event.method);
        assertEquals("https://example.org/a", event.arguments);
        assertEquals(1, linked.get().engine.dartExecutor.binaryMessenger.sent.size());
        assertTrue(EzStore.INSTANCE.seen(activity, "n2"));
    }
}
