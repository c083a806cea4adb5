/*
 * Holds the footer row's only view as a public final field, which the Impl subclass fills once
 * from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Footer row of the route stop list and the arrival list: one button, which is the row itself.
 */
public abstract class ItemStationFooterBinding extends ViewDataBinding {
    @NonNull
    public final Button footerButton;

    protected ItemStationFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button footerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
    }
}
