/*
 * Holds final references to the views of one route-stop row so callers reach them without id
 * lookups. A subclass resolves the views once and passes them to the protected constructor; the
 * references never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one stop of a route: the row layout, a direction arrow, the bus layout with its
 * icon, car number and low-floor texts, the turn-around mark and the stop name and ARS texts.
 */
public abstract class BusStationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView busIcon;

    @NonNull
    public final ImageView directionArrow;

    @NonNull
    public final LinearLayout busLayout;

    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView arsIdText;

    @NonNull
    public final TextView carNoText;

    @NonNull
    public final TextView lowFloorText;

    @NonNull
    public final TextView returnMark;

    @NonNull
    public final TextView stationNameText;

    /**
     * Takes every view already resolved by a subclass, grouped by view type and alphabetical
     * within a type rather than in layout order. The first three arguments go straight to
     * ViewDataBinding; ItemBusStationListBindingImpl passes 0 observed fields, because the row has
     * no variables.
     */
    protected BusStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView busIcon, ImageView directionArrow, LinearLayout busLayout,
        LinearLayout itemLayout, TextView arsIdText, TextView carNoText, TextView lowFloorText,
        TextView returnMark, TextView stationNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.busIcon = busIcon;
        this.directionArrow = directionArrow;
        this.busLayout = busLayout;
        this.itemLayout = itemLayout;
        this.arsIdText = arsIdText;
        this.carNoText = carNoText;
        this.lowFloorText = lowFloorText;
        this.returnMark = returnMark;
        this.stationNameText = stationNameText;
    }
}
