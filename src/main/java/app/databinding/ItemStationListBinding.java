/*
 * Abstract row binding for a stop list item: it stores the row's five views as public final fields
 * that callers read directly, and the Impl subclass finds them in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one stop in a search list: the row layout, a map button and the name, ARS
 * number and direction texts.
 */
public abstract class ItemStationListBinding extends ViewDataBinding {
    @NonNull
    public final Button mapButton;

    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvArsId;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvStationName;

    /**
     * _localFieldCount is the number of observed variables, which the Impl passes as 0; the view
     * arguments are stored as given.
     */
    protected ItemStationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button mapButton, LinearLayout itemLayout, TextView tvArsId, TextView tvDirection,
        TextView tvStationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapButton = mapButton;
        this.itemLayout = itemLayout;
        this.tvArsId = tvArsId;
        this.tvDirection = tvDirection;
        this.tvStationName = tvStationName;
    }
}
