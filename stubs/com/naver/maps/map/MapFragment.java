// Stand-in for the Naver map SDK's MapFragment: a fragment that hands out its one NaverMap; it draws nothing.
package com.naver.maps.map;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Holds one map. getMapAsync hands it to the callback on the main thread, after the caller's
 * current work, unless the fragment has been destroyed by then.
 */
public class MapFragment extends Fragment {
    private final NaverMap map = new NaverMap();
    private boolean destroyed;

    public MapFragment() {
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        map.onDestroy();
        super.onDestroy();
    }
}
