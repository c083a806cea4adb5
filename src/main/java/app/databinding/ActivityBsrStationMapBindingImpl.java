/*
 * Builds the single stop map screen from a three-slot array containing the root FrameLayout, the
 * header include's binding and the CompassView. The header is a child binding, so invalidateAll,
 * hasPendingBindings and executeBindings each forward to includeToolbar, keeping parent and header
 * in step through one rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.widget.CompassView;
import com.galvedex.busrogwangju.R;

/**
 * Binding of activity_bsr_station_map. The header include sits in the root FrameLayout
 * (index 0) and its binding lands in bindings[1].
 */
public class ActivityBsrStationMapBindingImpl extends ActivityBsrStationMapBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_header_map"}, new int[]{1}, new int[]{R.layout.include_header_map});
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_widget, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrStationMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Three slots: the root at 0, the header binding at 1, and map_widget at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBsrStationMapBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Uses a local field count of 1 where the plain screens use 0. The header comes in as a
        // binding object rather than a View.
        super(bindingComponent, root, 1, (HeaderMapBinding) bindings[1], (CompassView) bindings[2]);
        // Registers this binding as the header's container, so rebinds the header requests go
        // through here.
        setContainedBinding(this.includeToolbar);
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
        // After clearing its own flag, executes the header's bindings so they are applied in the
        // same pass.
        ViewDataBinding.executeBindingsOn(includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0){
                return true;
            }
        }
        // A pending header keeps this binding pending even when its own flag is 0.
        if (includeToolbar.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit value differs from the plain screens, but only a non-zero test reads it.
            dirtyFlags = 0x2L;
        }
        // The header is invalidated first, so the single rebind requested next covers both
        // bindings.
        includeToolbar.invalidateAll();
        requestRebind();
    }
}
