// Stand-in for the FCM client's NotificationParams: reads a notification message's keys from the
// delivered extras, under the gcm.n. prefix or the older gcm.notification. one.
package com.google.firebase.messaging;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads notification fields from the extras, trying each gcm.n. key then its gcm.notification.
 * twin; the number and array getters give null when a value is absent or unparsable.
 */
public final class NotificationParams {
    private final Bundle extras;

    public NotificationParams(Bundle extras) {
        this.extras = extras;
    }

    /** Whether the extras hold a notification message. */
    public static boolean isNotification(Bundle extras) {
        if ("1".equals(extras.getString("gcm.n.e"))) return true;
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.notification.")) return true;
        }
        return false;
    }

    /** The string under key, or under its old-prefix twin. */
    public String getString(String key) {
        String value = extras.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = extras.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }

    public String getLocalizationKey(String key) {
        return getString(key + "_loc_key");
    }

    public Object[] getLocalizationArgs(String key) {
        JSONArray array = array(key + "_loc_args");
        if (array == null) return null;
        Object[] args = new Object[array.length()];
        for (int i = 0; i < args.length; i++) args[i] = array.opt(i);
        return args;
    }

    public Integer getInteger(String key) {
        try {
            return Integer.valueOf(getString(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** Light settings: colour, on and off times. */
    public int[] getLightSettings() {
        JSONArray array = array("gcm.n.light_settings");
        if (array == null || array.length() != 3) return null;
        // The colour is read with optInt, so a string like "#ff0000" gives 0 here, whereas the FCM
        // client parses it as a colour.
        return new int[]{array.optInt(0), array.optInt(1), array.optInt(2)};
    }

    public long[] getVibrateTimings() {
        JSONArray array = array("gcm.n.vibrate_timings");
        if (array == null) return null;
        long[] timings = new long[array.length()];
        for (int i = 0; i < timings.length; i++) timings[i] = array.optLong(i);
        return timings;
    }

    /** The event time in milliseconds. */
    public Long getEventTime() {
        try {
            return Long.valueOf(getString("gcm.n.event_time"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JSONArray array(String key) {
        String value = getString(key);
        if (value == null) return null;
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
