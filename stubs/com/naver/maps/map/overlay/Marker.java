// Stand-in for the Naver map SDK's Marker: a point overlay with size, icon and tint.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

/**
 * A marker at a position. getInfoWindow is the window open on it, or null.
 */
public class Marker extends Overlay {
    private int width;
    private int height;
    private LatLng position;
    private OverlayImage icon;
    private int iconTintColor;
    /** Set and cleared by InfoWindow.open and close. */
    InfoWindow infoWindow;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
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
