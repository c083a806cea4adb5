/*
 * Opens the route screen and checks its header, its stop list with buses on it, the turnaround
 * marker, and the slider that marks points along the route. Every test goes through open, which
 * starts the screen with route id, name, type and an optional selected stop id, then waits until
 * the slider has at least one step. Rows are fetched through row, which scrolls the list until the
 * holder at that position is bound. The helpers bus and step turn a row or the slider into a short
 * string, so one assertion can compare a whole state.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRStationListMapActivity;
import com.github.florent37.androidslidr.Slidr;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BusStationListAdapter.FooterViewHolder;
import app.adapter.BusStationListAdapter.StationViewHolder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RouteTest extends AppTestBase {

    /** The route screen once its stop list and slider are set up. */
    private BSRBusInfoActivity open(String routeId, String name, String type, String stopId) {
        startBehindCheck();
        BSRBusInfoActivity a = Robolectric.buildActivity(BSRBusInfoActivity.class, new Intent(app, BSRBusInfoActivity.class)
                .putExtra("busRouteId", routeId).putExtra("busRouteNm", name).putExtra("busRouteType", type)
                .putExtra("bstopid", stopId)).setup().get();
        waitFor(() -> !slider(a).getSteps().isEmpty());
        return a;
    }

    private static Slidr slider(Activity a) {
        return a.findViewById(R.id.slidr);
    }

    private static String step(Activity a) {
        return slider(a).getSteps().size() + " " + slider(a).getSteps().get(0).name + "@" + slider(a).getSteps().get(0).value;
    }

    /** The row at a position, scrolled into view. */
    private static <T> T row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        return waitFor(() -> {
            // The lookup returns null for a row that is not laid out. Scrolling to the row and
            // retrying through waitFor ends once it is bound. The unchecked cast lets callers take
            // either a StationViewHolder or a FooterViewHolder.
            T holder = (T) list.findViewHolderForAdapterPosition(position);
            if (holder == null) list.scrollToPosition(position);
            return holder;
        });
    }

    private static String bus(StationViewHolder row) {
        // A row reads as its car number, with " 저상" added when the low-floor label shows, or as
        // "-" when no bus is shown at that stop.
        return row.binding.busLayout.getVisibility() == View.VISIBLE
                ? row.binding.carNoText.getText() + (row.binding.lowFloorText.getVisibility() == View.VISIBLE ? " 저상" : "") : "-";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void routeScreenShowsInfoStopsBusesAndTurnaround() {
        BSRBusInfoActivity a = open("7002", "간선25", "2", null);
        Cursor route = app.getBaseInfoDatabase().getBusLineById("7002");
        // The expected header is built from the base-info database's DIR_UP_NAME and DIR_DOWN_NAME
        // joined by " ~ ", not from literal names.
        assertEquals(route.getString(route.getColumnIndex("DIR_UP_NAME")) + " ~ " + route.getString(route.getColumnIndex("DIR_DOWN_NAME")),
                text(a, R.id.tv_st_ed_name));
        // The interval, first bus, last bus and kind label are joined by spaces for one
        // comparison.
        assertEquals("15분 05:20 22:50 [간선버스]", text(a, R.id.tv_term) + " " + text(a, R.id.tv_first_bus) + " "
                + text(a, R.id.tv_last_bus) + " " + text(a, R.id.tv_route_type));
        // The 18 items are 17 stops plus the footer at position 17.
        assertEquals(18, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Rows 1, 2 and 4 give bus 2001, no bus, and bus 2002 with the low-floor label.
        assertEquals("2001 - 2002 저상", bus(row(a, 1)) + " " + bus(row(a, 2)) + " " + bus(row(a, 4)));
        assertEquals(View.GONE, ((StationViewHolder) row(a, 7)).binding.returnMark.getVisibility());
        // The turnaround mark shows on row 8 but not on row 7. The slider runs 0 to 16 over the 17
        // stops, and its single step, 회차, sits at 8.0, the same position.
        assertEquals(View.VISIBLE, ((StationViewHolder) row(a, 8)).binding.returnMark.getVisibility());
        assertEquals(16, slider(a).getMax(), 0);
        assertEquals("1 회차@8.0", step(a));
    }

    @Test
    public void selectedStopIsHighlightedAndRouteWithoutTurnaroundGetsUnlabelledEndStep() {
        BSRBusInfoActivity a = open("7001", "급행1", "1", "1005");
        LinearLayoutManager layout = (LinearLayoutManager) ((RecyclerView) a.findViewById(R.id.rv_list)).getLayoutManager();
        // Selected stop 1005 is at position 4. The list scrolls so that position 3 is the first
        // visible row.
        waitFor(() -> layout.findFirstVisibleItemPosition() == 3);   // the stop before the selected one on top
        // Only the selected row gets colorSelStBg; the next row stays plain white.
        assertEquals(a.getColor(R.color.colorSelStBg), ((ColorDrawable) ((StationViewHolder) row(a, 4)).binding.itemLayout.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) ((StationViewHolder) row(a, 5)).binding.itemLayout.getBackground()).getColor());
        // For route 7001 the slider has one step with an empty name at 9.0.
        assertEquals("1 @9.0", step(a));
    }

    @Test
    public void favouriteOnceRefreshAddsNoStepFooterExpandsAppBarAndMenuOpensRouteMap() {
        BSRBusInfoActivity a = open("7002", "간선25", "2", null);
        // The first tap adds the favorite. The second tap finds it already stored, shows the
        // msg_already_favorite snackbar, and adds nothing, so the database holds one favorite.
        a.findViewById(R.id.fab_favorite_bus).performClick();
        a.findViewById(R.id.fab_favorite_bus).performClick();
        ArrayList<View> found = new ArrayList<>();   // the snackbar of the second tap
        waitFor(() -> {
            a.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.msg_already_favorite), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertEquals(1, app.getFavoriteDatabase().getFavorites().getCount());

        int[] requests = {0};
        // The listener counts only REQUEST_QUEUED events in the shared Volley queue. The array
        // lets the lambda change the count.
        CommonAppMgr.requestQueue.addRequestEventListener((request, event) -> requests[0] += event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : 0);
        a.findViewById(R.id.fab_refresh_bus).performClick();
        // A refresh queues exactly two requests. Waiting until both are queued and the loading bar
        // is gone means the refresh has finished. The slider still has its one step, so the
        // refresh does not add another.
        waitFor(() -> requests[0] == 2 && a.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals("1 회차@8.0", step(a));

        AppBarLayout bar = a.findViewById(R.id.ab_layout);
        // The bar collapses without animation. The footer button expands it again, and idling the
        // main looper for two seconds lets that animation end at top 0.
        bar.setExpanded(false, false);
        waitFor(() -> bar.getTop() < 0);
        ((FooterViewHolder) row(a, 17)).binding.footerButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, bar.getTop());

        shadowOf(a).clickMenuItem(R.id.action_map_station);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(BSRStationListMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the route name and 17 stops; the footer is not passed on.
        assertEquals("간선25 17", map.getStringExtra("busRouteNm") + " " + ((List<?>) map.getSerializableExtra("busStationList")).size());
    }
}
