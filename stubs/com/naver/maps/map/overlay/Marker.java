// Stand-in for the Naver map SDK's Marker: a point overlay with size, icon and tint.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

/**
 * A marker at a position. getInfoWindow is the window open on it, or null.
 */
public class Marker extends Overlay {
    private LatLng position;
    private int iconTintColor;
    /** Set and cleared by InfoWindow.open and close. */
    InfoWindow infoWindow;

    /**
     * Ignored here, like height and icon; the Naver SDK sizes the marker with it.
     */
    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(OverlayImage icon) {
    }

    public int getIconTintColor() {
        return iconTintColor;
    }

    public void setIconTintColor(int color) {
        iconTintColor = color;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
