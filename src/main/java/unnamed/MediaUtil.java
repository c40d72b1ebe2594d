package unnamed;

import android.os.Build;

public final class MediaUtil {
    /** Device, model, manufacturer and API level, for logs. */
    public static final String DEVICE_INFO =
        Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {}
}
