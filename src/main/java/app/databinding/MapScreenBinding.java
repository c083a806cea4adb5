/*
 * Exposes a map CompassView and headerMap, the HeaderMapBinding of an included header layout, so
 * header views are reached as headerMap.backButton and so on rather than as fields of this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.widget.CompassView;

public abstract class MapScreenBinding extends ViewDataBinding {
    @NonNull
    public final CompassView compass;

    @NonNull
    public final HeaderMapBinding headerMap;

    protected MapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CompassView compass, HeaderMapBinding headerMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compass = compass;
        this.headerMap = headerMap;
    }
}
