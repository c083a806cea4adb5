/*
 * Gives dialog code direct, final references to the time table dialog's views.
 * DialogTimeTableBindingImpl looks the views up once and hands them to the protected constructor,
 * after which they never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Time table dialog binding: stop name, weekday and holiday buttons, the list with
 * its progress bar, and the close button.
 */
public abstract class DialogTimeTableBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnHoliday;

    @NonNull
    public final Button btnNormal;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvStationName;

    /**
     * Parameters are grouped by view type and alphabetical within a type, so btnClose comes first
     * even though DialogTimeTableBindingImpl finds it in array slot 6. A swapped pair of
     * same-typed arguments would compile and silently bind the wrong view.
     */
    protected DialogTimeTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnClose, Button btnHoliday, Button btnNormal, ProgressBar progressBar,
        RecyclerView recyclerView, TextView tvStationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnHoliday = btnHoliday;
        this.btnNormal = btnNormal;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvStationName = tvStationName;
    }
}
