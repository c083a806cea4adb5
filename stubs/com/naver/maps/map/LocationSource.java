// Stand-in for the Naver map SDK's LocationSource: what gives the map the user's location.
package com.naver.maps.map;

import android.location.Location;

/**
 * The map activates the source while location tracking is on and deactivates it when it ends.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
