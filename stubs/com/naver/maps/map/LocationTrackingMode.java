// Stand-in for the Naver map SDK's LocationTrackingMode: how the map follows the user's location.
package com.naver.maps.map;

/**
 * None turns location off; NoFollow shows it.
 */
public enum LocationTrackingMode {
    None,
    NoFollow
}
