// Stand-in for the Naver map SDK's OverlayImage: an image for markers and paths, named by its drawable.
package com.naver.maps.map.overlay;

/**
 * Made from a drawable resource, which is never read here.
 */
public class OverlayImage {
    private OverlayImage() {
    }

    /**
     * Drops resourceId; the SDK's image keeps it.
     */
    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage();
    }
}
