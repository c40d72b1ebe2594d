/*
 * Drives MainActivity under Robolectric from a script and supplies helpers that the other tests
 * reuse: call for Dart-side channel calls, link for view intents, idle for draining the main
 * looper, alarm and notifications. start reads each line and performs one action on it. It then
 * drains the looper and prints only what is new since the previous line: messages past the events
 * index, notifications not yet in posted, and widget renderings that differ from the ones last
 * printed. All output goes to standard out, and start itself asserts nothing.
 */
package me.garvovo.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.garvovo.app.widget.EzWidgetChart;
import me.garvovo.app.widget.EzWidgetList;
import me.garvovo.app.widget.EzWidgetSmall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

/**
 * The start: launches the app under Robolectric and plays a file of calls, one JSON object a line
 * (-Dcalls=FILE, calls.example.jsonl by default), as Dart and the system would, printing the
 * replies, the events sent to Dart and the notifications posted. It also plays the system's inbox
 * alarm and a launcher that places widgets and taps chart rows, printing each widget that changed.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart {
    /**
     * Sentinels that call returns in place of a reply; tests compare against them, and start
     * prints them as plain text in its reply lines.
     */
    static final Object NOT_IMPLEMENTED = "not implemented";
    static final Object NO_REPLY = "no reply";
    /** Per widget row: row, name, price, change, chart; the single widget has one row. */
    static final int[][] ROWS = {{R.id.row1, R.id.name1, R.id.price1, R.id.change1, R.id.chart1},
        {R.id.row2, R.id.name2, R.id.price2, R.id.change2, R.id.chart2},
        {R.id.row3, R.id.name3, R.id.price3, R.id.change3, R.id.chart3}};
    /**
     * Row layout for the single widget: the root view serves as its row, and the chart slot holds
     * 0 because this layout has no chart id.
     */
    static final int[][] SINGLE = {{R.id.root, R.id.name, R.id.price, R.id.change, 0}};

    /**
     * Each line is handled by the first of method, push, token, link, alarm, widget or tap that it
     * contains; a line with none of these keys only triggers the drain and printing below.
     */
    @Test
    public void start() throws Exception {
        // A mutable copy is needed because removeIf and remove(0) change it; blank lines are
        // dropped so they never reach JSONObject parsing.
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("calls", "calls.example.jsonl"))));
        lines.removeIf(String::isBlank);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the app sees the notification permission as held from its very
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = new Intent(app, MainActivity.class);
        // A link on the first line becomes the launch intent, which plays a start from a link;
        // later link lines arrive as new intents instead.
        if (!lines.isEmpty() && new JSONObject(lines.get(0)).has("link")) {
            launch = link(new JSONObject(lines.remove(0)).getString("link"));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // events counts the channel messages already printed, posted holds the notifications
        // already printed, printed keeps the last text shown per widget id, and chart is the most
        // recent chart widget id, with 0 meaning none has been placed.
        int events = 0;
        Set<Notification> posted = new HashSet<>();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Map<Integer, String> placed = new LinkedHashMap<>();
        Map<Integer, String> printed = new HashMap<>();
        int chart = 0;
        for (String line : lines) {
            JSONObject o = new JSONObject(line);
            if (o.has("method")) {
                System.out.println("reply " + o.getString("method") + ": "
                    + call(activity, o.getString("method"), toJava(o.opt("args"))));
            } else if (o.has("push")) {
                push(app, (Map<String, Object>) toJava(o.getJSONObject("push")));
            } else if (o.has("token")) {
                deliver(app, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", o.getString("token")));
            } else if (o.has("link")) {
                controller.newIntent(link(o.getString("link")));
            } else if (o.has("alarm")) {
                alarm(app);
            } else if (o.has("widget")) {
                String kind = o.getString("widget");
                // Any kind other than chart or single places a list widget, but the kind is
                // recorded exactly as given, and shown uses that recorded kind.
                int id = kind.equals("chart") ? widgets.createWidget(EzWidgetChart.class, R.layout.widget_chart)
                    : kind.equals("single") ? widgets.createWidget(EzWidgetSmall.class, R.layout.widget_small)
                    : widgets.createWidget(EzWidgetList.class, R.layout.widget_list);
                placed.put(id, kind);
                // A later chart widget replaces the earlier one as the target of taps.
                if (kind.equals("chart")) chart = id;
            } else if (o.has("tap")) {
                // tap is 1-based over the three chart rows, so only 1 to 3 index ROWS; the tap
                // clicks the row view of the last placed chart widget.
                if (chart == 0) System.out.println("tap: no chart widget placed");
                else widgets.getViewFor(chart).findViewById(ROWS[o.getInt("tap") - 1][0]).performClick();
            }
            // Draining the main looper first lets the work that the action posted run before
            // anything is collected and printed.
            idle();
            List<MethodCall> sent = activity.engine.dartExecutor.binaryMessenger.sent;
            // Only messages past the events index are printed, so each message sent to Dart
            // appears once across all lines.
            for (; events < sent.size(); events++) {
                System.out.println("event " + sent.get(events).method + ": " + sent.get(events).arguments);
            }
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                // posted.add returns true only for a notification not seen before, so each one is
                // printed once.
                if (posted.add(n)) System.out.println("notification " + describe(n));
            }
            for (Map.Entry<Integer, String> w : placed.entrySet()) {
                String shown = shown(w.getValue(), widgets.getViewFor(w.getKey()));
                // printed.put returns the previous text, or null for a new widget, so a widget
                // prints when it is first placed and afterward only when its rendering changes.
                if (!shown.equals(printed.put(w.getKey(), shown))) System.out.println(shown);
            }
        }
    }

    static Intent link(String uri) {
        // An explicit VIEW intent aimed at MainActivity that carries the URI as its data.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri), RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    static void idle() {
        // Runs the tasks queued on the main looper so that posted work completes before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a method on garvovo/native as Dart would; NO_REPLY while it is unanswered. */
    static Object call(MainActivity activity, String method, Object args) {
        // A one-element array lets the anonymous callback store a value this method can read back;
        // it keeps NO_REPLY if no answer arrives before idle returns.
        Object[] reply = {NO_REPLY};
        activity.engine.dartExecutor.binaryMessenger.call(MainActivity.CHANNEL, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        // Only one drain happens here, so a reply that waits on later work, such as a permission
        // result, is not captured and NO_REPLY is returned.
        idle();
        return reply[0];
    }

    /** Delivers a push with these extras to EzMessagingService. */
    static void push(Context context, Map<String, Object> extras) {
        Bundle bundle = new Bundle();
        // Every extra becomes a string through String.valueOf; for example, a JSON 3 becomes "3"
        // and a JSON null, already turned into null by toJava, becomes "null".
        for (Map.Entry<String, Object> e : extras.entrySet()) bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        deliver(context, new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtras(bundle));
    }

    static void deliver(Context context, Intent intent) {
        // setClass makes the intent explicit for EzMessagingService; each delivery builds a fresh
        // service, runs create, and then calls startCommand with flags 0 and start id 1.
        Robolectric.buildService(EzMessagingService.class, intent.setClass(context, EzMessagingService.class))
            .create().startCommand(0, 1);
    }

    /** Fires the inbox alarm that configure scheduled and waits until its poll has ended. */
    static void alarm(Application app) throws Exception {
        // Only the next scheduled alarm is fired; when none is scheduled, the step prints a note
        // and returns.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        if (alarm == null) {
            System.out.println("alarm: none scheduled");
            return;
        }
        // Sending the alarm's PendingIntent and then draining the looper delivers the broadcast to
        // its receiver.
        alarm.operation.send();
        idle();
        BroadcastReceiver worker = shadowOf(app).getRegisteredReceivers().stream()
            .filter(w -> w.broadcastReceiver instanceof EzInboxWorker).findFirst().get().broadcastReceiver;
        ShadowBroadcastPendingResult poll = Shadow.extract(shadowOf(worker).getOriginalPendingResult());
        // Waiting on the future of the receiver's original pending result blocks until that result
        // is finished, and fails with a TimeoutException after 30 seconds.
        poll.getFuture().get(30, TimeUnit.SECONDS);
    }

    /** A placed widget as shown: kind, time and per visible row name, price, change and an open chart. */
    static String shown(String kind, View v) {
        // Begins with the kind and the time text; for example, one visible row gives "widget
        // chart: 10:05 | USD 91.2 +0.4 [chart]".
        StringBuilder out = new StringBuilder("widget " + kind + ": " + texts(v, R.id.time));
        for (int[] row : kind.equals("single") ? SINGLE : ROWS) {
            String texts = texts(v, row[1], row[2], row[3]);
            // A row is left out when it is hidden or when its name, price and change texts are all
            // empty.
            if (v.findViewById(row[0]).getVisibility() != View.VISIBLE || texts.isEmpty()) continue;
            View open = v.findViewById(row[4]);
            // The null check covers a chart slot whose id finds no view; only a visible chart view
            // adds the [chart] mark.
            out.append(" | ").append(texts).append(open != null && open.getVisibility() == View.VISIBLE ? " [chart]" : "");
        }
        return out.toString();
    }

    /** The texts of these views, joined by spaces. */
    static String texts(View v, int... ids) {
        StringBuilder out = new StringBuilder();
        // A space is added only after something has been written, so leading empty texts add no
        // separator: "", "91.2", "+0.4" joins to "91.2 +0.4". Each id must name a TextView.
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return out.toString();
    }

    /** Every notification posted, as "channel: title / text". */
    static List<String> notifications(Context context) {
        List<String> out = new ArrayList<>();
        // Reads the notification manager's whole current list, so a notification still present
        // from earlier is listed again.
        for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            out.add(describe(n));
        }
        return out;
    }

    static String describe(Notification n) {
        // A missing title or text prints as null, for example "news: Market news / null".
        return n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
            + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** JSON as the Flutter codec hands it to Java: maps, lists, strings, numbers and booleans. */
    static Object toJava(Object json) {
        if (json instanceof JSONObject) {
            // A HashMap is used, so the key order from the JSON is not kept.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are converted recursively, so nested objects and arrays become maps and
                // lists as well.
                map.put(key, toJava(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(toJava(((JSONArray) json).opt(i)));
            return list;
        }
        // JSONObject.NULL becomes Java null, while strings, numbers and booleans pass through as
        // org.json parsed them.
        return json == JSONObject.NULL ? null : json;
    }
}
