/*
 * Turns each incoming FCM message into one call to EzNotifier.show. When the message has no data
 * map yet, one is built from its String extras; when it has no notification but the extras carry
 * notification fields, a Notification with only title and body filled in is built from them. The
 * id, kind, title, body and url then come from the data map first, with the message id and
 * notification fields as fallbacks. A message with no id or no title is dropped. A rotated token
 * is stored under pendingToken and sent to Dart as a "token" event.
 */
package me.garvovo.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Receives FCM messages and shows them through {@link EzNotifier}.
 */
public final class EzMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The raw extras bundle feeds the data map and the notification fields below, and supplies
        // the fallback message id.
        Bundle extras = message.bundle;
        // The map is built only when none is set, then stored on the message so later reads reuse
        // it.
        if (message.data == null) {
            // Copy the plain string extras, leaving out the transport keys.
            ArrayMap<String, String> data = new ArrayMap<>(0);
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String values are copied: a key such as gcm.n.title or google.message_id is
                // skipped, while a custom key like url holding a String is kept, and a numeric
                // value under any key is dropped.
                if (value instanceof String
                        && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type")
                        && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
            message.data = data;
        }
        SimpleArrayMap<String, String> data = message.data;

        // A notification is built only when none is set and the extras carry notification fields;
        // only its title and body are read later in this method.
        if (message.notification == null && NotificationParams.isNotification(extras)) {
            NotificationParams helper = new NotificationParams(extras);
            RemoteMessage.Notification notification = new RemoteMessage.Notification();
            notification.title = helper.getString("gcm.n.title");
            helper.getLocalizationKey("gcm.n.title");
            Object[] titleLocArgs = helper.getLocalizationArgs("gcm.n.title");
            if (titleLocArgs != null) {
                String[] titleLocArgsArray = new String[titleLocArgs.length];
                for (int i = 0; i < titleLocArgs.length; i++) {
                    titleLocArgsArray[i] = String.valueOf(titleLocArgs[i]);
                }
            }
            notification.body = helper.getString("gcm.n.body");
            helper.getLocalizationKey("gcm.n.body");
            Object[] bodyLocArgs = helper.getLocalizationArgs("gcm.n.body");
            if (bodyLocArgs != null) {
                String[] bodyLocArgsArray = new String[bodyLocArgs.length];
                for (int i = 0; i < bodyLocArgs.length; i++) {
                    bodyLocArgsArray[i] = String.valueOf(bodyLocArgs[i]);
                }
            }
            helper.getString("gcm.n.icon");
            if (TextUtils.isEmpty(helper.getString("gcm.n.sound2"))) {
                helper.getString("gcm.n.sound");
            }
            helper.getString("gcm.n.tag");
            helper.getString("gcm.n.color");
            helper.getString("gcm.n.click_action");
            helper.getString("gcm.n.android_channel_id");
            String link = helper.getString("gcm.n.link_android");
            if (TextUtils.isEmpty(link)) {
                link = helper.getString("gcm.n.link");
            }
            if (!TextUtils.isEmpty(link)) {
                Uri.parse(link);
            }
            helper.getString("gcm.n.image");
            helper.getString("gcm.n.ticker");
            helper.getInteger("gcm.n.notification_priority");
            helper.getInteger("gcm.n.visibility");
            helper.getInteger("gcm.n.notification_count");
            helper.getBoolean("gcm.n.sticky");
            helper.getBoolean("gcm.n.local_only");
            helper.getBoolean("gcm.n.default_sound");
            helper.getBoolean("gcm.n.default_vibrate_timings");
            helper.getBoolean("gcm.n.default_light_settings");
            helper.getLightSettings();
            helper.getVibrateTimings();
            helper.getEventTime();
            // Stored on the message so the read just below and any later read get the same object.
            message.notification = notification;
        }
        RemoteMessage.Notification notification = message.notification;

        Context context = getApplicationContext();
        // The id comes from the data map's id, else the extras' google.message_id, else
        // message_id; with none of these the message is dropped.
        String id = dataOr(data, "id", null);
        if (id == null) {
            id = extras.getString("google.message_id");
            if (id == null) id = extras.getString("message_id");
            if (id == null) return;
        }
        // Kind defaults to system; EzNotifier.show maps kinds that are not channel ids onto a
        // channel.
        String kind = dataOr(data, "kind", "system");
        // Data map values win over notification fields: a data title "Gold up" is shown even when
        // the notification title differs; with neither, the message is dropped.
        String title = dataOr(data, "title", notification == null ? null : notification.title);
        if (title == null) return;
        String body = dataOr(data, "body", notification == null ? null : notification.body);
        // A missing body becomes an empty string, so show always receives non-null text.
        if (body == null) body = "";

        EzNotifier.INSTANCE.show(
            context,
            id,
            kind,
            title,
            body,
            dataOr(data, "url", "")
        );
    }

    /**
     * Returns the mapped value, or fallback when the key is absent or mapped to null.
     */
    private static String dataOr(SimpleArrayMap<String, String> data, String key, String fallback) {
        String value = data.get(key);
        return value != null ? value : fallback;
    }

    /** Token rotated: keep it and tell Dart. */
    @Override
    public void onNewToken(String token) {
        // The token is saved before the event is posted, so it is kept even when no Dart channel
        // exists and Companion.emit drops the event.
        EzStore.INSTANCE.prefs(getApplicationContext())
            .edit().putString("pendingToken", token).apply();
        // Same provider, token and sandbox shape as the pushToken reply in MainActivity.
        MainActivity.Companion.emit("token", MapsKt.mapOf(
            new Pair<>("provider", "fcm"), new Pair<>("token", token), new Pair<>("sandbox", Boolean.FALSE)));
    }
}
