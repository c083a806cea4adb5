// Stand-in for the Naver map SDK's CompassView: a compass widget tied to a map; it draws nothing.
package com.naver.maps.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.naver.maps.map.NaverMap;

/**
 * Shows the map's bearing in the real SDK; here it does nothing.
 */
public class CompassView extends FrameLayout {
    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the Naver SDK binds the compass to this map.
     */
    public void setMap(NaverMap map) {
    }
}
