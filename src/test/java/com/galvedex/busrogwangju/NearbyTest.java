/*
 * Checks the main screen's nearby tab, which lists the bus stops nearest the device. Location use
 * is switched on in preferences, and both GPS and network providers are enabled on Robolectric's
 * shadow LocationManager. The tab then registers location listeners, and a simulated fix fills the
 * list with thirty stops sorted by distance. With location use left at its default, no listener is
 * registered at all. The tab is reached by paging the main ViewPager to index 3 and waiting for
 * its refresh layout.
 */
package com.galvedex.busrogwangju;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrogwangju.activity.BSRAroundMapActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby tab: the stops nearest the device's location, and their map. */
public class NearbyTest extends AppTestBase {

    @Test
    public void locationListsTheThirtyNearestStopsNearestFirstAndTheirMapButtonOpensTheMap() {
        // The preference is set before the main screen starts, because the tab reads it when it
        // opens. The second test leaves it unset, so the default counts as off.
        new PrefHelper(app).putBoolean("location_use", true);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        BSRMainActivity main = nearbyTab();
        // A simulated fix reaches only listeners that are already registered, so the test waits
        // for one before sending it.
        waitFor(() -> !locations.getLocationUpdateListeners().isEmpty());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This point is the 문화전당역 stop itself, so that stop comes first, at "0m".
        here.setLatitude(35.1480);
        here.setLongitude(126.9185);
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
        RecyclerView list = main.findViewById(R.id.refresh_layout).findViewById(R.id.recycler_view);
        // The count must settle at exactly 30. The layout pass then creates a view for every row,
        // so the children can be read by index.
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        layOut(list);
        assertEquals(30, list.getChildCount());
        View nearest = list.getChildAt(0);
        assertEquals("문화전당역", ((TextView) nearest.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals("0m", ((TextView) nearest.findViewById(R.id.tv_distance)).getText().toString());
        long previous = 0;
        for (int i = 1; i < 30; i++) {
            View row = list.getChildAt(i);
            String distance = ((TextView) row.findViewById(R.id.tv_distance)).getText().toString();
            // Distances show as whole metres with a trailing "m". Stripping the suffix and parsing
            // checks that each row is no nearer than the one before it.
            long metres = Long.parseLong(distance.replaceFirst("m$", ""));
            assertTrue(metres >= previous);
            previous = metres;
            // The six farthest stops are the ones at the city's west end.
            assertTrue(!"상무지구".equals(((TextView) row.findViewById(R.id.tv_station_name)).getText().toString()));
        }
        // The first row's map button opens the nearby map. The intent carries the latitude
        // "35.1480" as gpsY and all 30 listed stops as a serialized list.
        nearest.findViewById(R.id.btn_map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRAroundMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("35.1480", map.getStringExtra("gpsY"));
        assertEquals(30, ((List<?>) map.getSerializableExtra("busStationList")).size());
    }

    @Test
    public void locationUseOffRequestsNoLocation() {
        nearbyTab();
        // With location use off, the tab registers no listener with the location manager.
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());
    }

    private BSRMainActivity nearbyTab() {
        BSRMainActivity main = startBehindCheck();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);
        waitFor(() -> main.findViewById(R.id.refresh_layout));
        return main;
    }
}
