/*
 * Checks that saving widget JSON through the activity redraws every placed home-screen widget of
 * each of three kinds, and that pinning requests map a type string to a widget class. Widgets are
 * placed through Robolectric's ShadowAppWidgetManager, and each test then inspects the inflated
 * views. The visibility and image helpers turn those views into strings and resource ids for
 * comparison, while texts comes from AppStart. Stored widget data lives under the "widget" key of
 * EzStore's preferences. That store is what saveWidget writes and what a freshly placed widget
 * reads.
 */
package me.garvovo.app;

import static me.garvovo.app.AppStart.call;
import static me.garvovo.app.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import me.garvovo.app.widget.EzWidgetChart;
import me.garvovo.app.widget.EzWidgetList;
import me.garvovo.app.widget.EzWidgetSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public final class WidgetsTest {
    /**
     * Two items with a light theme, so a three-row list shows two filled rows. The first item is
     * up and the second is down.
     */
    private static final String JSON = "{\"theme\":\"light\",\"time\":\"12:30\",\"items\":["
        + "{\"code\":\"usd\",\"name\":\"US dollar\",\"price\":\"1,000\",\"change\":\"+2%\",\"up\":true,\"spark\":[1,3,2]},"
        + "{\"code\":\"eur\",\"name\":\"Euro\",\"price\":\"1,100\",\"change\":\"-1%\",\"up\":false,\"spark\":[3,1]}]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);
    /**
     * The activity is built per test instance, so each test gets a new one and a fresh widget
     * manager shadow.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void saveWidgetRedrawsEachKind() {
        int list = widgets.createWidget(EzWidgetList.class, R.layout.widget_list);
        int small = widgets.createWidget(EzWidgetSmall.class, R.layout.widget_small);
        int chart = widgets.createWidget(EzWidgetChart.class, R.layout.widget_chart);
        // All three widgets are placed before the save, so the call must redraw widgets that
        // already exist.
        call(activity, "saveWidget", Map.of("json", JSON));

        View v = widgets.getViewFor(list);
        assertEquals("US dollar 1,000 +2% | Euro 1,100 -1% | 12:30", texts(v, R.id.name1, R.id.price1, R.id.change1)
            + " | " + texts(v, R.id.name2, R.id.price2, R.id.change2) + " | " + texts(v, R.id.time));
        // A light theme is expected to give black text and the light background drawable.
        assertEquals(Color.BLACK, ((TextView) v.findViewById(R.id.name1)).getCurrentTextColor());
        assertEquals(R.drawable.widget_bg_light, shadowOf(v.findViewById(R.id.root).getBackground()).getCreatedFromResId());
        // The item JSON names no icon, and the fallback drawable is expected.
        assertEquals(R.drawable.ic_a_fallback, image(v, R.id.icon1));
        // The arrows follow each item's "up" flag: true gives the up arrow, false the down arrow.
        assertEquals(R.drawable.ic_w_up, image(v, R.id.arrow1));
        assertEquals(R.drawable.ic_w_down, image(v, R.id.arrow2));
        // The numbers are View visibility constants, where 0 is VISIBLE and 8 is GONE. With two
        // items, the separator and row after item one show, and everything after item two is gone.
        assertEquals("0 0 8 8", visibility(v, R.id.sep1, R.id.row2, R.id.sep2, R.id.row3));

        // The small widget shows only the first item along with the time.
        assertEquals("US dollar 1,000 +2% 12:30", texts(widgets.getViewFor(small), R.id.name, R.id.price, R.id.change, R.id.time));

        View c = widgets.getViewFor(chart);
        assertEquals("Euro", texts(c, R.id.name2));
        // On the chart widget, only the first row's chart is expected open by default, and the
        // third row is gone.
        assertEquals("0 8 8", visibility(c, R.id.chart1, R.id.chart2, R.id.row3));
    }

    @Test
    public void expandTapOpensThatRowsChart() {
        // The JSON is written straight into the store before the widget exists, so the widget's
        // first draw must read it from there.
        EzStore.INSTANCE.prefs(app).edit().putString("widget", JSON).commit();
        int chart = widgets.createWidget(EzWidgetChart.class, R.layout.widget_chart);
        // After the click on the second row, idle() lets the click's broadcast and redraw run
        // before anything is read back.
        widgets.getViewFor(chart).findViewById(R.id.row2).performClick();
        AppStart.idle();
        // The open row index (1 here, the second row) is kept per widget id under "w_open_" plus
        // that id.
        assertEquals(1, EzStore.INSTANCE.prefs(app).getInt("w_open_" + chart, 0));
        // After the tap, chart1 is gone and chart2 is visible, so only one row's chart is open at
        // a time.
        assertEquals("8 0", visibility(widgets.getViewFor(chart), R.id.chart1, R.id.chart2));
    }

    @Test
    public void emptyOrBadJsonDrawsEmptyRows() {
        int list = widgets.createWidget(EzWidgetList.class, R.layout.widget_list);
        int small = widgets.createWidget(EzWidgetSmall.class, R.layout.widget_small);
        // With nothing saved yet, all rows start gone.
        assertEquals("8 8 8", visibility(widgets.getViewFor(list), R.id.row1, R.id.row2, R.id.row3));
        call(activity, "saveWidget", Map.of("json", "not json"));
        call(activity, "saveWidget", Map.of());
        // Both invalid JSON and a missing "json" argument are expected to leave "{}" stored, not
        // the bad text.
        assertEquals("{}", EzStore.INSTANCE.prefs(app).getString("widget", null));
        View v = widgets.getViewFor(small);
        assertEquals("", texts(v, R.id.name, R.id.price, R.id.change, R.id.time));
        assertEquals(R.drawable.ic_a_fallback, image(v, R.id.icon));
        // Empty data gives empty texts, the fallback icon and the dark background, so dark is the
        // theme when none is given.
        assertEquals(R.drawable.widget_bg_dark, shadowOf(v.findViewById(R.id.root).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pinWidgetPicksTheKind() {
        // The shadow starts with pinning unsupported, and then both calls are expected to report
        // false.
        assertEquals(Boolean.FALSE, call(activity, "canPinWidget", null));
        assertEquals(Boolean.FALSE, call(activity, "pinWidget", Map.of("type", "chart")));
        widgets.setRequestPinAppWidgetSupported(true);
        assertEquals(Boolean.TRUE, call(activity, "canPinWidget", null));
        assertEquals(Boolean.TRUE, call(activity, "pinWidget", Map.of("type", "single")));
        assertEquals(Boolean.TRUE, call(activity, "pinWidget", Map.of("type", "chart")));
        // "single" maps to the small widget and "chart" to the chart widget. An unknown type such
        // as "other" falls back to the list widget, so each class ends up with exactly one id.
        assertEquals(Boolean.TRUE, call(activity, "pinWidget", Map.of("type", "other")));
        for (Class<?> kind : new Class<?>[]{EzWidgetSmall.class, EzWidgetChart.class, EzWidgetList.class}) {
            assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, kind)).length);
        }
    }

    /**
     * Joins the visibility constants of the given views with single spaces, in argument order. For
     * example, "0 8" means the first is VISIBLE and the second is GONE.
     */
    private static String visibility(View v, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(v.findViewById(id).getVisibility());
        return out.toString();
    }

    /**
     * Returns the resource id that Robolectric recorded for the ImageView's drawable, so icons can
     * be compared by id.
     */
    private static int image(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
