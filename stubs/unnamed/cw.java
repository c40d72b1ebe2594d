// Replacement for AndroidX's ContextCompat and ActivityCompat permission calls.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class cw {
    private cw() {}

    public static int d(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
