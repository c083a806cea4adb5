/*
 * Gives favourite-list code final references to every view of one favourite row.
 * ItemFavoriteListBindingImpl sets them once through the protected constructor. Every row holds
 * both the stop part and the route part, and each part has its own memo and delete buttons, so
 * handlers can be attached per part.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one favourite: the row layout holding a stop part and a route part, each with
 * its texts and memo and delete buttons. The adapter shows one part per row.
 */
public abstract class FavoriteItemBinding extends ViewDataBinding {
    @NonNull
    public final Button busDeleteButton;

    @NonNull
    public final Button busMemoButton;

    @NonNull
    public final Button stationDeleteButton;

    @NonNull
    public final Button stationMemoButton;

    /**
     * Layout of the route part; it sits beside stationLayout in the same row.
     */
    @NonNull
    public final LinearLayout busLayout;

    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * Layout of the stop part; code filling a row decides between this part and busLayout.
     */
    @NonNull
    public final LinearLayout stationLayout;

    @NonNull
    public final TextView arsIdText;

    @NonNull
    public final TextView busMemoText;

    @NonNull
    public final TextView busRouteNameText;

    @NonNull
    public final TextView busTypeText;

    @NonNull
    public final TextView directionText;

    @NonNull
    public final TextView stationMemoText;

    @NonNull
    public final TextView stationNameText;

    /**
     * Fourteen views arrive grouped by type (buttons, layouts, texts) and alphabetical within each
     * type. ItemFavoriteListBindingImpl passes them from scattered array slots, so swapping two
     * same-typed arguments there would compile and bind the wrong view, for example a delete
     * button in place of a memo button.
     */
    protected FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button busDeleteButton, Button busMemoButton, Button stationDeleteButton,
        Button stationMemoButton, LinearLayout busLayout, LinearLayout itemLayout,
        LinearLayout stationLayout, TextView arsIdText, TextView busMemoText,
        TextView busRouteNameText, TextView busTypeText, TextView directionText,
        TextView stationMemoText, TextView stationNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.busDeleteButton = busDeleteButton;
        this.busMemoButton = busMemoButton;
        this.stationDeleteButton = stationDeleteButton;
        this.stationMemoButton = stationMemoButton;
        this.busLayout = busLayout;
        this.itemLayout = itemLayout;
        this.stationLayout = stationLayout;
        this.arsIdText = arsIdText;
        this.busMemoText = busMemoText;
        this.busRouteNameText = busRouteNameText;
        this.busTypeText = busTypeText;
        this.directionText = directionText;
        this.stationMemoText = stationMemoText;
        this.stationNameText = stationNameText;
    }
}
