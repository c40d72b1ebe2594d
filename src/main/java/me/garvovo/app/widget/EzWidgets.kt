/*
 * Turns the saved `widget` JSON into RemoteViews for each placed widget. refresh can first fetch
 * fresh JSON into the pref, then calls update once per provider class with the ids placed for that
 * class. update parses the pref once and has draw build a view tree per id. draw picks the layout
 * and theme, then fills rows through bind; the chart widget also draws a sparkline bitmap for its
 * expanded row and gives each row a tap intent. Rows, separators and items line up by index: item
 * n fills rows[n].
 */
package me.garvovo.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.widget.RemoteViews
import me.garvovo.app.EzStore
import me.garvovo.app.R
import org.json.JSONArray
import org.json.JSONObject

/** Draws the three home-screen widgets from the `widget` pref that Dart saves. */
object EzWidgets {
    /** Per row: row, icon, name, price, change, arrow, chart. */
    private val rows = arrayOf(
        intArrayOf(R.id.row1, R.id.icon1, R.id.name1, R.id.price1, R.id.change1, R.id.arrow1, R.id.chart1),
        intArrayOf(R.id.row2, R.id.icon2, R.id.name2, R.id.price2, R.id.change2, R.id.arrow2, R.id.chart2),
        intArrayOf(R.id.row3, R.id.icon3, R.id.name3, R.id.price3, R.id.change3, R.id.arrow3, R.id.chart3))
    /**
     * seps[n - 1] sits above row n, so a separator is shown or hidden together with the row below
     * it.
     */
    private val seps = intArrayOf(R.id.sep1, R.id.sep2)

    /** Draws [ids] with [provider]'s layout. */
    fun update(c: Context, provider: AppWidgetProvider, ids: IntArray) {
        // A missing or unparsable pref becomes an empty object, so every row is hidden and the
        // texts are blank instead of the update failing.
        val data = runCatching { JSONObject(EzStore.str(c, "widget", "{}")) }.getOrElse { JSONObject() }
        val manager = AppWidgetManager.getInstance(c)
        for (id in ids) manager.updateAppWidget(id, draw(c, provider, id, data))
    }

    /** Redraws every placed widget; with [fetch] it first loads /widget and keeps it. */
    fun refresh(c: Context, fetch: Boolean) {
        // When the fetch answers null the saved pref is left untouched, and the redraw below uses
        // the last data kept.
        if (fetch) EzStore.get(c, "/widget")?.let { EzStore.prefs(c).edit().putString("widget", it.toString()).apply() }
        val manager = AppWidgetManager.getInstance(c)
        // The new provider instances are only used to name each component and, inside draw, to
        // pick the layout by type.
        for (p in arrayOf(EzWidgetList(), EzWidgetSmall(), EzWidgetChart())) {
            update(c, p, manager.getAppWidgetIds(ComponentName(c, p.javaClass)))
        }
    }

