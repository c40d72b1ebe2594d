// Replacement for AndroidX's NotificationCompat.Builder: builds through android.app.Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class b71 {
    private final Context context;
    private final String channelId;
    /** Holds the small icon. */
    public final Notification u = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public String m;
    public String o;
    public int q;
    private z61 style;
    private boolean autoCancel;

    public b71(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Limits a text to 5120 characters. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void e(z61 style) {
        this.style = style;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
            .setSmallIcon(u.icon)
            .setColor(q)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setPriority(j)
            .setGroup(m)
            .setCategory(o)
            .setAutoCancel(autoCancel);
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.w));
        return builder.build();
    }
}
