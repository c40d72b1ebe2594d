/*
 * Forwards compact-widget updates to the shared EzWidgets update, passing this provider and the
 * widget ids being refreshed.
 */
package me.garvovo.app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * EZ Rate — компактный виджет.
 */
public final class EzWidgetSmall extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        EzWidgets.INSTANCE.update(context, this, ids);
    }
}
