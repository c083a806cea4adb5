/*
 * Drives the stop arrival screen against the data server. Rows of its RecyclerView are read
 * through their view holders: position 0 is the air card, 1 the sort bar, then one row per
 * arrival, and the last position is the footer. Each test waits for the asynchronous load through
 * waitFor before asserting. Stops "1006", "1001", "1005" and "1011" give two, two, one and no
 * arrivals.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.activity.BSRStationMapActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.adapter.StationArrivalAdapter.AirViewHolder;
import app.adapter.StationArrivalAdapter.ArrivalViewHolder;
import app.adapter.StationArrivalAdapter.FooterViewHolder;
import app.adapter.StationArrivalAdapter.SortViewHolder;
import dataserver.DataServer;
import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationArrivalTest extends AppTestBase {

    @Before
    public void behindCheck() {
        startBehindCheck();
    }

    /**
     * Every screen opened here gets the same ars id and stop name; only the stop id varies, and it
     * picks what the data server returns.
     */
    private BSRBusStationArrivalActivity open(String stopId) {
        return Robolectric.buildActivity(BSRBusStationArrivalActivity.class, new Intent(app, BSRBusStationArrivalActivity.class)
                .putExtra("bstopid", stopId).putExtra("arsId", "10106").putExtra("stName", "문화전당역")).setup().get();
    }

    /**
     * Unchecked cast to whatever holder type the caller expects; gives null while that position is
     * not laid out or bound.
     */
    private static <T> T row(Activity a, int position) {
        return (T) ((RecyclerView) a.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position);
    }

    /** Waits until the arrival rows read "route time, ...". */
    private static void waitForArrivals(Activity a, String expected) {
        waitFor(() -> {
            ArrayList<String> rows = new ArrayList<>();
            // Skips the air card and sort bar at 0 and 1, and the footer at the last position.
            // With two arrivals the count is 5, so p runs over 2 and 3.
            for (int p = 2; p < ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount() - 1; p++) {
                ArrivalViewHolder h = row(a, p);
                // An unbound row adds null, which joins as "null", so the comparison fails and
                // waitFor tries again.
                rows.add(h == null ? null : h.binding.tvRouteName.getText() + " " + h.binding.tvArrivalTime.getText());
            }
            return expected.equals(String.join(", ", rows));
        });
    }

    @Test
    public void stopShowsArrivalsByRouteWithAirCard() {
        // Stop "1006" sorts by route name by default, giving 급행1 before 마을7.
        BSRBusStationArrivalActivity a = open("1006");
        waitForArrivals(a, "급행1 4분 후, 마을7 6분 후");
        assertEquals("문화전당역 정류소 ID : 10106", a.getTitle() + " " + ((TextView) a.findViewById(R.id.tv_ars_id)).getText());
        // the air reading, stored after the first load, shows on the card once the refresh button reloads
        waitFor(() -> !new PrefHelper(app).getString("air_info", "").isEmpty());
        a.findViewById(R.id.fab_refresh_station).performClick();
        waitFor(() -> row(a, 0) != null && "보통".contentEquals(((AirViewHolder) row(a, 0)).binding.tvPm10Grade.getText()));
        // With two arrivals the footer sits at 4 (count 5 minus 1) and its button shows.
        assertEquals(View.VISIBLE, ((FooterViewHolder) row(a, 4)).binding.footerButton.getVisibility());
    }

    @Test
    public void sortButtonTogglesBetweenRouteAndTimeOrder() {
        BSRBusStationArrivalActivity a = open("1001");
        // Default route order puts 급행1 first even though 간선25 arrives sooner.
        waitForArrivals(a, "급행1 4분 후, 간선25 곧 도착");
        ((SortViewHolder) row(a, 1)).binding.sortButton.performClick();
        waitForArrivals(a, "간선25 곧 도착, 급행1 4분 후");
        // After one tap the sort label reads 도착순 and the rows are in arrival-time order.
        assertEquals("도착순", ((SortViewHolder) row(a, 1)).binding.tvSortOrder.getText().toString());
        ((SortViewHolder) row(a, 1)).binding.sortButton.performClick();
        waitForArrivals(a, "급행1 4분 후, 간선25 곧 도착");
    }

    @Test
    public void favouriteOnceFooterScrollsToTopAndMenuOpensMapAndMain() {
        BSRBusStationArrivalActivity a = open("1006");
        waitForArrivals(a, "급행1 4분 후, 마을7 6분 후");
        a.findViewById(R.id.fab_favorite_station).performClick();
        assertEquals(1, app.getFavoriteDatabase().getFavorites().getCount());

        AppBarLayout bar = a.findViewById(R.id.app_bar);
        // Collapses the bar without animation so its top goes negative; the footer tap below must
        // bring it back to 0.
        bar.setExpanded(false, false);
        waitFor(() -> bar.getTop() < 0);
        ((FooterViewHolder) row(a, 4)).binding.footerButton.performClick();
        // Two seconds of main-looper time let the scroll back to the top and the bar expansion
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, bar.getTop());

        shadowOf(a).clickMenuItem(R.id.action_map_station);
        Intent map = shadowOf(a).getNextStartedActivity();
        Cursor stop = app.getBaseInfoDatabase().getStationById("1006");
        assertEquals(BSRStationMapActivity.class.getName(), map.getComponent().getClassName());
        // gpsX carries the stop's LONGITUDE and gpsY its LATITUDE, both taken from the base-info
        // database.
        assertEquals(stop.getString(stop.getColumnIndex("LONGITUDE")) + " " + stop.getString(stop.getColumnIndex("LATITUDE")),
                map.getStringExtra("gpsX") + " " + map.getStringExtra("gpsY"));
        shadowOf(a).clickMenuItem(R.id.action_go_main);
        // The main screen is started through the application context, not the activity, and the
        // arrival screen finishes itself.
        assertEquals(BSRMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noArrivalsShowEmptyLayoutAndOneArrivalNoFooterNorAirCardWhenOff() {
        BSRBusStationArrivalActivity empty = open("1011");
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // A stored air reading is present, but the next line switches air info off, so the card
        // must still hide.
        new PrefHelper(app).putString("air_info", "{\"checkTime\":1,\"dataTime\":\"t\",\"pm10\":42,\"pm25\":21,\"o3\":0.03}");
        new PrefHelper(app).putBoolean("air_info_use", false);
        BSRBusStationArrivalActivity one = open("1005");
        waitForArrivals(one, "급행1 곧 도착");
        // With one arrival the count is 4, so the footer is at 3, and its button is hidden.
        assertEquals(View.GONE, ((FooterViewHolder) row(one, 3)).binding.footerButton.getVisibility());
        assertEquals(View.GONE, ((AirViewHolder) row(one, 0)).binding.layoutAir.getVisibility());
    }

    @Test
    public void serverErrorToastsAndHidesTheLoadingOverlay() {
        String server = DataServer.start();
        // Pointing the server property at a path the data server does not serve makes every
        // request fail. The finally block restores it so later tests reach the server.
        System.setProperty("bsr.server", server + "/missing");
        try {
            BSRBusStationArrivalActivity a = open("1006");
            // Here waitFor hands back the toast text it waited for.
            assertEquals(app.getString(R.string.msg_server_error), waitFor(ShadowToast::getTextOfLatestToast));
            assertEquals(View.GONE, a.findViewById(R.id.spin_kit).getVisibility());
        } finally {
            System.setProperty("bsr.server", server);
        }
    }
}
