/*
 * The stop-arrival screen's app bar behavior must stop a nested fling that pushes the bar toward
 * an edge it already sits at, and leave inward flings and touch scrolls alone. When a list at its
 * top hands on unconsumed fling distance, the bar must open fully and the fling end. Scrolls go to
 * the CoordinatorLayout directly, from a RecyclerView that records stopNestedScroll calls instead
 * of acting on them.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.custom.FixAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AppBarBehaviorTest extends AppTestBase {

    private final List<Integer> stopped = new ArrayList<>();

    @Test
    public void flingsStopAtTheBarsEdgesAndTouchScrollsGoOn() {
        startBehindCheck();
        Activity route = Robolectric.buildActivity(BSRBusInfoActivity.class, new Intent(app, BSRBusInfoActivity.class)
                .putExtra("busRouteId", "7002").putExtra("busRouteNm", "간선25").putExtra("busRouteType", "2")).setup().get();
        // The route screen's bar layout must carry the same behavior class.
        assertEquals(FixAppBarLayoutBehavior.class, ((CoordinatorLayout.LayoutParams) route.findViewById(R.id.ab_layout).getLayoutParams()).getBehavior().getClass());
        Activity stop = Robolectric.buildActivity(BSRBusStationArrivalActivity.class,
                new Intent(app, BSRBusStationArrivalActivity.class).putExtra("bstopid", "1006")).setup().get();
        AppBarLayout bar = stop.findViewById(R.id.app_bar);
        CoordinatorLayout coordinator = (CoordinatorLayout) bar.getParent();
        FixAppBarLayoutBehavior behavior = (FixAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        RecyclerView target = new RecyclerView(stop) {   // a scrolling view that records the nested scrolls it is told to stop
            @Override
            public void stopNestedScroll(int type) {
                stopped.add(type);
            }
        };
        // The total scroll range stays 0 until the bar has been laid out, so this waits for a
        // positive value and uses it as the fully collapsed offset.
        int range = waitFor(() -> bar.getTotalScrollRange() > 0 ? bar.getTotalScrollRange() : null);
        // {offset, dy, type (1: fling), nested scroll stopped?}, dispatched as the screen's CoordinatorLayout does
        int[][] cases = {{0, -10, 1, 1}, {-range, 10, 1, 1}, {0, 10, 1, 0}, {0, -10, 0, 0}};
        // For example the first case sets the bar fully open (offset 0) and flings with dy -10,
        // pushing it further open; it cannot move, so one stop of type 1 is recorded. The third
        // case flings dy 10 from the same offset, which the bar absorbs by collapsing, so nothing
        // is recorded.
        for (int[] c : cases) {
            // Cleared on each pass so every assertion sees only the stops of its own case.
            stopped.clear();
            behavior.setTopAndBottomOffset(c[0]);
            coordinator.onStartNestedScroll(stop.findViewById(R.id.rv_list), target, View.SCROLL_AXIS_VERTICAL, c[2]);
            coordinator.onNestedPreScroll(target, 0, c[1], new int[2], c[2]);
            assertEquals(c[3] == 1 ? List.of(1) : List.of(), stopped);
        }
        // the list has reached its top and hands the rest of a fling on: the bar opens fully and the fling ends
        behavior.setTopAndBottomOffset(-range);
        coordinator.onStartNestedScroll(stop.findViewById(R.id.rv_list), target, View.SCROLL_AXIS_VERTICAL, 1);
        // An unconsumed dy of -1000 is larger than range, so the offset clamps at 0 rather than
        // passing it.
        coordinator.onNestedScroll(target, 0, 0, 0, -1000, 1, new int[2]);
        assertEquals(0, behavior.getTopAndBottomOffset());
        assertEquals(List.of(1), stopped);
    }
}
