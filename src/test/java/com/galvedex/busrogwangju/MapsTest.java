/*
 * Opens the route map, the stop map and the nearby map with Robolectric and inspects the overlays
 * on their Naver map. Each screen hands out its NaverMap asynchronously from the MapFragment under
 * fm_map. mapOf registers a callback and waits through the inherited waitFor until the callback
 * fires; overlays are then read back from the map and filtered by class. Marker clicks toggle info
 * windows, and a click on an open window starts the stop-arrival screen, whose extras are checked.
 * Traffic is the "ctt" layer group, switched by tv_traffic. Two tests also tap that view before
 * the map exists, to show the tap is ignored.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.activity.BSRAroundMapActivity;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.activity.BSRStationListMapActivity;
import com.galvedex.busrogwangju.activity.BSRStationMapActivity;
import com.galvedex.busrogwangju.model.AroundList;
import com.galvedex.busrogwangju.model.BusStationListV2;
import com.google.gson.Gson;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;
import com.naver.maps.map.overlay.PathOverlay;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The route map, the stop map and the nearby map. */
public class MapsTest extends AppTestBase {

    @Test
    public void routeMapFromTheRouteScreenMarksItsStopsAlongAPathAndOpensTheirArrivals() {
        startBehindCheck();
        // Route 7002 is 간선25, with 17 stops in the test data. The map screen is built from the
        // intent that the route screen starts from its menu, so the route's stops must be loaded
        // first.
        Intent intent = new Intent(app, BSRBusInfoActivity.class).putExtra("busRouteId", "7002")
                .putExtra("busRouteNm", "간선25").putExtra("busRouteType", "2");
        BSRBusInfoActivity route = Robolectric.buildActivity(BSRBusInfoActivity.class, intent).setup().get();
        RecyclerView stops = route.findViewById(R.id.rv_list);
        // The route list holds the 17 stops plus a footer row, so at least 17 items means the
        // stops are in.
        waitFor(() -> stops.getAdapter().getItemCount() >= 17);
        shadowOf(route).clickMenuItem(R.id.action_map_station);
        BSRStationListMapActivity screen = Robolectric.buildActivity(BSRStationListMapActivity.class,
                shadowOf(route).getNextStartedActivity()).setup().get();
        NaverMap map = mapOf(screen);

        // The map gets one marker per stop and a single path through all 17 positions. The first
        // stop is at latitude 35.1600, and the camera starts on it.
        List<Marker> markers = of(map, Marker.class);
        assertEquals(17, markers.size());
        assertEquals(17, of(map, PathOverlay.class).get(0).getCoords().size());
        assertEquals(35.1600, markers.get(0).getPosition().latitude, 0);
        assertEquals(35.1600, map.getCameraPosition().target.latitude, 0);
        // Marker 8's window shows the stop name and stop number on two lines. Clicking marker 0
        // then closes it, so only one window is open at a time.
        markers.get(8).performClick();
        assertEquals("전남대후문\n20114", markers.get(8).getInfoWindow().getText().toString());
        markers.get(0).performClick();
        assertNull(markers.get(8).getInfoWindow());
        // A tap on an open window starts the arrival screen with that stop's id and name as
        // extras.
        markers.get(0).getInfoWindow().performClick();
        Intent arrivals = shadowOf(screen).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), arrivals.getComponent().getClassName());
        assertEquals("1011", arrivals.getStringExtra("bstopid"));
        assertEquals("광주시청", arrivals.getStringExtra("stName"));
        // A second click on the same marker closes its window.
        markers.get(0).performClick();
        assertNull(markers.get(0).getInfoWindow());
    }

    /** A stop at 0/0 gets no marker; the camera goes to the first located stop; one stop makes no path; traffic waits for the map. */
    @Test
    public void routeMapSkipsStopsWithoutPosition() {
        // Gson parses this unquoted, single-quoted JSON leniently into a two-stop route: the first
        // stop at 0/0, the second at 35.15/126.91.
        BusStationListV2 route = new Gson().fromJson("{list:[{LATITUDE:'0',LONGITUDE:'0'},"
                + "{LATITUDE:'35.15',LONGITUDE:'126.91'}]}", BusStationListV2.class);
        Intent intent = new Intent(app, BSRStationListMapActivity.class).putExtra("busStationList", route.getList());
        // The tap runs on a separate instance that is only created. The test passes that step as
        // long as the tap throws nothing.
        tapTrafficBeforeTheMapIsReady(BSRStationListMapActivity.class, intent);
        NaverMap map = mapOf(Robolectric.buildActivity(BSRStationListMapActivity.class, intent).setup().get());
        List<Marker> markers = of(map, Marker.class);
        // The 0/0 stop is dropped, leaving one marker at 35.15. A single located stop gives too
        // few points for a path, so no PathOverlay is added.
        assertEquals(1, markers.size());
        assertEquals(35.15, markers.get(0).getPosition().latitude, 0);
        assertEquals(35.15, map.getCameraPosition().target.latitude, 0);
        assertTrue(of(map, PathOverlay.class).isEmpty());
    }

    @Test
    public void stopMapShowsTheStopWithItsWindowOpenAndTheCameraThere() {
        // The position arrives as strings, with gpsX as longitude and gpsY as latitude, so
        // "35.1480" becomes the marker's latitude.
        Intent intent = new Intent(app, BSRStationMapActivity.class).putExtra("stName", "문화전당역")
                .putExtra("arsId", "10106").putExtra("gpsX", "126.9185").putExtra("gpsY", "35.1480");
        BSRStationMapActivity screen = Robolectric.buildActivity(BSRStationMapActivity.class, intent).setup().get();
        NaverMap map = mapOf(screen);
        List<Marker> markers = of(map, Marker.class);
        assertEquals(1, markers.size());
        assertEquals(35.1480, markers.get(0).getPosition().latitude, 0);
        // Unlike the route map, this window opens without a click and shows only the stop name.
        // One click closes it.
        assertEquals("문화전당역", markers.get(0).getInfoWindow().getText().toString());
        assertEquals(35.1480, map.getCameraPosition().target.latitude, 0);
        markers.get(0).performClick();
        assertNull(markers.get(0).getInfoWindow());
        trafficTogglesAndBackFinishes(screen, map);
    }

    /** The given stop is highlighted; a tap toggles its window and closes the others; a window opens arrivals. */
    @Test
    public void nearbyMapHighlightsTheGivenStopAndTogglesWindowsOneAtATime() {
        ArrayList<AroundList> stops = new ArrayList<>();
        // Each row is id, ars number, latitude and name, and both stops share longitude 126.92.
        // The intent's 35.1460/126.92 is 동구청's position, and that stop is drawn red, opens its
        // window and gets the camera.
        for (String[] s : new String[][]{{"1006", "10106", "35.1480", "문화전당역"}, {"1030", "40-130", "35.1460", "동구청"}}) {
            AroundList stop = new AroundList();
            stop.setBstopId(s[0]);
            stop.setBstopArsno(s[1]);
            stop.setGpsY(s[2]);
            stop.setBstopNm(s[3]);
            stop.setGpsX("126.92");
            stops.add(stop);
        }
        Intent intent = new Intent(app, BSRAroundMapActivity.class).putExtra("gpsY", "35.1460")
                .putExtra("gpsX", "126.92").putExtra("busStationList", stops);
        tapTrafficBeforeTheMapIsReady(BSRAroundMapActivity.class, intent);
        BSRAroundMapActivity screen = Robolectric.buildActivity(BSRAroundMapActivity.class, intent).setup().get();
        NaverMap map = mapOf(screen);
        List<Marker> markers = of(map, Marker.class);
        assertEquals(2, markers.size());
        assertEquals(Color.RED, markers.get(1).getIconTintColor());
        assertFalse(markers.get(0).getIconTintColor() == Color.RED);
        assertEquals("동구청\n40-130", markers.get(1).getInfoWindow().getText().toString());
        assertEquals(35.1460, map.getCameraPosition().target.latitude, 0);

        // The clicks close marker 1's window and reopen it. Clicking marker 0 then closes marker
        // 1's window, and the last click reopens it so the window can be tapped.
        markers.get(1).performClick();
        assertNull(markers.get(1).getInfoWindow());
        markers.get(1).performClick();
        markers.get(0).performClick();
        assertNull(markers.get(1).getInfoWindow());
        markers.get(1).performClick();
        markers.get(1).getInfoWindow().performClick();
        Intent arrivals = shadowOf(screen).getNextStartedActivity();
        assertEquals("1030", arrivals.getStringExtra("bstopid"));
        // The arrival intent carries the ars number with its hyphen removed: "40-130" becomes
        // "40130".
        assertEquals("40130", arrivals.getStringExtra("arsId"));
        trafficTogglesAndBackFinishes(screen, map);
    }

    private static NaverMap mapOf(AppCompatActivity screen) {
        // A one-element array lets the callback lambda store the map, because a lambda can only
        // capture effectively final locals.
        NaverMap[] map = new NaverMap[1];
        ((MapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fm_map)).getMapAsync(m -> map[0] = m);
        return waitFor(() -> map[0]);
    }

    private static <T extends Overlay> List<T> of(NaverMap map, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // isInstance also accepts subclasses. The map's own overlay order is kept, which the
            // tests rely on when they index markers in stop order.
            if (kind.isInstance(overlay)) found.add(kind.cast(overlay));
        }
        return found;
    }

    /** The screen is only created, so its map is not handed over yet: the tap does nothing. */
    private static void tapTrafficBeforeTheMapIsReady(Class<? extends Activity> screen, Intent intent) {
        Robolectric.buildActivity(screen, intent).create().get().findViewById(R.id.tv_traffic).performClick();
    }

    private static void trafficTogglesAndBackFinishes(Activity screen, NaverMap map) {
        screen.findViewById(R.id.tv_traffic).performClick();
        // Each tap flips the "ctt" layer group, so two taps leave it off again. The back button
        // then finishes the screen.
        assertTrue(map.isLayerGroupEnabled("ctt"));
        screen.findViewById(R.id.tv_traffic).performClick();
        assertFalse(map.isLayerGroupEnabled("ctt"));
        screen.findViewById(R.id.ib_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
