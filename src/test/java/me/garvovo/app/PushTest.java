/*
 * Checks, under Robolectric, how incoming push payloads become notifications, how notification
 * channels are named and ranked, and how push tokens reach the Flutter side. Each test drives the
 * app through the AppStart helpers: push feeds a payload map, notifications lists what is shown,
 * and call invokes a named method on a MainActivity. The expected notification strings take the
 * form "channel: title / body", and a set comparison ignores their order. The token test also
 * reads what the activity's engine sent over its binary messenger.
 */
package me.garvovo.app;

import static me.garvovo.app.AppStart.call;
import static me.garvovo.app.AppStart.notifications;
import static me.garvovo.app.AppStart.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugin.common.MethodCall;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class PushTest {
    /**
     * Each test method runs on a new instance, so these fields start fresh for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    @Test
    public void pushBecomesOneNotificationInItsChannel() {
        // Granting the runtime permission first is required; nothingIsShownWithoutPermission shows
        // that without it no payload is displayed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The six payloads cover these cases: a full price alert, a repeat of id p1, a weather
        // item with no body, an item with no title, an item with no id, and a data-message form
        // keyed by the gcm.n.* fields.
        push(app, Map.of("id", "p1", "kind", "price", "title", "USD up", "body", "2%", "url", "garvovo://rates/usd"));
        push(app, Map.of("id", "p1", "kind", "price", "title", "USD up again"));
        push(app, Map.of("id", "p2", "kind", "weather", "title", "Sunny"));
        push(app, Map.of("id", "p3", "kind", "news", "body", "no title"));
        push(app, Map.of("kind", "news", "title", "no id"));
        push(app, Map.of("google.message_id", "m4", "gcm.n.e", "1", "gcm.n.title", "Weekly", "gcm.n.body", "Gold"));
        // Only three notifications are expected. The repeated p1 keeps its first title, and the
        // payloads without a title or an id show nothing. "price" lands in the alerts channel,
        // while "weather" and the gcm.n.* form land in system. A missing body leaves an empty text
        // after the slash.
        assertEquals(Set.of("alerts: USD up / 2%", "system: Sunny / ", "system: Weekly / Gold"), new HashSet<>(notifications(app)));

        // The notification id is expected to be the payload id's hashCode(), with a null tag.
        Notification first = shadowOf(nm).getNotification(null, "p1".hashCode());
        // Tapping the notification should open MainActivity, with the payload url as the intent
        // data and the id as an extra.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("garvovo://rates/usd", tap.getDataString());
        assertEquals("p1", tap.getStringExtra(MainActivity.EXTRA_ID));
    }

    @Test
    public void nothingIsShownWithoutPermission() {
        push(app, Map.of("id", "p1", "title", "USD up"));
        assertTrue(notifications(app).isEmpty());
    }

    @Test
    public void channelsArePersianThenEnglish() {
        // The alerts channel is expected to exist and carry its default name, written here as
        // Unicode escapes, before any activity is built or language is set.
        assertEquals("\u0647\u0634\u062f\u0627\u0631 \u0642\u06cc\u0645\u062a", nm.getNotificationChannel("alerts").getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Configuring the language as "en" is expected to rename the existing channel in place
        // rather than add a new one.
        call(activity, "configure", Map.of("lang", "en"));
        assertEquals("Price alerts", nm.getNotificationChannel("alerts").getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("offers").getImportance());
    }

    @Test
    public void tokenRotationAndPushToken() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null reply is expected until some token has been received.
        assertNull(call(activity, "pushToken", null));

        // A new-token intent is delivered as the push service would deliver it. idle() then runs
        // the queued work so the event has reached the messenger before the next line reads it.
        AppStart.deliver(app, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t1"));
        AppStart.idle();
        MethodCall event = activity.engine.dartExecutor.binaryMessenger.sent.get(0);
        assertEquals("token", event.method);
        assertEquals(Map.of("provider", "fcm", "token", "t1", "sandbox", false), event.arguments);
        // The same map is expected back from pushToken, so the last token is kept for later
        // queries.
        assertEquals(Map.of("provider", "fcm", "token", "t1", "sandbox", false), call(activity, "pushToken", null));

        Map<String, Object> options = Map.of("firebase",
            Map.of("apiKey", "k", "appId", "1:42:android:a", "projectId", "p", "senderId", "42"));
        // Passing Firebase options sets the client up. The returned token is expected to begin
        // with the senderId "42" followed by a colon, and a later call with no options should
        // return that same reply.
        Map<?, ?> reply = (Map<?, ?>) call(activity, "pushToken", options);
        assertTrue(((String) reply.get("token")).startsWith("42:"));
        assertEquals(reply, call(activity, "pushToken", null));
    }
}
