// Stand-in for the Naver map SDK's OverlayImage: an image for markers and paths, named by its drawable.
package com.naver.maps.map.overlay;

/**
 * Refers to a drawable resource; it is never decoded here.
 */
public class OverlayImage {
    private final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }
}
