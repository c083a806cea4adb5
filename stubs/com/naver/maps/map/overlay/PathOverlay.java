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
    private int color;
    private int outlineColor;
    private int width;
    private OverlayImage patternImage;
    private int patternInterval;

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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public OverlayImage getPatternImage() {
        return patternImage;
    }

    public void setPatternImage(OverlayImage image) {
        patternImage = image;
    }

    public int getPatternInterval() {
        return patternInterval;
    }

    public void setPatternInterval(int interval) {
        patternInterval = interval;
    }
}
