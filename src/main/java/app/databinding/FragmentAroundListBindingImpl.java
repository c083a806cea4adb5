/*
 * Finds the nearby list screen's two views once and stores them in FragmentAroundListBinding.
 * mapBindings fills a 2-slot array: the root SwipeRefreshLayout at 0 and the list at 1 through
 * sViewsWithIds. The private constructor casts them, ties the root to this binding and calls
 * invalidateAll. There are no layout variables, so a rebind only sets dirtyFlags back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.busrogwangju.R;

/**
 * Binding of fragment_around_list. The root SwipeRefreshLayout is refreshLayout.
 */
public class FragmentAroundListBindingImpl extends FragmentAroundListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public FragmentAroundListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 2 slots: index 0 for the root plus index 1, the only entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAroundListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // No separate root field is kept here; refreshLayout is the root, so the root's mapping
        // tag is cleared through it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
