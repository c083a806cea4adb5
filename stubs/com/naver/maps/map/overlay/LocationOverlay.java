// Stand-in for the Naver map SDK's LocationOverlay: the map's marker of the user's location.
package com.naver.maps.map.overlay;

/**
 * Belongs to one map.
 */
public class LocationOverlay extends Overlay {
}
