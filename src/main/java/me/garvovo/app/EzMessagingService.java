package me.garvovo.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.ai1;
import unnamed.bi1;
import unnamed.oc0;

/**
 * Receives FCM messages and shows them through {@link EzNotifier}.
 */
public final class EzMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(bi1 message) {
        Bundle extras = message.u;
        // Built only on first read; the map is stored on the message and reused by later reads.
        if (message.v == null) {
            // Copy the plain string extras, leaving out the transport keys.
            ArrayMap<String, String> data = new ArrayMap<>(0);
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // A data field the sender names "from", "message_type" or "collapse_key" is
                // dropped along with the transport keys.
                if (value instanceof String
                        && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type")
                        && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
            message.v = data;
        }
        SimpleArrayMap<String, String> data = message.v;

        if (message.w == null && oc0.J(extras)) {
            oc0 helper = new oc0(extras);
            ai1 notification = new ai1();
            notification.u = helper.G("gcm.n.title");
            helper.C("gcm.n.title");
            Object[] titleLocArgs = helper.B("gcm.n.title");
            if (titleLocArgs != null) {
                String[] titleLocArgsArray = new String[titleLocArgs.length];
                for (int i = 0; i < titleLocArgs.length; i++) {
                    titleLocArgsArray[i] = String.valueOf(titleLocArgs[i]);
                }
            }
            notification.v = helper.G("gcm.n.body");
            helper.C("gcm.n.body");
            Object[] bodyLocArgs = helper.B("gcm.n.body");
            if (bodyLocArgs != null) {
                String[] bodyLocArgsArray = new String[bodyLocArgs.length];
                for (int i = 0; i < bodyLocArgs.length; i++) {
                    bodyLocArgsArray[i] = String.valueOf(bodyLocArgs[i]);
                }
            }
            helper.G("gcm.n.icon");
            if (TextUtils.isEmpty(helper.G("gcm.n.sound2"))) {
                helper.G("gcm.n.sound");
            }
            helper.G("gcm.n.tag");
            helper.G("gcm.n.color");
            helper.G("gcm.n.click_action");
            helper.G("gcm.n.android_channel_id");
            String link = helper.G("gcm.n.link_android");
            if (TextUtils.isEmpty(link)) {
                link = helper.G("gcm.n.link");
            }
            if (!TextUtils.isEmpty(link)) {
                Uri.parse(link);
            }
            helper.G("gcm.n.image");
            helper.G("gcm.n.ticker");
            helper.x("gcm.n.notification_priority");
            helper.x("gcm.n.visibility");
            helper.x("gcm.n.notification_count");
            helper.w("gcm.n.sticky");
            helper.w("gcm.n.local_only");
            helper.w("gcm.n.default_sound");
            helper.w("gcm.n.default_vibrate_timings");
            helper.w("gcm.n.default_light_settings");
            helper.E();
            helper.z();
            helper.H();
            message.w = notification;
        }
        ai1 notification = message.w;

        Context context = getApplicationContext();
        // EzNotifier dedupes by id, so a push without any id (data id, google.message_id or
        // message_id) is dropped.
        String id = dataOr(data, "id", null);
        if (id == null) {
            id = extras.getString("google.message_id");
            if (id == null) id = extras.getString("message_id");
            if (id == null) return;
        }
        // Kinds that are not channel names are mapped in EzNotifier.show.
        String kind = dataOr(data, "kind", "system");
        // A data title wins over the notification title; with neither the push is not shown.
        String title = dataOr(data, "title", notification == null ? null : notification.u);
        if (title == null) return;
        // The body may be empty; EzNotifier rejects only an empty id or title.
        String body = dataOr(data, "body", notification == null ? null : notification.v);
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
     * The cast holds for the map built above, which keeps only String values.
     */
    private static String dataOr(SimpleArrayMap<String, String> data, String key, String fallback) {
        String value = (String) data.get(key);
        return value != null ? value : fallback;
    }

    /** Token rotated: keep it and tell Dart. */
    @Override
    public void onNewToken(String token) {
        // Stored first because emit drops the event when no Flutter channel is attached, so the
        // token is kept either way.
        EzStore.INSTANCE.prefs(getApplicationContext())
            .edit().putString("pendingToken", token).apply();
        MainActivity.Companion.emit("token", MapsKt.mapOf(
            new Pair<>("provider", "fcm"), new Pair<>("token", token), new Pair<>("sandbox", Boolean.FALSE)));
    }
}
