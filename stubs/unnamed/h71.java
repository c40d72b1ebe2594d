// Replacement for AndroidX's NotificationManagerCompat, over NotificationManager.
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class h71 {
    public final NotificationManager b;

    public h71(Context context) {
        b = context.getSystemService(NotificationManager.class);
    }

    public void a(int id, Notification notification) {
        b.notify(null, id, notification);
    }
}
