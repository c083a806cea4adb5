// Stand-in for the Naver map SDK's CameraUpdate: a camera move to apply with NaverMap.moveCamera.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/**
 * A scroll to a target that keeps the zoom. The move is applied at once; nothing is animated.
 */
public class CameraUpdate {
    final LatLng target;

    private CameraUpdate(LatLng target) {
        this.target = target;
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return new CameraUpdate(target);
    }

    public CameraUpdate animate(CameraAnimation animation) {
        return this;
    }
}
