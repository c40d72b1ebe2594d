/*
 * Decides at each launch whether Flutter gets its default renderer or safe mode with Impeller
 * turned off, and sends startup diagnostics to the error endpoint. start spawns a daemon watcher
 * that first sends reports of earlier abnormal exits, then sleeps and calls stuck if drawn was
 * never called. stuck sends the main-thread stack, the recorded step timings and filtered logcat,
 * then turns safe mode on and relaunches. Step marks and the drawn flag are shared between the
 * main thread and the watcher. Reports go through EzStore's saved API bases.
 */
package me.garvovo.app

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Watches every startup. A watcher thread first reports earlier abnormal exits, then
 *  waits [WAIT_MS] from process start and, if no frame has been drawn, reports the
 *  main-thread stack and logcat. Outside safe mode it then switches to safe mode (Skia)
 *  and restarts the app. Once safe mode draws a frame, a one-time ok is reported. */
object EzRender {
    private const val SAFE = "render_safe"
    private const val WAIT_MS = 12_000L

    /**
     * Taken when the object is first touched, normally by start; every mark offset is measured
     * from here.
     */
    private val t0 = SystemClock.elapsedRealtime()
    /**
     * StringBuffer because marks are appended on the calling thread while the watcher and report
     * threads read it.
     */
    private val steps = StringBuffer()
    /**
     * Written by drawn and read by the watcher thread after its sleep, so the write must be
     * visible across threads.
     */
    @Volatile private var drawn = false

    fun mark(s: String) { steps.append(s).append(" +").append(SystemClock.elapsedRealtime() - t0).append("ms; ") }

    fun safe(c: Context): Boolean = EzStore.prefs(c).getBoolean(SAFE, false)

    /** Flutter launch args: in safe mode disable Impeller (Skia renderer). */
    fun args(c: Context): Array<String>? = if (safe(c)) arrayOf("--enable-impeller=false") else null

    private fun log(): String = runCatching {
        val pid = android.os.Process.myPid()
        // -d dumps and exits instead of following, -t 500 keeps the last 500 lines, and --pid
        // limits output to this process; the filter then keeps the last 60 lines that match.
        val p = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time", "-t", "500", "--pid=$pid"))
        p.inputStream.bufferedReader().readText()
            .lines().filter { l -> listOf(" E/", " W/", " F/", "flutter", "Flutter", "impeller", "Impeller", "vulkan", "Vulkan", "egl", "EGL").any { l.contains(it) } }
            .takeLast(60).joinToString("\n")
    }.getOrElse { "logcat: ${it.message}" }

    /**
     * With sync, the caller waits for the network attempts; otherwise a new thread sends and the
     * caller continues.
     */
    private fun report(c: Context, code: String, msg: String, stack: String, sync: Boolean = false) {
        val task = Runnable { reportError(c, code, msg, stack) }
        if (sync) task.run() else Thread(task).start()
    }

