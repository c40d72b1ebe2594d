/*
 * Static wrappers over platform calls for receiver registration, the offline notification channel,
 * tooltips and audio focus requests. Every receiver registration passes RECEIVER_NOT_EXPORTED, so
 * other apps cannot send to it while system broadcasts still arrive. The audio builder helpers
 * return the builder they get, so one from newAudioFocusRequestBuilder can be passed through both
 * flag setters.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

public abstract class AndroidCompat {

    /**
     * Returns null when no channel with this id exists.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager nm) {
        return nm.getNotificationChannel("offline_notification_channel");
    }

    /**
     * A null receiver registers nothing; the call only returns the latest sticky intent matching
     * the filter, or null.
     */
    public static Intent registerStickyReceiver(Context context, IntentFilter filter) {
        return context.registerReceiver(
                null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Same call as registerStickyReceiver.
     */
    public static Intent queryStickyIntent(Context context, IntentFilter filter) {
        return context.registerReceiver(
                null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverSafe(Context context, SystemEventReceiver receiver,
                                            IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiverCompat(Context context, SystemEventReceiver receiver,
                                              IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBroadcastReceiver(Context context, StatusReceiver receiver,
                                                 IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setTooltip(CharSequence text, View view) {
        view.setTooltipText(text);
    }

    /**
     * False lets the system lower the volume itself on ducking instead of leaving it to the app.
     */
    public static AudioFocusRequest.Builder setNoPauseOnDuck(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    /**
     * The platform requires a focus-change listener on the request when delayed gain is accepted.
     */
    public static AudioFocusRequest.Builder setAcceptsDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    public static void registerReceiverWithFlags(Context context, SystemEventReceiver receiver,
                                                 IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
