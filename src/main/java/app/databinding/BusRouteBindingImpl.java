/*
 * Binds an inflated screen to BusRouteBinding through eighteen slots: the static table maps
 * seventeen view ids to slots 1 to 17, mapBindings fills the array from the view tree, and the
 * private constructor casts each slot into the matching parent field. With no variables or
 * expressions, executeBindings only clears dirtyFlags; invalidateAll sets it and asks the base
 * class to schedule a rebind, and hasPendingBindings reports whether that rebind has not yet run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.androidslidr.Slidr;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvedex.busrogwangju.R;

public class BusRouteBindingImpl extends BusRouteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must stay in step with the indexes cast in the constructor and with
        // the count of 18 passed to mapBindings, which is the seventeen ids plus the root in slot
        // 0.
        sViewsWithIds.put(R.id.ab_layout, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.tv_st_ed_name, 3);
        sViewsWithIds.put(R.id.tv_route_type, 4);
        sViewsWithIds.put(R.id.tv_term, 5);
        sViewsWithIds.put(R.id.btn_time_table, 6);
        sViewsWithIds.put(R.id.tv_first_bus, 7);
        sViewsWithIds.put(R.id.tv_last_bus, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.ll_contents, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(R.id.slidr, 12);
        sViewsWithIds.put(R.id.rv_list, 13);
        sViewsWithIds.put(R.id.spin_kit, 14);
        sViewsWithIds.put(R.id.fab_favorite_bus, 15);
        sViewsWithIds.put(R.id.fab_refresh_bus, 16);
        sViewsWithIds.put(R.id.fl_ad_view, 17);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public BusRouteBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BusRouteBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Each cast reads the slot its id was given above: tv_st_ed_name at 3 becomes
        // stationRangeText and fab_refresh_bus at 16 becomes refreshFab; a view whose class
        // differs from its cast type fails here with a ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Button) bindings[6], (FloatingActionButton) bindings[15], (FloatingActionButton) bindings[16], (FrameLayout) bindings[17], (LinearLayout) bindings[10], (ProgressBar) bindings[11], (RecyclerView) bindings[13], (Slidr) bindings[12], (SpinKitView) bindings[14], (Toolbar) bindings[9], (CollapsingToolbarLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which the inflated layout carried so mapBindings could recognise
        // the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with 0x1, so the object leaves its constructor
        // with a rebind requested.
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
