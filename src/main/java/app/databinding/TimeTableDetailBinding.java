/*
 * Holds two parallel groups of views, from and to, each a LinearLayout with time, low and etc
 * TextViews, as public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimeTableDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fromLayout;

    @NonNull
    public final LinearLayout toLayout;

    @NonNull
    public final TextView fromEtcText;

    @NonNull
    public final TextView fromLowText;

    @NonNull
    public final TextView fromTimeText;

    @NonNull
    public final TextView toEtcText;

    @NonNull
    public final TextView toLowText;

    @NonNull
    public final TextView toTimeText;

    protected TimeTableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout fromLayout, LinearLayout toLayout, TextView fromEtcText, TextView fromLowText,
        TextView fromTimeText, TextView toEtcText, TextView toLowText, TextView toTimeText) {
        // TimeTableDetailBindingImpl passes 0 here; within each group the parameters run etc, low,
        // time, the reverse of their slot order in the id table, so swapping two TextView
        // arguments compiles but crosses the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.fromLayout = fromLayout;
        this.toLayout = toLayout;
        this.fromEtcText = fromEtcText;
        this.fromLowText = fromLowText;
        this.fromTimeText = fromTimeText;
        this.toEtcText = toEtcText;
        this.toLowText = toLowText;
        this.toTimeText = toTimeText;
    }
}
