// Replacement for an outlined API call: creates a NotificationChannel.
package unnamed;

import android.app.NotificationChannel;

public final class t1 {
    private t1() {}

    public static NotificationChannel g(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
