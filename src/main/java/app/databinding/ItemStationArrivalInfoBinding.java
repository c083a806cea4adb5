/*
 * Gives arrival list code final references to one arrival row's views, set once by a subclass
 * through the protected constructor and never reassigned. Three of them, arriveSoonView and the
 * two route colour views, are plain View fields. The layout may therefore use any view type for
 * them, and code gets only View-level methods such as background or visibility changes without a
 * cast.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Arrival row of a stop: the clickable route layout with its colour bar, route name and detail,
 * low-floor mark, arrival time with its arriving-soon mark, current stop and remaining stops, and
 * a colour line under the row.
 */
public abstract class ItemStationArrivalInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutRoute;

    @NonNull
    public final TextView lowBusView;

    @NonNull
    public final TextView tvArrivalTime;

    @NonNull
    public final TextView tvCurrentStop;

    @NonNull
    public final TextView tvRemainStop;

    @NonNull
    public final TextView tvRouteDetail;

    @NonNull
    public final TextView tvRouteName;

    @NonNull
    public final View arriveSoonView;

    @NonNull
    public final View viewRouteColor;

    @NonNull
    public final View viewRouteColorLine;

    /**
     * Parameters are grouped by type and alphabetical within a type, so six TextView arguments sit
     * side by side and a swapped pair would compile but fill the wrong text.
     */
    protected ItemStationArrivalInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout layoutRoute, TextView lowBusView,
        TextView tvArrivalTime, TextView tvCurrentStop, TextView tvRemainStop,
        TextView tvRouteDetail, TextView tvRouteName, View arriveSoonView, View viewRouteColor,
        View viewRouteColorLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoute = layoutRoute;
        this.lowBusView = lowBusView;
        this.tvArrivalTime = tvArrivalTime;
        this.tvCurrentStop = tvCurrentStop;
        this.tvRemainStop = tvRemainStop;
        this.tvRouteDetail = tvRouteDetail;
        this.tvRouteName = tvRouteName;
        this.arriveSoonView = arriveSoonView;
        this.viewRouteColor = viewRouteColor;
        this.viewRouteColorLine = viewRouteColorLine;
    }
}
