/*
 * Covers the favourites tab: adding a stop and a route from their own screens, showing and opening
 * those rows, reordering by a long-press drag, saving a memo and deleting rows through
 * confirmation dialogs. Favourites come either from the screens' buttons or straight from
 * addStopThenRoute, and the checks read both the list rows and the stored cursor so that screen
 * and database must agree.
 */
package com.galvedex.busrogwangju;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.model.FavoriteItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.favorite.FavoriteListFragment;
import constant.FavoriteType;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavoritesTest extends AppTestBase {

    @Test
    public void stopAndRouteAddedFromTheirScreensAreListedInOrderAndOpenThem() {
        startBehindCheck();
        Intent stop = new Intent(app, BSRBusStationArrivalActivity.class).putExtra("bstopid", "1006")
                .putExtra("arsId", "10106").putExtra("stName", "문화전당역");
        View stopFab = Robolectric.buildActivity(BSRBusStationArrivalActivity.class, stop).setup().get()
                .findViewById(R.id.fab_favorite_station);
        stopFab.performClick();
        // Clicked twice on purpose: the list below must still hold exactly one stop row.
        stopFab.performClick();
        Intent route = new Intent(app, BSRBusInfoActivity.class).putExtra("busRouteId", "7002")
                .putExtra("busRouteNm", "간선25").putExtra("busRouteType", "2");
        Robolectric.buildActivity(BSRBusInfoActivity.class, route).setup().get()
                .findViewById(R.id.fab_favorite_bus).performClick();

        // A new main screen is built so its list loads the favourites just added; the one
        // startBehindCheck made existed before them.
        BSRMainActivity main = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        RecyclerView rows = favouriteRows(main);
        // Two rows in the order they were added: the stop first, then the route.
        assertEquals(2, rows.getChildCount());
        View stopRow = rows.getChildAt(0);
        assertEquals("문화전당역 10106 남광주역 방면", texts(stopRow, R.id.tv_station_name, R.id.tv_ars_id, R.id.tv_direction));
        // Stop rows hide the bus part of the row layout.
        assertEquals(View.GONE, stopRow.findViewById(R.id.ll_bus).getVisibility());
        View routeRow = rows.getChildAt(1);
        assertEquals("[간선버스] 간선25", texts(routeRow, R.id.tv_bus_type, R.id.tv_bus_route_name));
        // A route of type "2" must show the colorSHBg background.
        assertEquals(app.getColor(R.color.colorSHBg), ((ColorDrawable) routeRow.getBackground()).getColor());

        stopRow.performClick();
        // Clicking a row starts its detail screen, whose extras must carry the same values the
        // favourite was saved with.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1006 10106 문화전당역", opened.getStringExtra("bstopid") + " "
                + opened.getStringExtra("arsId") + " " + opened.getStringExtra("stName"));
        routeRow.performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7002 간선25 2", opened.getStringExtra("busRouteId") + " "
                + opened.getStringExtra("busRouteNm") + " " + opened.getStringExtra("busRouteType"));
    }

    @Test
    public void dragSwapsTheOrderInTheDatabaseAndTheList() {
        // Inserted straight into the database, stop first and route second, before the main screen
        // loads them.
        addStopThenRoute();
        RecyclerView rows = favouriteRows(startBehindCheck());
        // A long press picks the first row up through the fragment's ItemTouchHelper; a move past
        // the second row drops it there.
        float x = rows.getWidth() / 2f, y = rows.getChildAt(0).getBottom() - 1;
        // With rows spanning 0 to 300 and 300 to 500, y is 299 and below is 299 + 200 + 1 = 500,
        // the second row's lower edge, so the pointer passes the whole second row.
        float below = y + rows.getChildAt(1).getHeight() + 1;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second passes the long-press timeout, which starts
        // ItemTouchHelper's drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (float to : new float[] {y + 1, below}) {   // the list takes the drag over on the first move
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, below, 0));

        Cursor stored = app.getFavoriteDatabase().getFavorites();
        // The route must now come first in storage, so the move reached the database and not just
        // the adapter; the cursor is read without moving it, so getFavorites must leave it on the
        // first row.
        assertEquals(FavoriteType.BUS_ROUTE, stored.getString(stored.getColumnIndex("data_type")));
        // Laid out again so the rows are bound anew after the move.
        layOut(rows);
        assertEquals("간선25", texts(rows.getChildAt(0), R.id.tv_bus_route_name));
        assertEquals("문화전당역", texts(rows.getChildAt(1), R.id.tv_station_name));
    }

    /** Memo saved trimmed; delete removes only on OK; with no rows the empty view shows. */
    @Test
    public void memoIsSavedTrimmedAndDeleteRemovesOnlyOnOk() {
        addStopThenRoute();
        RecyclerView rows = favouriteRows(startBehindCheck());
        rows.getChildAt(0).findViewById(R.id.btn_station_memo).performClick();
        // Leading and trailing spaces are added so the stored value shows whether it was trimmed.
        ShadowAlertDialog.getLatestAlertDialog().<EditText>findViewById(R.id.et_team_name).setText("  집 앞  ");
        answer(DialogInterface.BUTTON_POSITIVE);
        Cursor stored = app.getFavoriteDatabase().getFavorites();
        assertEquals("집 앞", stored.getString(stored.getColumnIndex("memo_desc")));
        layOut(rows);
        assertEquals("집 앞", texts(rows.getChildAt(0), R.id.tv_station_memo));

        rows.getChildAt(0).findViewById(R.id.btn_station_delete).performClick();
        // The negative button must leave the count at 2.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, app.getFavoriteDatabase().getFavorites().getCount());
        rows.getChildAt(0).findViewById(R.id.btn_station_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, app.getFavoriteDatabase().getFavorites().getCount());
        // With the stop gone the route moves to index 0, so the list is laid out again before its
        // delete button is reached.
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.btn_bus_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, rows.getVisibility());
        // Found through the list's parent because the empty view sits beside the list.
        assertEquals(View.VISIBLE, ((View) rows.getParent()).findViewById(R.id.nsv_view).getVisibility());
    }

    /**
     * Stores one stop and one route with the same values the first test adds through the screens,
     * in that order.
     */
    private void addStopThenRoute() {
        FavoriteItem stop = new FavoriteItem();
        stop.setStationId("1006");
        stop.setArsId("10106");
        stop.setStationName("문화전당역");
        stop.setStationDirection("남광주역");
        stop.setDataType(FavoriteType.BUS_STATION);
        app.getFavoriteDatabase().insertFavorite(stop);
        FavoriteItem route = new FavoriteItem();
        route.setBusRouteId("7002");
        route.setBusRouteName("간선25");
        route.setBusRouteType("2");
        route.setDataType(FavoriteType.BUS_ROUTE);
        app.getFavoriteDatabase().insertFavorite(route);
    }

    /** The favourites tab's list, laid out so that its rows are bound. */
    private static RecyclerView favouriteRows(BSRMainActivity main) {
        return layOut(tab(main, FavoriteListFragment.class).findViewById(R.id.rv_list));
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the row's views, space-separated. */
    private static String texts(View row, int... ids) {
        StringBuilder shown = new StringBuilder();
        // Every text after the first gets one space before it; a view that is missing or not a
        // TextView throws.
        for (int id : ids) shown.append(shown.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return shown.toString();
    }
}
