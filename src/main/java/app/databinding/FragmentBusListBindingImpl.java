/*
 * Finds the route search screen's views once and stores them in FragmentBusListBinding.
 * mapBindings fills a 6-slot array from the inflated tree, with the root FrameLayout at 0 and the
 * ids in sViewsWithIds at 1 to 5. The private constructor casts each slot, ties the root to this
 * binding and requests a first rebind. executeBindings has no variables to apply and only clears
 * dirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.R;

/**
 * Binding of fragment_bus_list.
 */
public class FragmentBusListBindingImpl extends FragmentBusListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_layout, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.error_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * Root FrameLayout, kept only in this class because FragmentBusListBinding has no field for
     * it.
     */
    @NonNull
    private final FrameLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public FragmentBusListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBusListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots go in superclass parameter order, not index order: 3 and 4 are the empty and error
        // texts, 2 is the progress bar, 5 is the list and 1 is the state layout.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[2], (RecyclerView) bindings[5], (LinearLayout) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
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
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
