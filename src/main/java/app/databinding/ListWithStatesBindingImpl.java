/*
 * Builds a ListWithStatesBinding by letting mapBindings place the root and five id-mapped views
 * into six slots, then casting those slots into the parent's fields. With nothing to bind, the
 * three overridden methods keep only a lock-guarded flag of whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.R;

public class ListWithStatesBindingImpl extends ListWithStatesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_view, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
        sViewsWithIds.put(R.id.ll_searching, 3);
        sViewsWithIds.put(R.id.ll_no_result, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ListWithStatesBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListWithStatesBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // noResultLayout, the second argument, comes from slot 4 (ll_no_result), and
        // searchingLayout, the third, from slot 3 (ll_searching); the table and these casts must
        // change together or the state layouts get swapped.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (NestedScrollView) bindings[1], (RecyclerView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that marked the root for mapBindings once mapping is done.
        this.rootLayout.setTag(null);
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
        // Any non-zero value marks the binding dirty; executeBindings resets it to 0 without
        // reading which bits were set.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
