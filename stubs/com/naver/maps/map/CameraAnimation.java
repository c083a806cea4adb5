// Stand-in for the Naver map SDK's CameraAnimation: how a camera move is animated.
package com.naver.maps.map;

/**
 * Animation kinds of a camera update; nothing is animated here.
 */
public enum CameraAnimation {
    Linear
}
