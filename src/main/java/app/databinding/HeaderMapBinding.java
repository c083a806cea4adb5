package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header with an action button, a layout and title and subtitle texts. MapScreenBinding embeds it
 * as headerMap and forwards invalidation to it.
 */
public abstract class HeaderMapBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Fields are final and assigned only here. _localFieldCount is handed straight to
     * ViewDataBinding.
     */
    protected HeaderMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton actionButton, LinearLayout headerLayout, TextView titleText,
        TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
