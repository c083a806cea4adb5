// Stand-in for the Naver map SDK's Overlay: something put on a map, with visibility and a click listener.
package com.naver.maps.map.overlay;

import com.naver.maps.map.NaverMap;

/**
 * Base of markers, info windows and paths. Nothing is drawn, so clicks come only through
 * performClick.
 */
public abstract class Overlay {
    private NaverMap map;
    private OnClickListener onClickListener;

    public NaverMap getMap() {
        return map;
    }

    /** Moves this overlay onto the map, or off any map when null. */
    public void setMap(NaverMap map) {
        if (this.map == map) {
            return;
        }
        if (this.map != null) {
            this.map.removeOverlay(this);
        }
        this.map = map;
        if (map != null) {
            map.addOverlay(this);
        }
    }

    /**
     * Ignored by this stub; in the Naver SDK a hidden overlay is not drawn or clicked.
     */
    public void setVisible(boolean visible) {
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /** Clicks this overlay as a tap would: calls the listener and returns whether it consumed it. */
    public boolean performClick() {
        return onClickListener != null && onClickListener.onClick(this);
    }

    public interface OnClickListener {
        boolean onClick(Overlay overlay);
    }
}
