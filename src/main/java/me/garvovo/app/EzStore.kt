/*
 * Keeps the app's native settings in one private SharedPreferences file and builds on them: the
 * list of API bases, a GET helper that falls back across those bases, and a bounded record of seen
 * ids. bases feeds both get and the error reports sent at startup. seen and markSeen share the
 * object lock so a check cannot interleave with an update of the stored set.
 */
package me.garvovo.app

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URI
import org.json.JSONArray
import org.json.JSONObject

object EzStore {
    private const val FILE = "garvovo_native"

    fun prefs(c: Context): android.content.SharedPreferences =
        (c.applicationContext ?: c).getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun str(c: Context, k: String, d: String = ""): String = prefs(c).getString(k, d) ?: d

    fun lang(c: Context): String = str(c, "lang", "fa")

    /** API base URLs without trailing slash: the saved primary first, then the saved mirrors. */
    fun bases(c: Context): List<String> {
        val out = ArrayList<String>()
        // The saved primary is kept only when it starts with "http"; an empty value adds nothing.
        str(c, "api", "").trimEnd('/').let { if (it.startsWith("http")) out.add(it) }
        try {
            val arr = JSONArray(str(c, "mirrors", "[]"))
            for (i in 0 until arr.length()) {
                val m = arr.optString(i).trimEnd('/')
                // Mirrors equal to an entry already in the list are skipped.
                if (m.startsWith("http") && m !in out) out.add(m)
            }
        } catch (e: Exception) {
        }
        return out
    }

    /** GET /app/v1<path> with device and language headers, trying each base in turn;
     *  null when none returns a JSON object. */
    fun get(c: Context, path: String, params: Map<String, String> = emptyMap(), lang: String? = null): JSONObject? {
        // Only values are URL-encoded, not keys; e.g. {"q": "a b"} gives "?q=a+b".
        val qs = if (params.isEmpty()) "" else "?" + params.entries.joinToString("&") { (k, v) -> "$k=${java.net.URLEncoder.encode(v, "UTF-8")}" }
        for (base in bases(c)) {
            var conn: HttpURLConnection? = null
            try {
                // A URL that cannot be parsed throws here and is caught, so the next base is
                // tried.
                conn = (URI("$base/app/v1$path$qs").toURL().openConnection() as HttpURLConnection).apply {
                    connectTimeout = 15_000; readTimeout = 20_000
                    setRequestProperty("Accept", "application/json")
                    setRequestProperty("Accept-Language", lang ?: this@EzStore.lang(c))
                    setRequestProperty("X-EZ-App", "mobile")
                    setRequestProperty("X-Device-Id", str(c, "deviceId"))
                    setRequestProperty("X-Device-Secret", str(c, "secret"))
                }
                // Only status 200 with a body starting with "{" is accepted; anything else falls
                // through to the next base.
                if (conn.responseCode == 200) {
                    val body = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { it.readText() }
                    if (body.trimStart().startsWith("{")) return JSONObject(body)
                }
            } catch (e: Exception) {
            } finally {
                // Disconnected after each attempt, whether it succeeded, failed or threw.
                conn?.disconnect()
            }
        }
        return null
    }

    @Synchronized
    fun seen(c: Context, id: String): Boolean =
        prefs(c).getStringSet("seen", emptySet())!!.contains(id)

    /** Newest ids are appended to the order list; only the last 400 are kept. */
    @Synchronized
    fun markSeen(c: Context, ids: Collection<String>) {
        if (ids.isEmpty()) return
        val p = prefs(c)
        val order = try { JSONArray(p.getString("seen_order", "[]")) } catch (e: Exception) { JSONArray() }
        // Copied because the set returned by SharedPreferences must not be modified in place.
        val set = p.getStringSet("seen", emptySet())!!.toMutableSet()
        // Only ids new to the set are appended, so repeats keep their original position.
        for (id in ids) if (set.add(id)) order.put(id)
        // Oldest ids are dropped first: with 398 stored and 5 new, the first 3 are removed to get
        // back to 400.
        while (order.length() > 400) {
            set.remove(order.optString(0))
            order.remove(0)
        }
        p.edit().putStringSet("seen", set).putString("seen_order", order.toString()).apply()
    }
}
