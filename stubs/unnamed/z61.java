// Replacement for AndroidX's NotificationCompat.BigTextStyle: its big text.
package unnamed;

public final class z61 {
    public CharSequence w;
}
