/*
 * Covers the home-screen widget. The configure screen lists only stop favourites and stores the
 * chosen stop against the widget id. An update broadcast draws the widget from that choice, a tap
 * on it opens the arrival dialog, and a delete broadcast clears the stored choice. The dialog
 * sorts by the "arrival_list_order" setting on every load, and it can reload, close or start the
 * app. Stop 1001 has two arrivals on the data server: 급행1 in 4 minutes and 간선25 arriving now.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.model.FavoriteItem;
import com.galvedex.busrogwangju.widget.BSRAppWidget;
import com.galvedex.busrogwangju.widget.BSRAppWidgetConfigureActivity;
import com.galvedex.busrogwangju.widget.BSRWidgetDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import constant.FavoriteType;
import dataserver.DataServer;
import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends AppTestBase {

    @Test
    public void configuredWidgetShowsItsStopAndOpensItsArrivals() {
        // A route favourite is added too, so the single row below shows that the configure list
        // filters to stops.
        addFavourite(FavoriteType.BUS_ROUTE);
        addFavourite(FavoriteType.BUS_STATION);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(BSRAppWidget.class, R.layout.bsr_app_widget);

        Activity configure = Robolectric.buildActivity(BSRAppWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ListView stops = configure.findViewById(R.id.lv_favorite);
        // ListView rows exist only after a layout pass.
        layOut(stops);
        assertEquals(1, stops.getChildCount());
        assertEquals("광주역", text(stops.getChildAt(0), R.id.tv_station_name));
        stops.performItemClick(stops.getChildAt(0), 0, 0);
        // Picking a stop ends the screen with RESULT_OK and echoes the widget id, as the system
        // expects from a widget configure activity.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The system's next update draws it from the stored choice.
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // getViewFor gives the widget's last applied RemoteViews as a real view tree.
        View widget = widgets.getViewFor(id);
        assertEquals("광주역", text(widget, R.id.tv_station_name));
        // The stored direction 금남로5가 is shown with 방면 appended.
        assertEquals("금남로5가 방면", text(widget, R.id.tv_next_station));
        assertEquals("광주광역시 [10101]", text(widget, R.id.tv_ars_id));

        widget.findViewById(R.id.ll_widget).performClick();
        // The widget's click starts the dialog through the application context; that intent is
        // replayed to build the dialog.
        Intent tap = shadowOf(app).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(BSRWidgetDialogActivity.class, tap).setup().get();
        ListView arrivals = dialog.findViewById(R.id.lv_arrival);
        // With no sort setting stored, the dialog lists by route name, 급행1 before 간선25.
        assertEquals(Arrays.asList("급행1", "간선25"), waitFor(() -> routes(arrivals)));
        assertEquals("곧 도착", text(arrivals.getChildAt(1), R.id.tv_arrival_time));

        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // After the delete nothing at all is left in the widget's preferences file.
        assertTrue(app.getSharedPreferences("BSRAppWidget", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /** Arrival order follows the setting on each load; run-app opens the intro in a new cleared task. */
    @Test
    public void dialogSortsPerSettingOnReloadClosesAndRunsTheApp() {
        PrefHelper prefs = new PrefHelper(app);
        // Sorting by time puts 간선25 (arriving now) ahead of 급행1 (4 minutes).
        prefs.putString("arrival_list_order", app.getString(R.string.text_sort_time));
        Intent tap = new Intent(app, BSRWidgetDialogActivity.class).putExtra("stopId", "1001")
                .putExtra("stName", "광주역").putExtra("arsId", "10101").putExtra("busDirection", "금남로5가");
        Activity dialog = Robolectric.buildActivity(BSRWidgetDialogActivity.class, tap).setup().get();
        ListView arrivals = dialog.findViewById(R.id.lv_arrival);
        assertEquals(Arrays.asList("간선25", "급행1"), waitFor(() -> routes(arrivals)));

        prefs.putString("arrival_list_order", app.getString(R.string.text_sort_route));
        // Reload rereads the setting, so the same data comes back in route order.
        dialog.findViewById(R.id.ib_reload).performClick();
        waitFor(() -> Arrays.asList("급행1", "간선25").equals(routes(arrivals)));

        dialog.findViewById(R.id.btn_run_app).performClick();
        // Runs the main-thread work queued within 200 ms of the tap before checking that the
        // dialog has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(dialog.isFinishing());
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(BSRIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.getFlags());

        // A second dialog is built from the same intent because the first one has already
        // finished.
        Activity other = Robolectric.buildActivity(BSRWidgetDialogActivity.class, tap).setup().get();
        other.findViewById(R.id.btn_close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void dialogServerErrorToastsAndHidesTheProgress() {
        String server = DataServer.start();
        System.setProperty("bsr.server", server + "/missing");
        try {
            Activity dialog = Robolectric.buildActivity(BSRWidgetDialogActivity.class,
                    new Intent(app, BSRWidgetDialogActivity.class).putExtra("stopId", "1001")).setup().get();
            assertEquals(app.getString(R.string.msg_server_error), waitFor(ShadowToast::getTextOfLatestToast));
            assertEquals(View.GONE, dialog.findViewById(R.id.progress_layout).getVisibility());
        } finally {
            System.setProperty("bsr.server", server);
        }
    }

    /** Without a widget id the screen finishes cancelled; without a stop favourite it shows the no-result layout. */
    @Test
    public void configureCancelsWithoutIdAndOffersNoRoute() {
        // No widget id extra at all: the screen finishes at once with RESULT_CANCELED.
        Activity noId = Robolectric.buildActivity(BSRAppWidgetConfigureActivity.class).setup().get();
        assertTrue(noId.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId).getResultCode());

        addFavourite(FavoriteType.BUS_ROUTE);
        Activity routeOnly = Robolectric.buildActivity(BSRAppWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup().get();
        assertEquals(View.VISIBLE, routeOnly.findViewById(R.id.ll_no_result).getVisibility());
        assertEquals(View.GONE, routeOnly.findViewById(R.id.lv_favorite).getVisibility());
    }

    /**
     * The stop favourite uses stop 1001, which the data server answers; the route favourite is
     * route 7002.
     */
    private void addFavourite(String type) {
        FavoriteItem item = new FavoriteItem();
        item.setDataType(type);
        if (type.equals(FavoriteType.BUS_STATION)) {
            item.setStationId("1001");
            item.setArsId("10101");
            item.setStationName("광주역");
            item.setStationDirection("금남로5가");
        } else {
            item.setBusRouteId("7002");
            item.setBusRouteName("간선25");
            item.setBusRouteType("2");
        }
        app.getFavoriteDatabase().insertFavorite(item);
    }

    /** The route names the list shows, once it shows any. */
    private static List<String> routes(ListView list) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.tv_route_name));
        // Gives null while the list is empty, so waitFor keeps polling until rows appear.
        return names.isEmpty() ? null : names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
