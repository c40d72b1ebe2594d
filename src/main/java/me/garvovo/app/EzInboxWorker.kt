package me.garvovo.app

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import me.garvovo.app.widget.EzWidgets
import org.json.JSONArray

/** Polls the inbox when its alarm fires: each new item becomes a notification, then the widgets
 *  take new rates. */
class EzInboxWorker : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val c = context.applicationContext
        val pending = goAsync()
        // The network is not used on the main thread.
        Thread {
            try { poll(c) } finally { pending.finish() }
        }.start()
    }

    private fun poll(c: Context) {
        val params = LinkedHashMap<String, String>()
        for (k in listOf("since", "topics")) EzStore.str(c, k).let { if (it.isNotEmpty()) params[k] = it }
        val items = EzStore.get(c, "/inbox", params)?.optJSONArray("items") ?: JSONArray()
        // EzNotifier.show skips ids already seen.
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            EzNotifier.INSTANCE.show(c, item.optString("id"), item.optString("kind", "system"),
                item.optString("title"), item.optString("body"), item.optString("url"))
        }
        EzWidgets.refresh(c, true)
    }

    companion object {
        /** A repeating inexact alarm every [minutes], replacing the one before. */
        fun schedule(c: Context, minutes: Int) {
            val every = minutes * 60_000L
            val pi = PendingIntent.getBroadcast(c, 0, Intent(c, EzInboxWorker::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            c.getSystemService(AlarmManager::class.java)
                ?.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + every, every, pi)
        }
    }
}
