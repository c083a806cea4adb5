// Stand-in for the Naver map SDK's UiSettings: the on/off flags of the map's built-in controls.
package com.naver.maps.map;

/**
 * Keeps the three control flags the app sets (s, z and q, as the app calls them); nothing is
 * drawn.
 */
public class UiSettings {
    private boolean s;
    private boolean z;
    private boolean q;

    UiSettings() {
    }

    public void s(boolean enabled) {
        s = enabled;
    }

    public void z(boolean enabled) {
        z = enabled;
    }

    public void q(boolean enabled) {
        q = enabled;
    }

    public boolean isS() {
        return s;
    }

    public boolean isZ() {
        return z;
    }

    public boolean isQ() {
        return q;
    }
}