    /**
     * Builds one widget's views from the parsed data; the id selects that widget's expanded row
     * and keeps its tap intents apart from other widgets' intents.
     */
    private fun draw(c: Context, provider: AppWidgetProvider, id: Int, data: JSONObject): RemoteViews {
        val items = data.optJSONArray("items") ?: JSONArray()
        val theme = data.optString("theme", "dark")
        // The layout follows the provider's type; any provider other than the small or chart
        // widget gets the list layout.
        val v = RemoteViews(c.packageName, when (provider) {
            is EzWidgetSmall -> R.layout.widget_small
            is EzWidgetChart -> R.layout.widget_chart
            else -> R.layout.widget_list
        })
        // Unknown or missing themes fall back to the dark background, like "dark" itself.
        v.setInt(R.id.root, "setBackgroundResource", when (theme) {
            "light" -> R.drawable.widget_bg_light
            "brand" -> R.drawable.widget_bg_brand
            else -> R.drawable.widget_bg_dark
        })
        // Black text on the light background and white text on the dark and brand ones.
        val ink = if (theme == "light") Color.BLACK else Color.WHITE
        v.setTextViewText(R.id.time, data.optString("time"))
        v.setTextColor(R.id.time, ink)
        // The small widget shows only the first item. The 0 in the id array fills the row slot,
        // which bind never reads, and the array's five ids leave out the arrow.
        if (provider is EzWidgetSmall) {
            bind(c, v, items.optJSONObject(0), ink, intArrayOf(0, R.id.icon, R.id.name, R.id.price, R.id.change))
            return v
        }
        v.setTextColor(R.id.brand, ink)
        // The expanded row is stored per widget id and defaults to 0, so the first row opens until
        // another is chosen.
        val open = EzStore.prefs(c).getInt("w_open_$id", 0)
        for ((n, row) in rows.withIndex()) {
            val item = items.optJSONObject(n)
            // With two items, for example, row 3 and the separator above it are hidden, while rows
            // 1 and 2 and the first separator stay visible.
            val shown = if (item == null) View.GONE else View.VISIBLE
            v.setViewVisibility(row[0], shown)
            if (n > 0) v.setViewVisibility(seps[n - 1], shown)
            if (item == null) continue
            bind(c, v, item, ink, row)
            // The list layout stops once the row is bound; only the chart widget gets a chart and
            // a tap action.
            if (provider !is EzWidgetChart) continue
            // Only the open row's chart is shown, and only that row pays for drawing a bitmap.
            v.setViewVisibility(row[6], if (n == open) View.VISIBLE else View.GONE)
            if (n == open) v.setImageViewBitmap(row[6], spark(item.optJSONArray("spark"), ink))
            val tap = Intent(c, EzWidgetChart::class.java).setAction("me.garvovo.app.WIDGET_EXPAND")
                .putExtra("row", n).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            // The request code id * 3 + n is distinct for each widget and row, for example 23 for
            // widget 7, row 2. Without it, FLAG_UPDATE_CURRENT would let one row's intent
            // overwrite another row's extras.
            v.setOnClickPendingIntent(row[0], PendingIntent.getBroadcast(c, id * 3 + n, tap,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        return v
    }

    /** Binds an item to the views of [ids] (row, icon, name, price, change and, if any, arrow). */
    private fun bind(c: Context, v: RemoteViews, item: JSONObject?, ink: Int, ids: IntArray) {
        // getIdentifier answers 0 when no drawable has that name, and the fallback icon is used
        // then.
        val icon = c.resources.getIdentifier("ic_a_" + item?.optString("code"), "drawable", c.packageName)
        v.setImageViewResource(ids[1], if (icon != 0) icon else R.drawable.ic_a_fallback)
        for ((k, key) in listOf("name", "price", "change").withIndex()) {
            // A null item blanks the name, price and change instead of keeping old text.
            v.setTextViewText(ids[2 + k], item?.optString(key) ?: "")
            v.setTextColor(ids[2 + k], ink)
        }
        // Only the seven-id row arrays have an arrow. A missing or false "up" shows the down
        // arrow.
        if (ids.size > 5) v.setImageViewResource(ids[5], if (item?.optBoolean("up") == true) R.drawable.ic_w_up else R.drawable.ic_w_down)
    }

    /** The sparkline of [points], scaled to fill the bitmap. */
    private fun spark(points: JSONArray?, ink: Int): Bitmap {
        // Fewer than two points can't form a line, so the bitmap stays blank and transparent.
        val bmp = Bitmap.createBitmap(240, 60, Bitmap.Config.ARGB_8888)
        val n = points?.length() ?: 0
        if (n < 2) return bmp
        val values = DoubleArray(n) { points!!.optDouble(it) }
        val min = values.min()
        // A flat series would give a span of 0; a span of 1 keeps the division valid and draws the
        // line along the bottom.
        val span = (values.max() - min).takeIf { it > 0 } ?: 1.0
        val path = Path()
        for ((i, y) in values.withIndex()) {
            // x spreads the points over 0 to 239 and y maps min to 59 and max to 0. With 5 points,
            // index 2 lands at x 119.5, and a value halfway between min and max lands at y 29.5.
            val px = i * 239f / (n - 1)
            val py = (59 - (y - min) / span * 59).toFloat()
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        Canvas(bmp).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f; color = ink })
        return bmp
    }
}
