/*
 * Builds an AirListBinding for a layout that includes another layout, and keeps the two bindings
 * in step. mapBindings fills six slots: the root NestedScrollView, a FrameLayout container, the
 * included layout's own binding, and three views found by id. Invalidation, the pending check and
 * execution are each forwarded to airInfo, so the included panel updates in the same pass as its
 * parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.R;

public class AirListBindingImpl extends AirListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (containerLayout) holds one include of include_air_info whose binding goes to
        // slot 2, which is why slots 1 and 2 have no entry in the id table below; the table is
        // sized to the same six slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"include_air_info"}, new int[]{2}, new int[]{R.layout.include_air_info});
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_air, 3);
        sViewsWithIds.put(R.id.pb_loading_weather, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    @NonNull
    private final NestedScrollView rootScrollView;

    @NonNull
    private final FrameLayout containerLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public AirListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AirListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (AirInfoBinding) bindings[2], (ProgressBar) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[5]);
        // Makes this binding the parent of airInfo, so the child's rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.airInfo);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending work right after clearing this flag, so one
        // executePendingBindings on the parent also updates the included views.
        ViewDataBinding.executeBindingsOn(airInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0){
                return true;
            }
        }
        // Even with its own flag cleared, this binding reports pending work while airInfo still
        // has some.
        if (airInfo.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both rebind in the same scheduled pass.
        airInfo.invalidateAll();
        requestRebind();
    }
}
