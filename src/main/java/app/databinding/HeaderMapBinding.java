package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header with a back button, a layout, a title and a traffic toggle. MapScreenBinding embeds it
 * as headerMap and forwards invalidation to it.
 */
public abstract class HeaderMapBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView trafficButton;

    /**
     * Fields are final and assigned only here. _localFieldCount is handed straight to
     * ViewDataBinding.
     */
    protected HeaderMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, LinearLayout headerLayout, TextView titleText,
        TextView trafficButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.trafficButton = trafficButton;
    }
}
