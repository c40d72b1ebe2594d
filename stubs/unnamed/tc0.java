// Replacement for an outlined API call: asks the launcher to pin a widget.
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public final class tc0 {
    private tc0() {}

    public static boolean x(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }
}
