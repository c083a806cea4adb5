/*
 * Abstract base exposing the widget dialog's stop texts, reload button, arrival list, loading
 * layout, ad container and the run-app and close buttons as public final fields. The subclass
 * supplies them in this constructor's alphabetical order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Widget dialog binding: stop texts, reload button, arrival list with its loading
 * layout, ad container and the run-app and close buttons.
 */
public abstract class ActivityBsrWidgetDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnRunApp;

    @NonNull
    public final ImageButton ibReload;

    @NonNull
    public final ListView lvArrival;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final TextView tvArsId;

    @NonNull
    public final TextView tvNextStation;

    @NonNull
    public final TextView tvStationName;

    /**
     * Parameter order must match the subclass's super call. tvArsId, tvNextStation and
     * tvStationName share a type, so swapping two of them would compile and show the wrong text.
     */
    protected ActivityBsrWidgetDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout adContainer, Button btnClose, Button btnRunApp,
        ImageButton ibReload, ListView lvArrival, FrameLayout progressLayout, TextView tvArsId,
        TextView tvNextStation, TextView tvStationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnClose = btnClose;
        this.btnRunApp = btnRunApp;
        this.ibReload = ibReload;
        this.lvArrival = lvArrival;
        this.progressLayout = progressLayout;
        this.tvArsId = tvArsId;
        this.tvNextStation = tvNextStation;
        this.tvStationName = tvStationName;
    }
}
