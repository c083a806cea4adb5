// Stand-in for the Naver map SDK's InfoWindow: a window opened on a marker, whose text comes from its adapter.
package com.naver.maps.map.overlay;

import android.content.Context;

import com.naver.maps.geometry.LatLng;

/**
 * Opened on a marker it joins that marker's map; closed it leaves it. A marker holds at most one
 * open window.
 */
public class InfoWindow extends Overlay {
    private Adapter adapter;
    private Marker marker;

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The position is ignored here, whereas the SDK places the window there when it is opened on a
     * map.
     */
    public void setPosition(LatLng position) {
    }

    public void open(Marker marker) {
        if (this.marker != null && this.marker != marker) {
            this.marker.infoWindow = null;
        }
        if (marker.infoWindow != null && marker.infoWindow != this) {
            marker.infoWindow.close();
        }
        this.marker = marker;
        marker.infoWindow = this;
        setMap(marker.getMap());
    }

    public void close() {
        if (marker != null) {
            marker.infoWindow = null;
            marker = null;
        }
        setMap(null);
    }

    /** The text the adapter gives for this window, or null when it is not a text adapter. */
    public CharSequence getText() {
        return adapter instanceof DefaultTextAdapter ? ((DefaultTextAdapter) adapter).getText(this) : null;
    }

    /** Supplies a window's content. */
    public abstract static class Adapter {
    }

    /** An adapter whose content is a text. */
    public abstract static class DefaultTextAdapter extends Adapter {
        /** The real adapter styles its text with the context; nothing is drawn here. */
        protected DefaultTextAdapter(Context context) {
        }

        public abstract CharSequence getText(InfoWindow infoWindow);
    }
}
