// Stand-in for the Naver map SDK's LocationOverlay: the map's marker of the user's location.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

/**
 * Belongs to one map and is hidden until shown; the map moves it to each reported location.
 */
public class LocationOverlay extends Overlay {
    private LatLng position;

    public LocationOverlay() {
        setVisible(false);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
