/*
 * Holds five views of one layout, a RecyclerView, a NestedScrollView and three LinearLayouts named
 * for empty, no-result and searching states, as public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithStatesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout noResultLayout;

    @NonNull
    public final LinearLayout searchingLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    protected ListWithStatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyLayout, LinearLayout noResultLayout, LinearLayout searchingLayout,
        NestedScrollView nestedScrollView, RecyclerView recyclerView) {
        // ListWithStatesBindingImpl passes the three LinearLayouts in the order empty, no-result,
        // searching, which is not their order in its id table, so argument order alone decides
        // which view each field gets.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.noResultLayout = noResultLayout;
        this.searchingLayout = searchingLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
    }
}
