/*
 * Hosts the Flutter UI and is the native side of the garvovo/native method channel.
 * configureFlutterEngine opens the channel and routes each call to handleMethodCall, which covers
 * permissions, settings screens, stored configuration, push tokens, seen ids, widgets, deep links
 * and window flags; cleanUpFlutterEngine drops the channel again. Native code elsewhere sends
 * events to Dart through Companion.emit, which posts to the main thread and drops events while no
 * channel exists. Deep links come from the launch intent, held in initialLink until Dart asks for
 * it, and from later intents, which are emitted as link events. EzRender receives stage marks and
 * the first-frame signal and supplies the engine arguments.
 */
package me.garvovo.app;

import android.app.LocaleManager;
import android.app.UiModeManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import me.garvovo.app.widget.EzWidgetChart;
import me.garvovo.app.widget.EzWidgetList;
import me.garvovo.app.widget.EzWidgetSmall;
import me.garvovo.app.widget.EzWidgets;

/**
 * Hosts the Flutter engine and answers every call on the garvovo/native channel; events go the
 * other way through Companion.emit.
 */
public final class MainActivity extends FlutterActivity {

    public static final Companion Companion = new Companion();

    public static final String CHANNEL = "garvovo/native";
    public static final String EXTRA_ID = "ez_id";
    /**
     * Request code that ties the permission prompt to onRequestPermissionsResult.
     */
    private static final int REQ_NOTIF = 7101;
    /**
     * Static so Companion can reach it; it holds the channel of the latest configured engine and
     * is null before configuration and after cleanup.
     */
    private static MethodChannel channel;
    /**
     * Deep link from the launch intent, handed to Dart by the initialLink call and then cleared.
     */
    private String initialLink;
    /**
     * Replies waiting for the notification prompt; every entry receives that one prompt's result.
     */
    private final List<MethodChannel.Result> permissionResults = new ArrayList<>();

    public static final class Companion {
        private Companion() {}

        /** Posts an event to Dart on the main thread. */
        public void emit(String name, Object payload) {
            // Posting lets services and workers call emit from any thread, since channel calls
            // must run on the main thread.
            new android.os.Handler(Looper.getMainLooper())
                .post(() -> sendEventToChannel(name, payload));
        }
        private static void sendEventToChannel(String name, Object payload) {
            // The channel is read when the posted task runs, so an event posted just before
            // cleanup is dropped instead of sent.
            MethodChannel c = channel;
            if (c != null) c.invokeMethod(name, payload, null);
        }
    }

    // ---- engine config ----

