/*
 * Abstract base holding one nearby-stop row's views as public final fields. Holding them saves a
 * view lookup each time the row is refilled for another stop.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one nearby stop: the row layout, a map button and the name, ARS number,
 * direction and distance texts.
 */
public abstract class AroundListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button mapButton;

    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView arsIdText;

    @NonNull
    public final TextView directionText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView stationNameText;

    /**
     * The TextViews arrive in alphabetical order: arsIdText, directionText, distanceText,
     * stationNameText. Swapping two of them would compile but fill the wrong text.
     */
    protected AroundListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button mapButton, LinearLayout itemLayout, TextView arsIdText, TextView directionText,
        TextView distanceText, TextView stationNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapButton = mapButton;
        this.itemLayout = itemLayout;
        this.arsIdText = arsIdText;
        this.directionText = directionText;
        this.distanceText = distanceText;
        this.stationNameText = stationNameText;
    }
}
