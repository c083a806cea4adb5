/*
 * Gives the nearby stops screen final references to its list and to the pull-to-refresh layout
 * around it. Both are set once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Nearby stops list binding: the list inside its pull-to-refresh layout.
 */
public abstract class FragmentAroundListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * refreshLayout is also the root view, because FragmentAroundListBindingImpl passes its array
     * slot 0 here.
     */
    protected FragmentAroundListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
