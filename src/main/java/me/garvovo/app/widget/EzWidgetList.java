/*
 * Forwards list-widget updates to the shared EzWidgets update, passing this provider and the ids
 * to redraw.
 */
package me.garvovo.app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * EZ Rate — виджет-список.
 */
public final class EzWidgetList extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        EzWidgets.INSTANCE.update(context, this, ids);
    }
}
