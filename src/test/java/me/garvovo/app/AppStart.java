package me.garvovo.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.j31;
import unnamed.l31;

/**
 * The start: launches the app under Robolectric and plays a file of calls, one JSON object a line
 * (-Dcalls=FILE, calls.example.jsonl by default), as Dart and the system would, printing the
 * replies, the events sent to Dart and the notifications posted.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart {
    static final Object NOT_IMPLEMENTED = "not implemented";
    static final Object NO_REPLY = "no reply";

    @Test
    public void start() throws Exception {
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("calls", "calls.example.jsonl"))));
        lines.removeIf(String::isBlank);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = new Intent(app, MainActivity.class);
        if (!lines.isEmpty() && new JSONObject(lines.get(0)).has("link")) {
            launch = link(new JSONObject(lines.remove(0)).getString("link"));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        int events = 0;
        Set<String> posted = new HashSet<>();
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
            }
            idle();
            List<j31> sent = activity.engine.c.y.sent;
            for (; events < sent.size(); events++) {
                System.out.println("event " + sent.get(events).a + ": " + sent.get(events).b);
            }
            for (String note : notifications(app)) {
                if (posted.add(note)) System.out.println("notification " + note);
            }
        }
    }

    static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri), RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a method on garvovo/native as Dart would; NO_REPLY while it is unanswered. */
    static Object call(MainActivity activity, String method, Object args) {
        Object[] reply = {NO_REPLY};
        activity.engine.c.y.call(MainActivity.CHANNEL, method, args, new l31() {
            @Override
            public void c(Object result) {
                reply[0] = result;
            }

            @Override
            public void a() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        idle();
        return reply[0];
    }

    /** Delivers a push with these extras to EzMessagingService. */
    static void push(Context context, Map<String, Object> extras) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : extras.entrySet()) bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        deliver(context, new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtras(bundle));
    }

    static void deliver(Context context, Intent intent) {
        Robolectric.buildService(EzMessagingService.class, intent.setClass(context, EzMessagingService.class))
            .create().startCommand(0, 1);
    }

    /** Every notification posted, as "channel: title / text". */
    static List<String> notifications(Context context) {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            out.add(n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return out;
    }

    /** JSON as the Flutter codec hands it to Java: maps, lists, strings, numbers and booleans. */
    static Object toJava(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(toJava(((JSONArray) json).opt(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
