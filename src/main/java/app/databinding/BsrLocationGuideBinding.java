/*
 * Abstract base exposing the location guide screen's close button.
 * ActivityBsrLocationGuideBindingImpl passes the ImageButton mapped from ib_close.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Location guide screen binding: its close button.
 */
public abstract class BsrLocationGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;

    protected BsrLocationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }
}
