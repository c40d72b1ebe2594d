// Stand-in for the FCM client's RemoteMessage: the delivered extras, and the data map and
// notification that EzMessagingService fills on first read.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

public final class RemoteMessage {
    public final Bundle bundle;
    public SimpleArrayMap<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle extras) {
        this.bundle = extras;
    }

    /** Stand-in for RemoteMessage.Notification: title and body. */
    public static final class Notification {
        public String title;
        public String body;
    }
}
