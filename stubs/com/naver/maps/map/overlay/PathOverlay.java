// Stand-in for the Naver map SDK's PathOverlay: a line through coordinates, with its colours, width and pattern.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of at least two points.
 */
public class PathOverlay extends Overlay {
    private List<LatLng> coords = new ArrayList<>();

    public List<LatLng> getCoords() {
        return coords;
    }

    /** @throws IllegalArgumentException when coords has fewer than two points */
    public void setCoords(List<LatLng> coords) {
        if (coords.size() < 2) {
            throw new IllegalArgumentException("coords.size() < 2");
        }
        this.coords = new ArrayList<>(coords);
    }

    /**
     * This and the setters below are ignored here; the Naver SDK styles the drawn path with them.
     */
    public void setColor(int color) {
    }

    public void setOutlineColor(int color) {
    }

    public void setWidth(int width) {
    }

    public void setPatternImage(OverlayImage image) {
    }

    public void setPatternInterval(int interval) {
    }
}
