/*
 * Gives route search code final references to the list and to the loading, empty and error views
 * inside the state layout. All are set once through the protected constructor and never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Route search list binding: the list, and a state layout holding the loading, empty
 * and error views.
 */
public abstract class FragmentBusListBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout stateLayout;

    /**
     * Arguments arrive grouped by type and alphabetical within each type. emptyView and errorView
     * are both TextView, so swapping them at the call site would compile and show the wrong
     * message.
     */
    protected FragmentBusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyView, TextView errorView, ProgressBar loadingView, RecyclerView recyclerView,
        LinearLayout stateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }
}
