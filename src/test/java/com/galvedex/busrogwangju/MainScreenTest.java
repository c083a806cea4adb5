/*
 * Drives the main screen's search box on the stop and bus tabs and checks the recent-search list
 * the screen keeps. Each test starts the main activity through the inherited startBehindCheck and
 * picks a tab. A search sets the box text and fires the IME search action, as the keyboard's
 * search key would. Focusing the box brings up the recent list, whose rows are read only after the
 * inherited layOut has laid it out, because a ListView creates row views only during layout.
 * Searches are stored per kind in the app's favorite database, so stop and route histories stay
 * apart.
 */
package com.galvedex.busrogwangju;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import androidx.fragment.app.Fragment;

import app.favorite.BusListFragment;
import app.favorite.StationListFragment;
import constant.FavoriteType;
import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    @Test
    public void stopSearchesAreKeptNewestFirstRunAgainAndDeleted() {
        BSRMainActivity main = startBehindCheck();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // The order matters beyond this test: index 1 is the stop tab and 2 the bus tab, and the
        // tests select them by position.
        String[] titles = {"즐겨찾기", "정류소", "버스", "주변검색", "날씨"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        tabs.getTabAt(1).select();
        EditText box = main.findViewById(R.id.et_search);
        search(box, "광주");
        RecyclerView stops = results(main, StationListFragment.class, R.id.rv_list);
        // In the test data "광주" matches eight stops and "전남대" two. The same RecyclerView is
        // reused, so reading it after the second search gives the new count.
        assertEquals(8, stops.getAdapter().getItemCount());
        search(box, "전남대");
        assertEquals(2, stops.getAdapter().getItemCount());

        // The newest search comes first: "전남대" ran last, so it sits at row 0 above "광주".
        ListView recent = recentList(main, box);
        assertEquals("전남대", rowTitle(recent, 0));
        assertEquals("광주", rowTitle(recent, 1));
        // Tapping an older row runs it again. The box takes its text, the results return to eight,
        // and the list hides. The rerun also moves "광주" to the top, which the next open checks.
        recent.getChildAt(1).performClick();
        assertEquals("광주", box.getText().toString());
        assertEquals(8, stops.getAdapter().getItemCount());
        assertEquals(View.GONE, recent.getVisibility());

        recent = recentList(main, box);
        assertEquals("광주", rowTitle(recent, 0));
        // Row 1 is now "전남대". Its delete button removes only that entry: the database keeps one
        // stop search, and the open adapter shrinks to one row without the list being reopened.
        recent.getChildAt(1).findViewById(R.id.ib_delete).performClick();
        assertEquals(1, app.getFavoriteDatabase().getCurrentSearches(FavoriteType.BUS_STATION).getCount());
        assertEquals(1, recent.getAdapter().getCount());

        // Pausing stores the app's current time under "main_pause_time". The check accepts the
        // time read just before or just after the pause, so a clock tick between the two reads
        // does not fail it.
        String before = app.getCurrentTime();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        String stored = new PrefHelper(app).getString("main_pause_time", "");
        assertTrue(stored.equals(before) || stored.equals(app.getCurrentTime()));
    }

    /** Route searches are their own kind: the bus tab lists only them, and a repeat is kept once, on top. */
    @Test
    public void routeSearchesAreListedApartAndARepeatIsKeptOnce() {
        BSRMainActivity main = startBehindCheck();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        EditText box = main.findViewById(R.id.et_search);
        tabs.getTabAt(1).select();
        // "101" is run on the stop tab, so the bus tab's recent list must leave it out. Only "25",
        // "1" and the repeated "25" count there.
        search(box, "101");
        tabs.getTabAt(2).select();
        search(box, "25");
        RecyclerView buses = results(main, BusListFragment.class, R.id.recycler_view);
        assertEquals(1, buses.getAdapter().getItemCount());
        search(box, "1");
        // Running "25" again moves it to the top instead of adding a row, so the list holds two
        // entries, "25" then "1".
        search(box, "25");

        ListView recent = recentList(main, box);
        assertEquals(2, recent.getAdapter().getCount());
        assertEquals("25", rowTitle(recent, 0));
        assertEquals("1", rowTitle(recent, 1));
    }

    private static void search(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
        // The editor action goes to the box's own action listener, the same path a hardware or
        // soft search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(BSRMainActivity main, Class<? extends Fragment> type, int listId) {
        // The id is looked up inside the view of the page that holds a fragment of the given
        // class, so a view with the same id on another tab cannot be picked.
        return tab(main, type).findViewById(listId);
    }

    /** Focuses the box and lays the recent list out so its rows exist. */
    private static ListView recentList(BSRMainActivity main, EditText box) {
        box.requestFocus();
        ListView recent = main.findViewById(R.id.lv_recent);
        // The list must already be visible after focus. Failing here is clearer than failing later
        // on missing rows.
        assertEquals(View.VISIBLE, recent.getVisibility());
        return layOut(recent);
    }

    private static String rowTitle(ListView list, int row) {
        // The child index equals the entry's position only because the short list is laid out from
        // its top without scrolling.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }
}
