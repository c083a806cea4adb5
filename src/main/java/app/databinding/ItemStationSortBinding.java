/*
 * Exposes the three views of the arrival list's sort row as public final fields. The root layout
 * is not among them, and the Impl subclass supplies the views from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Sort row of the arrival list: the update time text, the current sort order text and the button
 * that switches the order.
 */
public abstract class ItemStationSortBinding extends ViewDataBinding {
    @NonNull
    public final Button sortButton;

    @NonNull
    public final TextView tvSortOrder;

    @NonNull
    public final TextView tvUpdateTime;

    protected ItemStationSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button sortButton, TextView tvSortOrder, TextView tvUpdateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortButton = sortButton;
        this.tvSortOrder = tvSortOrder;
        this.tvUpdateTime = tvUpdateTime;
    }
}
