// Stand-in for the FCM client's NotificationParams: reads a notification message's keys from the
// delivered extras, under the gcm.n. prefix or the older gcm.notification. one.
package unnamed;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

public final class oc0 {
    private final Bundle extras;

    public oc0(Bundle extras) {
        this.extras = extras;
    }

    /** Whether the extras hold a notification message. */
    public static boolean J(Bundle extras) {
        if ("1".equals(extras.getString("gcm.n.e"))) return true;
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.notification.")) return true;
        }
        return false;
    }

    /** The string under key, or under its old-prefix twin. */
    public String G(String key) {
        String value = extras.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = extras.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }

    public String C(String key) {
        return G(key + "_loc_key");
    }

    public Object[] B(String key) {
        JSONArray array = array(key + "_loc_args");
        if (array == null) return null;
        Object[] args = new Object[array.length()];
        for (int i = 0; i < args.length; i++) args[i] = array.opt(i);
        return args;
    }

    public Integer x(String key) {
        try {
            return Integer.valueOf(G(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean w(String key) {
        String value = G(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** Light settings: colour, on and off times. */
    public int[] E() {
        JSONArray array = array("gcm.n.light_settings");
        if (array == null || array.length() != 3) return null;
        return new int[]{array.optInt(0), array.optInt(1), array.optInt(2)};
    }

    public long[] z() {
        JSONArray array = array("gcm.n.vibrate_timings");
        if (array == null) return null;
        long[] timings = new long[array.length()];
        for (int i = 0; i < timings.length; i++) timings[i] = array.optLong(i);
        return timings;
    }

    /** The event time in milliseconds. */
    public Long H() {
        try {
            return Long.valueOf(G("gcm.n.event_time"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JSONArray array(String key) {
        String value = G(key);
        if (value == null) return null;
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
