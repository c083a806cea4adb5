/*
 * Searches routes by number on the main screen's bus tab and checks the rows of the route list. A
 * search sets the box text and fires the IME search action, then lays out the tab's list so its
 * rows exist as children. Each row is checked for its number, a bracketed kind label, and a kind
 * colour that the number text and the row's colour bar share. Tapping a row starts the route
 * screen with the route's id, name and type. A number with no match replaces the list with the
 * empty view.
 */
package com.galvedex.busrogwangju;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;

import org.junit.Test;

import app.favorite.BusListFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Route search on the main screen's bus tab. */
public class RouteSearchTest extends AppTestBase {

    @Test
    public void numberSearchListsRoutesStyledByKindWhoseRowsOpenTheRoute() {
        BSRMainActivity main = busTab();

        // In the test data "1" matches two routes, 급행1 then 1000(공항). Each route kind maps to its
        // own colour resource.
        RecyclerView list = search(main, "1");
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "급행1", "[급행]", R.color.colorICBg);
        assertRow(list.getChildAt(1), "1000(공항)", "[공항]", R.color.colorGHBg);

        // "25" matches only 간선25. Its row click carries route id 7002 and type "2", the same
        // values the route-screen tests open with.
        list = search(main, "25");
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertRow(row, "간선25", "[간선]", R.color.colorSHBg);
        row.findViewById(R.id.ll_item).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusInfoActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("7002", route.getStringExtra("busRouteId"));
        assertEquals("간선25", route.getStringExtra("busRouteNm"));
        assertEquals("2", route.getStringExtra("busRouteType"));
    }

    /** The tab shows its spinner until a search; a number that matches nothing shows the empty view. */
    @Test
    public void unmatchedNumberShowsTheEmptyViewInsteadOfTheSpinner() {
        BSRMainActivity main = busTab();
        View tab = tab(main, BusListFragment.class);
        // Before any search, the spinner shows and the list is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.recycler_view).getVisibility());

        RecyclerView list = search(main, "999");
        // After "999" nothing matches: the list stays hidden, the empty view shows, and the
        // spinner is gone, so the spinner never stays up once a search has answered.
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.loading_view).getVisibility());
    }

    private BSRMainActivity busTab() {
        BSRMainActivity main = startBehindCheck();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        waitFor(() -> tab(main, BusListFragment.class));
        return main;
    }

    /** Searches through the search box and lays the route list out so that its rows exist. */
    private static RecyclerView search(BSRMainActivity main, String text) {
        EditText box = main.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return layOut(tab(main, BusListFragment.class).findViewById(R.id.recycler_view));
    }

    private static void assertRow(View row, String number, String label, int colour) {
        // The resource is resolved to an ARGB int so it can be compared with the text colour and
        // with the colour bar. The cast expects the bar's background to be a plain ColorDrawable.
        int expected = ContextCompat.getColor(row.getContext(), colour);
        assertEquals(number, text(row, R.id.tv_line_num));
        assertEquals(label, text(row, R.id.tv_bus_type));
        assertEquals(expected, ((TextView) row.findViewById(R.id.tv_line_num)).getCurrentTextColor());
        assertEquals(expected, ((ColorDrawable) row.findViewById(R.id.v_type_color_bar).getBackground()).getColor());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
