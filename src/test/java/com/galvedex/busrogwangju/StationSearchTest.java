/*
 * Searches stops from the search box on the main screen's stop tab (page 1 of its ViewPager) and
 * checks the rows, the panels and the intents the rows start. search submits the box with the
 * search IME action and lays the list out, so getChildCount counts real rows. The test data holds
 * eight stops matching "광주" and one with ars id "10106".
 */
package com.galvedex.busrogwangju;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.activity.BSRStationMapActivity;

import org.junit.Test;

import app.favorite.StationListFragment;
import data.database.BaseInfoDatabase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Stop search on the main screen's stop tab. */
public class StationSearchTest extends AppTestBase {

    @Test
    public void nameAndArsSearchesListStopsWhoseRowsOpenArrivalsAndMap() {
        BSRMainActivity main = stopTab();

        // Searching "광주" lists eight stops, the first of them 광주공항.
        RecyclerView list = search(main, "광주");
        assertEquals(8, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("광주공항", ((TextView) first.findViewById(R.id.tv_station_name)).getText().toString());
        first.findViewById(R.id.btn_map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRStationMapActivity.class.getName(), map.getComponent().getClassName());
        // The map button passes longitude as gpsX and latitude as gpsY, as strings with four
        // decimals.
        assertEquals("126.8100", map.getStringExtra("gpsX"));
        assertEquals("35.1405", map.getStringExtra("gpsY"));

        // A number is matched against the ars id, and 10106 yields exactly the stop 1006 문화전당역.
        list = search(main, "10106");
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent arrivals = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), arrivals.getComponent().getClassName());
        // Tapping the row opens arrivals with the stop id, ars id and name as the extras the
        // arrival screen reads.
        assertEquals("1006", arrivals.getStringExtra("bstopid"));
        assertEquals("10106", arrivals.getStringExtra("arsId"));
        assertEquals("문화전당역", arrivals.getStringExtra("stName"));
    }

    /** The empty panel shows until a search, the no-result panel when nothing matches; the text is matched as typed, quote or "name". */
    @Test
    public void nameIsMatchedAsTypedAndNoMatchShowsTheNoResultPanel() {
        BSRMainActivity main = stopTab();
        View tab = tab(main, StationListFragment.class);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_searching).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_no_result).getVisibility());

        // A trailing quote is searched as part of the text: it finds nothing and shows the
        // no-result panel instead of failing.
        RecyclerView list = search(main, "광주'");
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_no_result).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_empty).getVisibility());

        // A stop is inserted straight into the station table. Its name contains "name" only inside
        // "Rename", so the next search shows that text is matched anywhere in the name and in its
        // case as typed.
        ContentValues stop = new ContentValues();
        stop.put("BUSSTOP_ID", "1099");
        stop.put("BUSSTOP_NAME", "Rename Hall");
        stop.put("NEXT_BUSSTOP", "");
        BaseInfoDatabase.database.insert("TBL_BASE_INFO_STATION", null, stop);
        assertEquals(1, search(main, "name").getChildCount());
    }

    /**
     * Page index 1 of vp_main is the stop tab; waitFor returns once that fragment's view exists.
     */
    private BSRMainActivity stopTab() {
        BSRMainActivity main = startBehindCheck();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(1);
        waitFor(() -> tab(main, StationListFragment.class));
        return main;
    }

    /** Searches through the search box and lays the stop list out so that its rows exist. */
    private static RecyclerView search(BSRMainActivity main, String text) {
        EditText box = main.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Without the layout pass the RecyclerView has no child rows for callers to count.
        return layOut(tab(main, StationListFragment.class).findViewById(R.id.rv_list));
    }
}