    @Override
    public void configureFlutterEngine(final FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Readiness is when Flutter actually displays its first frame.
        flutterEngine.renderer.addIsDisplayingFlutterUiListener(uiListener);
        EzRender render = EzRender.INSTANCE;
        // The mark is engine or engine-safe, depending on EzRender.safe for this activity.
        render.mark("engine" + (render.safe(this) ? "-safe" : ""));
        // A new channel replaces any earlier one in the static field.
        channel = new MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL);
        // The handler captures this activity, so calls act on the activity that configured the
        // engine.
        channel.setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }

    // Detach the listener and drop the channel together with the engine.
    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        // Undoes both steps of configureFlutterEngine, so emit stops reaching this engine.
        flutterEngine.renderer.removeIsDisplayingFlutterUiListener(uiListener);
        channel = null;
    }

    private final FlutterUiDisplayListener uiListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            // Reports to EzRender each time Flutter starts displaying its UI.
            EzRender.INSTANCE.drawn(MainActivity.this);
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
        }
    };

    @Override
    public boolean shouldDestroyEngineWithHost() {
        // The engine is destroyed together with this activity rather than kept for reuse.
        return true;
    }

    private void appLocale(String tag) {
        // Per-app locales exist only from Android 13; on earlier versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any exception from the locale service is swallowed and leaves the current locales as
            // they are.
            try {
                LocaleManager lm = getSystemService(LocaleManager.class);
                if (lm != null) {
                    LocaleList ll = LocaleList.forLanguageTags(tag);
                    // Locales are set only when the tag list differs, for example en versus de,
                    // because changing them can recreate the activity.
                    if (!Intrinsics.areEqual(lm.getApplicationLocales().toLanguageTags(), ll.toLanguageTags())) {
                        lm.setApplicationLocales(ll);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured for the initialLink call; linkOf also marks any notification id carried by the
        // launch intent as seen.
        initialLink = linkOf(getIntent());
        EzRender render = EzRender.INSTANCE;
        // The marks on either side of super.onCreate bracket the step that attaches Flutter.
        render.mark("activity");
        super.onCreate(savedInstanceState);
        render.mark("flutter-attached");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for any later read.
        setIntent(intent);
        String link = linkOf(intent);
        // Links arriving after launch go to Dart as a link event instead of through initialLink.
        if (link != null) Companion.emit("link", link);
    }

    /** Extracts the deep link and marks the carried notification id as seen. */
    private String linkOf(Intent intent) {
        if (intent == null) return null;
        Uri data = intent.getData();
        // Without a data Uri nothing is marked seen.
        if (data == null) return null;
        String id = intent.getStringExtra(EXTRA_ID);
        // The id is marked seen even when the scheme is rejected below, so a tapped notification
        // is not shown again.
        if (id != null) EzStore.INSTANCE.markSeen(this, SetsKt.setOf(id));
        // Only garvovo and https links pass; a link with the scheme http, for example, yields
        // null.
        if (!Intrinsics.areEqual(data.getScheme(), "garvovo") && !Intrinsics.areEqual(data.getScheme(), "https"))
            return null;
        return data.toString();
    }

    /** Replies to the token method with the token map, or null without a token. */
    private static void replyWithTokenMap(MethodChannel.Result result, String token) {
        result.success(token == null ? null : MapsKt.mapOf(
            new Pair<>("provider", "fcm"),
            new Pair<>("token", token),
            new Pair<>("sandbox", Boolean.FALSE)
        ));
    }

    /**
     * The token callback may run off the main thread, so the reply is posted there; Unit is
     * returned to fit the Kotlin callback type.
     */
    private static Unit replyOnMainThread(MethodChannel.Result result, String token) {
        new Handler(Looper.getMainLooper()).post(() -> replyWithTokenMap(result, token));
        return Unit.INSTANCE;
    }

    // ---- the whole native surface ----

    private static void handleMethodCall(
            MainActivity self, MethodCall call, MethodChannel.Result r) {
        // Every handled method replies exactly once; null or unknown names fall through to the
        // final r.notImplemented() call.
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "permission":
                    // Replies with granted, not_determined or denied.
                    r.success(self.permission());
                    return;
                case "requestPermission":
                    // The reply may wait until the system prompt is answered.
                    self.requestPermission(r);
                    return;
                case "openNotificationSettings": {
                    // The app's notification settings are tried first; if starting them throws,
                    // the general settings screen is opened instead.
                    Intent i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, self.getPackageName());
                    try {
                        self.startActivity(i);
                    } catch (Exception ignored) {
                        self.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                    // Replies null whichever screen opened.
                    r.success(null);
                    return;
                }
                case "configure": {
                    android.content.SharedPreferences.Editor e =
                        EzStore.INSTANCE.prefs(self).edit();
                    // Each key is written only when supplied, so absent arguments leave earlier
                    // stored values in place.
                    String v = (String) call.argument("api");
                    if (v != null) e.putString("api", v);
                    java.util.List<String> ml = (java.util.List<String>) call.argument("mirrors");
                    // Mirrors are stored as a JSON array string, for example ["a","b"].
                    if (ml != null) e.putString("mirrors", new org.json.JSONArray(ml).toString());
                    v = (String) call.argument("deviceId");
                    if (v != null) e.putString("deviceId", v);
                    v = (String) call.argument("secret");
                    if (v != null) e.putString("secret", v);
                    v = (String) call.argument("lang");
                    if (v != null) {
                        e.putString("lang", v);
                        // A new language also updates the per-app locale.
                        self.appLocale(v);
                    }
                    java.util.List<String> topics = (java.util.List<String>) call.argument("topics");
                    if (topics != null) {
                        // Topics are stored comma-joined with no limit, so [gold, usd] becomes
                        // gold,usd.
                        e.putString("topics", CollectionsKt.joinToString(topics, ",", "", "", -1, "...", null));
                    }
                    // apply updates the in-memory preferences at once, so the createChannels call
                    // below already sees a new lang.
                    e.apply();
                    EzNotifier.INSTANCE.createChannels(self);
                    // The inbox poll is rescheduled on each configure, with 15 as the value when
                    // pollMin is absent.
                    EzInboxWorker.Companion.schedule(self, call.argument("pollMin") != null
                        ? (Integer) call.argument("pollMin") : 15);
                    r.success(null);
                    return;
                }
                case "pushToken":
                    // The reply comes later from the token callback, so this case returns without
                    // replying itself.
                    EzPush.INSTANCE.token(
                        self.getApplicationContext(),
                        (java.util.Map) call.argument("firebase"),
                        token -> replyOnMainThread(r, token));
                    return;
                case "markSeen": {
                    EzStore store = EzStore.INSTANCE;
                    java.util.List<String> ids = (java.util.List<String>) call.argument("ids");
                    // A missing ids list is treated as empty.
                    store.markSeen(self, ids != null ? ids : CollectionsKt.emptyList());
                    String since = (String) call.argument("since");
                    if (since != null) {
                        // An empty since is ignored, so it cannot clear a stored value.
                        String trimmed = (since.length() > 0) ? since : null;
                        if (trimmed != null) store.prefs(self).edit()
                            .putString("since", trimmed).apply();
                    }
                    r.success(null);
                    return;
                }
                case "saveWidget":
                    // A missing json is stored as {} before the widgets are refreshed.
                    EzStore.INSTANCE.prefs(self).edit().putString(
                        "widget", call.argument("json") != null
                            ? (String) call.argument("json") : "{}").apply();
                    EzWidgets.INSTANCE.refresh(self.getApplicationContext(), false);
                    r.success(null);
                    return;
                case "initialLink":
                    r.success(self.initialLink);
                    self.initialLink = null; // external deep link consumed once
                    return;
                case "tz":
                    // Replies with the default zone id, such as UTC.
                    r.success(TimeZone.getDefault().getID());
                    return;
                case "isTv":
                    r.success(self.isTv());
                    return;
                case "canPinWidget": {
                    // Pinning needs Android O and launcher support; otherwise the reply is false.
                    boolean ok = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && AppWidgetManager.getInstance(self)
                            .isRequestPinAppWidgetSupported();
                    r.success(ok);
                    return;
                }
                case "pinWidget": {
                    String kind = (String) call.argument("type");
                    // type single picks the small widget and chart the chart widget; any other
                    // value, including null, keeps the list widget.
                    Class<?> provider = EzWidgetList.class;
                    if (kind != null) {
                        switch (kind) {
                            case "single": provider = EzWidgetSmall.class; break;
                            case "chart": provider = EzWidgetChart.class; break;
                        }
                    }
                    boolean ok = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager manager = AppWidgetManager.getInstance(self);
                        // A true result only means the pin request was sent; the user may still
                        // decline it.
                        ok = manager.isRequestPinAppWidgetSupported()
                            && manager.requestPinAppWidget(new ComponentName(self, provider), null, null);
                    }
                    r.success(ok);
                    return;
                }
                case "secure": {
                    Object on = call.argument("on");
                    // Only Boolean true turns FLAG_SECURE on; false, null or any other value
                    // clears it.
                    if (Intrinsics.areEqual(on, Boolean.TRUE))
                        self.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    else
                        self.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    r.success(Boolean.TRUE);
                    return;
                }
                default:
                    break;
            }
        }
        r.notImplemented();
    }

    // ---- platform facts ----

    private boolean isTv() {
        Object mode = getSystemService(Context.UI_MODE_SERVICE);
        UiModeManager uim = (mode instanceof UiModeManager) ? (UiModeManager) mode : null;
        // Either a television UI mode or the leanback feature counts as a TV.
        return (uim != null && uim.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
            || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    private String permission() {
        // Granted wins; on Android 13 and later a prompt never asked gives not_determined, and
        // every other case, including notifications disabled on older versions, gives denied.
        if (EzNotifier.INSTANCE.permitted(this)) return "granted";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !EzStore.INSTANCE.prefs(this).getBoolean("askedPermission", false))
            return "not_determined";
        return "denied";
    }

    private void requestPermission(MethodChannel.Result result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If notifications are already permitted, the reply is true and no prompt is shown.
            if (EzNotifier.INSTANCE.permitted(this)) {
                result.success(Boolean.TRUE);
                return;
            }
            // The flag is set before prompting, so permission() reports denied rather than
            // not_determined once the prompt is refused.
            EzStore.INSTANCE.prefs(this).edit()
                .putBoolean("askedPermission", true).apply();
            // Calls made before the answer wait for the one prompt; the system would cancel a second.
            permissionResults.add(result);
            // Only the first waiting call launches the prompt.
            if (permissionResults.size() == 1)
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQ_NOTIF);
        } else {
            // Below Android 13 there is no runtime prompt; the reply is whether notifications are
            // currently enabled.
            result.success(Boolean.valueOf(EzNotifier.INSTANCE.permitted(this)));
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_NOTIF) {
            for (MethodChannel.Result r : permissionResults) {
                // An empty result array, as when the prompt is cancelled, counts as not granted.
                Integer granted = grantResults.length == 0 ? null : Integer.valueOf(grantResults[0]);
                r.success(granted != null && granted == PackageManager.PERMISSION_GRANTED);
            }
            // Clearing the list lets the next request start a new prompt.
            permissionResults.clear();
        }
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        // A null args array yields a null engine, which makes FlutterActivity create its default
        // engine.
        String[] args = EzRender.INSTANCE.args(context);
        return args == null ? null : new FlutterEngine(
            context.getApplicationContext(),
            null,
            new PlatformViewsController(),
            args,
            true,
            false
        );
    }
}
