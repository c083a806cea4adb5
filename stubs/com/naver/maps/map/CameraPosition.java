// Stand-in for the Naver map SDK's CameraPosition: the camera's target and zoom.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/**
 * Where the camera looks and how far it is zoomed.
 */
public class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
