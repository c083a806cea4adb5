/*
 * Builds a StationBinding from an inflated tree: mapBindings places the root in slot 0 and eleven
 * id-mapped views in slots 1 to 11, and the private constructor casts each slot to its parent
 * field. With no binding expressions, executeBindings clears dirtyFlags and touches no view;
 * invalidateAll marks it and schedules a rebind, and hasPendingBindings reports it, all under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvedex.busrogwangju.R;

public class StationBindingImpl extends StationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Twelve slots in total, matching the count passed to mapBindings; the toolbar's id here
        // is tb_toobar, unlike the toolbar id in BusRouteBindingImpl, and must match the layout's
        // id exactly.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.tv_ars_id, 3);
        sViewsWithIds.put(R.id.tv_next_station, 4);
        sViewsWithIds.put(R.id.tb_toobar, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.ll_empty, 7);
        sViewsWithIds.put(R.id.spin_kit, 8);
        sViewsWithIds.put(R.id.fab_favorite_station, 9);
        sViewsWithIds.put(R.id.fab_refresh_station, 10);
        sViewsWithIds.put(R.id.fl_ad_view, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public StationBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StationBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Toolbar comes from slot 5 (tb_toobar) and emptyLayout from slot 7 (ll_empty); arguments
        // follow the parent's parameter order, not slot order, so fab_favorite_station at 9 is the
        // second argument.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FloatingActionButton) bindings[9], (FloatingActionButton) bindings[10], (FrameLayout) bindings[11], (LinearLayout) bindings[7], (RecyclerView) bindings[6], (SpinKitView) bindings[8], (Toolbar) bindings[5], (CollapsingToolbarLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first rebind, which executeBindings
        // later clears to 0.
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
