package me.garvovo.app

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject

/** Sets FCM up with the Firebase options that Dart sends and answers its push token. */
object EzPush {
    /** Sets FCM up from the options Dart last sent, so a push that wakes the app finds it set up. */
    fun init(c: Context) {
        setUp(c)
    }

    /** Keeps [options] when given, then answers once with FCM's token, else the token that
     *  onNewToken kept, else null. */
    fun token(c: Context, options: Map<*, *>?, done: (String?) -> Any?) {
        if (options != null) {
            val json = JSONObject()
            for ((k, v) in options) json.put(k.toString(), v)
            EzStore.prefs(c).edit().putString("firebase", json.toString()).apply()
        }
        done(setUp(c)?.token ?: EzStore.prefs(c).getString("pendingToken", null))
    }

    /** Null while no complete options were sent. */
    private fun setUp(c: Context): FirebaseMessaging? = runCatching {
        val o = JSONObject(EzStore.str(c, "firebase", "{}"))
        FirebaseMessaging.initializeApp(c, o.getString("apiKey"), o.getString("appId"), o.getString("projectId"), o.getString("senderId"))
    }.getOrNull()
}
