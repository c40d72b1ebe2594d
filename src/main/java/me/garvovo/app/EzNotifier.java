/*
 * Creates four notification channels, with English labels when the stored language is en and other
 * fixed labels otherwise, and posts pushes into them. show drops pushes with an empty id or title
 * and any id already recorded as seen. It records the id as seen before checking permission, then
 * maps the kind to a channel and builds a notification whose tap opens MainActivity with the link
 * and id. The id's hash code serves as both the PendingIntent request code and the notification
 * id.
 */
package me.garvovo.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the notification channels (alerts/news/offers/system) and shows
 * pushes in them.
 */
public final class EzNotifier {
    public static final EzNotifier INSTANCE = new EzNotifier();
    /**
     * Fixed channel ids; show uses this list to decide whether a kind names a channel directly.
     */
    private static final List<String> channels = ArraysKt.asList(
        new String[]{"alerts", "news", "offers", "system"});

    private EzNotifier() {}

    public void createChannels(Context ctx) {
        // Channels exist only from Android O, so on older versions this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        // Any stored language other than exactly en, including null, selects the non-English
        // labels.
        boolean en = Intrinsics.areEqual(EzStore.INSTANCE.lang(ctx), "en");
        Map<String, String> lbls = MapsKt.mapOf(
            new Pair<>("alerts", en ? "Price alerts" : "\u0647\u0634\u062f\u0627\u0631 \u0642\u06cc\u0645\u062a"),
            new Pair<>("news", en ? "Market news" : "\u0627\u062e\u0628\u0627\u0631 \u0645\u0647\u0645 \u0628\u0627\u0632\u0627\u0631"),
            new Pair<>("offers", en ? "Offers"
                : "\u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u0647\u0627 \u0648 \u062a\u062e\u0641\u06cc\u0641\u200c\u0647\u0627"),
            new Pair<>("system", en ? "Announcements" : "\u0627\u0637\u0644\u0627\u0639\u06cc\u0647\u200c\u0647\u0627")
        );
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        if (nm == null) return;
        for (String cid : channels) {
            // alerts and system get high importance, offers low, and news the default.
            int imp = (cid.equals("alerts") || cid.equals("system")) ? NotificationManager.IMPORTANCE_HIGH
                : cid.equals("offers") ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not add a duplicate, so configure
            // and show can call this method repeatedly.
            nm.createNotificationChannel(new NotificationChannel(cid, lbls.get(cid), imp));
        }
    }

    /**
     * On Android 13 and later the POST_NOTIFICATIONS grant is checked first; on every version
     * notifications must also be enabled for the app.
     */
    public boolean permitted(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) return false;
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
    }

    public void show(
            Context ctx, String id, String kind,
            String title, String body, String url) {
        // With an empty id or title nothing is shown and nothing is recorded.
        if (id.length() == 0 || title.length() == 0) return;
        // The id is recorded as seen even when permission then turns out to be missing, so a
        // redelivery of the same id stops here.
        if (EzStore.INSTANCE.seen(ctx, id)) return;
        EzStore.INSTANCE.markSeen(ctx, SetsKt.setOf(id));
        if (!permitted(ctx)) return;
        // Channels are created here so cid exists before the builder refers to it.
        createChannels(ctx);

        // A kind that is a channel id is used as is; price maps to alerts, and any other kind, for
        // example promo, maps to system.
        String cid = channels.contains(kind) ? kind : (kind.equals("price") ? "alerts" : "system");

        Intent tap = new Intent(ctx, MainActivity.class);
        tap.setAction(Intent.ACTION_VIEW);
        // linkOf in MainActivity passes only garvovo and https links on to Dart.
        tap.setData(Uri.parse(url.length() == 0 ? "garvovo://notifications" : url));
        tap.putExtra(MainActivity.EXTRA_ID, id);
        // SINGLE_TOP lets a running MainActivity receive the tap in onNewIntent; NEW_TASK is
        // needed because ctx may be an application context.
        tap.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id hash as request code keeps tap intents for different ids apart; UPDATE_CURRENT
        // replaces the extras of a matching one, and IMMUTABLE satisfies newer Android versions
        // that require a mutability flag.
        PendingIntent pi = PendingIntent.getActivity(
            ctx, id.hashCode(), tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, cid);
        b.setSmallIcon(R.drawable.ic_stat_garvovo);
        b.setColor(ctx.getColor(R.color.ez_blue));
        b.setContentTitle(title);
        b.setContentText(body);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        b.setStyle(style);
        b.setAutoCancel(true);
        b.setContentIntent(pi);
        b.setCategory(cid.equals("alerts") ? Notification.CATEGORY_STATUS : Notification.CATEGORY_RECOMMENDATION);
        // Priority only matters before Android O, where no channel sets importance; offers get low
        // and everything else high.
        b.setPriority(cid.equals("offers") ? Notification.PRIORITY_LOW : Notification.PRIORITY_HIGH);
        // Grouping by channel id keeps pushes of one channel together.
        b.setGroup(cid);
        Notification note = b.build();

        try {
            // Uses the same id hash as the PendingIntent; a SecurityException, such as permission
            // being revoked after the check, is caught and does not propagate.
            NotificationManagerCompat.from(ctx).notify(id.hashCode(), note);
        } catch (SecurityException ignored) {
        }
    }
}
