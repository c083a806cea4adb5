// Stand-in for the Naver map SDK's UiSettings: the on/off flags of the map's built-in controls.
package com.naver.maps.map;

/**
 * Takes the three control flags the app sets (s, z and q, as the app calls them) and keeps
 * none; nothing is drawn.
 */
public class UiSettings {
    UiSettings() {
    }

    public void s(boolean enabled) {
    }

    public void z(boolean enabled) {
    }

    public void q(boolean enabled) {
    }
}
