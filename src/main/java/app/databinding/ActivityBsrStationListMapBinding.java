/*
 * Abstract base exposing the route stops map screen's included header binding and its CompassView
 * as final fields, both supplied by the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.widget.CompassView;

/**
 * Route stops map screen binding: the included map header and the compass widget.
 */
public abstract class ActivityBsrStationListMapBinding extends ViewDataBinding {
    /**
     * A child binding built from include_header_map, not a View.
     */
    @NonNull
    public final HeaderMapBinding includeToolbar;

    @NonNull
    public final CompassView mapWidget;

    protected ActivityBsrStationListMapBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HeaderMapBinding includeToolbar, CompassView mapWidget) {
        // Both references are stored once, and the subclass then registers includeToolbar as its
        // contained binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.mapWidget = mapWidget;
    }
}