    /** POSTs the error to /app/v1/mobile/errors, trying each API base until one answers 2xx. */
    private fun reportError(c: Context, code: String, msg: String, stack: String) {
        val body: JSONObject
        val urls: List<String>
        try {
            val ctx = c.applicationContext ?: c
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            val sdk = Build.VERSION.SDK_INT
            // Fields are cut to fixed lengths so one report stays bounded, e.g. the stack to 5900
            // characters.
            body = JSONObject().put("message", msg.take(2000)).put("stack", stack.take(5900))
                .put("where", code.take(40)).put("platform", "android")
                .put("version", info.versionName ?: "")
                .put("build", if (sdk >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode)
                .put("device", "${Build.MANUFACTURER} ${Build.MODEL}".take(120))
                .put("os", "Android ${Build.VERSION.RELEASE} (API $sdk)")
            // The base built into the resources comes first, then the saved bases; distinct drops
            // a saved base equal to the built-in one.
            urls = (listOf(ctx.getString(R.string.ez_api).trimEnd('/')) + EzStore.bases(ctx)).distinct()
        } catch (e: Throwable) {
            // If package info or the base list cannot be built, nothing is sent.
            return
        }
        for (base in urls) {
            try {
                val conn = URL("$base/app/v1/mobile/errors").openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.connectTimeout = 8000
                conn.readTimeout = 8000
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept", "application/json")
                conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                // A non-2xx reply or any exception moves on to the next base; the loop ends
                // silently when all fail.
                val ok = conn.responseCode in 200..299
                conn.disconnect()
                if (ok) return
            } catch (e: Throwable) {
            }
        }
    }

    private fun reportPastExits(c: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val am = c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // seen is the newest exit timestamp already sent, so exits from earlier launches are not
        // reported twice.
        val p = EzStore.prefs(c); val seen = p.getLong("exit_reported", 0L); var top = seen
        // Passing 0 for pid and for the maximum count asks for all recorded exits of this package.
        for (e in am.getHistoricalProcessExitReasons(c.packageName, 0, 0)) {
            if (e.timestamp <= seen) continue
            top = maxOf(top, e.timestamp)
            val kind = when (e.reason) {
                ApplicationExitInfo.REASON_CRASH -> "crash"; ApplicationExitInfo.REASON_CRASH_NATIVE -> "crash-native"
                ApplicationExitInfo.REASON_ANR -> "anr"; ApplicationExitInfo.REASON_SIGNALED -> "signaled"
                ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "init-failure"; ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "resources"
                else -> continue
            }
            // The trace is cut to start at the main thread's entry; when "\"main\"" is missing,
            // indexOf gives -1, maxOf makes it 0, and the whole text is kept.
            val trace = runCatching { e.traceInputStream?.bufferedReader()?.use { it.readText() } ?: "" }.getOrDefault("").let { it.substring(maxOf(0, it.indexOf("\"main\""))) }.take(5000)
            report(c, "exit-$kind", "Earlier run ended: $kind — ${e.description ?: ""} (status ${e.status}, ${java.util.Date(e.timestamp)})", trace, true)
        }
        // The watermark is saved only after the synchronous reports have been attempted.
        if (top > seen) p.edit().putLong("exit_reported", top).apply()
    }

    private fun restart(c: Context) {
        runCatching {
            val pm = c.packageManager
            val launch = pm.getLaunchIntentForPackage(c.packageName) ?: return
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            c.startActivity(launch)
        }
        // When no launch intent exists, the return inside the inline runCatching leaves restart,
        // so the process is not ended.
        Runtime.getRuntime().exit(0)
    }

    private fun stuck(c: Context) {
        val safe = safe(c)
        val main = Looper.getMainLooper().thread
        val trace = main.stackTrace.take(45).joinToString("\n") { "  at $it" }
        val stack = "steps: $steps\nmain thread (${main.state}):\n$trace\n\n--- log ---\n${log()}"
        // Sent synchronously because the restart right after ends the process and would drop a
        // background send.
        report(c, if (safe) "start-stuck-safe" else "start-stuck", "No screen ${WAIT_MS / 1000}s after start (renderer: ${if (safe) "Skia, safe mode" else "Impeller"}); main thread ${main.state}", stack, true)
        // commit writes to disk before returning, so the safe flag survives the exit in restart;
        // in safe mode no restart follows, avoiding a loop.
        if (!safe) { EzStore.prefs(c).edit().putBoolean(SAFE, true).commit(); restart(c) }
    }

    /** Starts the watcher that reports earlier exits and flags a stuck start when
     *  no frame is drawn within [WAIT_MS] of process start. */
    fun start(c: Context) {
        mark("process")
        Thread({
            runCatching { reportPastExits(c) }
            // The sleep starts only after the past-exit reports finish, since they run
            // synchronously on this same thread.
            runCatching { Thread.sleep(WAIT_MS); if (!drawn) stuck(c) }
        }, "ez-startup-watch").apply { isDaemon = true }.start()
    }

    /** Marks the first drawn frame; in safe mode reports once that Skia works. */
    fun drawn(c: Context) {
        // Only the first call counts; later frames return at once.
        if (drawn) return
        drawn = true
        mark("first-frame")
        if (!safe(c)) return
        // Safe mode drew a frame: report that once per install.
        val p = EzStore.prefs(c)
        if (p.getBoolean("render_safe_reported", false)) return
        // The flag is set before the send, so a failed report is not retried on later launches.
        p.edit().putBoolean("render_safe_reported", true).apply()
        Thread { reportSafeOk(c) }.start()
    }

    private fun reportSafeOk(c: Context) {
        report(c, "render-safe-ok", "The app works in safe mode (Skia renderer) on this phone", steps.toString())
    }

}
