/*
 * Holds a list screen's two ProgressBars and RecyclerView, plus airInfo, the AirInfoBinding of an
 * included layout, so that layout's views are reached as airInfo.pm10Text and the like; each field
 * is set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AirListBinding extends ViewDataBinding {
    @NonNull
    public final AirInfoBinding airInfo;

    @NonNull
    public final ProgressBar airLoadingBar;

    @NonNull
    public final ProgressBar weatherLoadingBar;

    @NonNull
    public final RecyclerView recyclerView;

    protected AirListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AirInfoBinding airInfo, ProgressBar airLoadingBar, ProgressBar weatherLoadingBar,
        RecyclerView recyclerView) {
        // AirListBindingImpl passes 1 here, where the bindings without an include pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.airInfo = airInfo;
        this.airLoadingBar = airLoadingBar;
        this.weatherLoadingBar = weatherLoadingBar;
        this.recyclerView = recyclerView;
    }
}
