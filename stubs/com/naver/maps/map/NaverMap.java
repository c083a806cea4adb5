// Stand-in for the Naver map SDK's NaverMap: keeps the map state the app sets (camera, layers, overlays, location) and draws nothing.
package com.naver.maps.map;

import android.location.Location;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.LocationOverlay;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One map, created by its MapFragment. While the tracking mode is not None the location source
 * is active.
 */
public class NaverMap {
    private final UiSettings uiSettings = new UiSettings();
    private final LocationOverlay locationOverlay = new LocationOverlay();
    private final Set<String> enabledLayerGroups = new HashSet<>();
    private final List<Overlay> overlays = new ArrayList<>();
    // The SDK's default camera: Seoul City Hall at zoom 14.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666102, 126.9783881), 14);
    private LocationSource locationSource;
    private LocationTrackingMode locationTrackingMode = LocationTrackingMode.None;
    private boolean sourceActive;

    /**
     * Reported locations are dropped here, whereas the SDK moves the location overlay to them.
     */
    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    NaverMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationOverlay getLocationOverlay() {
        return locationOverlay;
    }

    public void setLocationSource(LocationSource source) {
        deactivateSource();
        locationSource = source;
        updateSource();
    }

    public void setLocationTrackingMode(LocationTrackingMode mode) {
        locationTrackingMode = mode;
        updateSource();
    }

    /** Activates the source while tracking is on, deactivates it when tracking is None. */
    private void updateSource() {
        if (locationTrackingMode == LocationTrackingMode.None) {
            deactivateSource();
        } else if (!sourceActive && locationSource != null) {
            sourceActive = true;
            locationSource.activate(locationListener);
        }
    }

    private void deactivateSource() {
        if (sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    /** Called when the fragment goes away: the location source is released. */
    void onDestroy() {
        deactivateSource();
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
        if (enabled) {
            enabledLayerGroups.add(group);
        } else {
            enabledLayerGroups.remove(group);
        }
    }

    public boolean isLayerGroupEnabled(String group) {
        return enabledLayerGroups.contains(group);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, cameraPosition.zoom);
    }

    /** The overlays on this map (markers, open info windows, paths), in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Called by Overlay.setMap; put an overlay on a map with setMap. */
    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
    }

    /** Called by Overlay.setMap. */
    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
