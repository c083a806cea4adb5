// Stand-in for the Naver map SDK's LatLng: a latitude/longitude pair.
package com.naver.maps.geometry;

/**
 * A point on the map in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
