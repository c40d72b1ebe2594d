/*
 * Chart widget provider: an expand broadcast records which row is open for one widget id in
 * preferences and then asks EzWidgets to refresh, while normal updates go to the shared EzWidgets
 * update.
 */
package me.garvovo.app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import me.garvovo.app.EzStore;

/**
 * EZ Rate — виджет с графиками. Запоминает раскрытую строку и перерисовывает виджеты.
 */
public final class EzWidgetChart extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handled broadcasts return early, skipping the base class dispatch.
        if ("me.garvovo.app.WIDGET_EXPAND".equals(intent.getAction())) {
            // Missing extras fall back to INVALID_APPWIDGET_ID and row 0, and those values are
            // still stored.
            int wid = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            int row = intent.getIntExtra("row", 0);
            EzStore.INSTANCE.prefs(context).edit().putInt("w_open_" + wid, row).apply();
            EzWidgets.INSTANCE.refresh(context, false);
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        EzWidgets.INSTANCE.update(context, this, ids);
    }
}
