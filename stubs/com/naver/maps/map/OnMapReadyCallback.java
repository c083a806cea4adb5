// Stand-in for the Naver map SDK's OnMapReadyCallback: receives the map once it exists.
package com.naver.maps.map;

/**
 * Called on the main thread with the fragment's map.
 */
public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
