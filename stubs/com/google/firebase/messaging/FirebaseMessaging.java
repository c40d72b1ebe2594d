// Stand-in for the FCM client's set-up and token (a push service, not rebuilt): set up with the
// Firebase options, it answers a token of its own for this install; never set up, it has none.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseMessaging {
    private final Context context;
    private final String senderId;

    private FirebaseMessaging(Context context, String senderId) {
        this.context = context.getApplicationContext();
        this.senderId = senderId;
    }

    /** Sets FCM up; every option is needed. */
    public static FirebaseMessaging initializeApp(
            Context context, String apiKey, String appId, String projectId, String senderId) {
        if (apiKey.isEmpty() || appId.isEmpty() || projectId.isEmpty() || senderId.isEmpty()) {
            throw new IllegalArgumentException("incomplete Firebase options");
        }
        return new FirebaseMessaging(context, senderId);
    }

    /** This install's token for the sender, made once and kept. */
    public String getToken() {
        SharedPreferences p = context.getSharedPreferences("fcm_standin", Context.MODE_PRIVATE);
        String id = p.getString("install", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString("install", id).apply();
        }
        return senderId + ":" + id;
    }
}
