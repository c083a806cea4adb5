/*
 * Gives the arrival list's air quality row final references to its views.
 * ItemStationAirBindingImpl sets them once through the protected constructor, and they are never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Air quality row of the arrival list: the row layout, the measuring time text and one card each
 * for PM10 and PM2.5 with a title and a grade text.
 */
public abstract class ItemStationAirBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardPm10;

    @NonNull
    public final CardView cardPm25;

    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout layoutAir;

    @NonNull
    public final TextView tvAirTime;

    @NonNull
    public final TextView tvPm10Grade;

    @NonNull
    public final TextView tvPm10Title;

    @NonNull
    public final TextView tvPm25Grade;

    @NonNull
    public final TextView tvPm25Title;

    /**
     * Parameters come grouped by type and alphabetical within a type, so tvPm10Grade precedes
     * tvPm10Title. The caller therefore passes the grade slot before the title slot; swapping
     * same-typed arguments would compile but put a title where a grade belongs.
     */
    protected ItemStationAirBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardPm10, CardView cardPm25, LinearLayout layoutAir, TextView tvAirTime,
        TextView tvPm10Grade, TextView tvPm10Title, TextView tvPm25Grade, TextView tvPm25Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPm10 = cardPm10;
        this.cardPm25 = cardPm25;
        this.layoutAir = layoutAir;
        this.tvAirTime = tvAirTime;
        this.tvPm10Grade = tvPm10Grade;
        this.tvPm10Title = tvPm10Title;
        this.tvPm25Grade = tvPm25Grade;
        this.tvPm25Title = tvPm25Title;
    }
}
