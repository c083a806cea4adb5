/*
 * View binding for one arrival row of a stop: it finds the row's views once, hands them to the
 * generated base class and binds no variables. The static id map gives each view id a slot in the
 * bindings array, mapBindings fills that array from the inflated tree, and the private constructor
 * casts each slot onto its field. dirtyFlags records whether a rebind is pending: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

public class ItemStationArrivalInfoBindingImpl extends ItemStationArrivalInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_route, 1);
        sViewsWithIds.put(R.id.v_route_color, 2);
        sViewsWithIds.put(R.id.tv_route_name, 3);
        sViewsWithIds.put(R.id.tv_route_detail, 4);
        sViewsWithIds.put(R.id.tv_low_bus, 5);
        sViewsWithIds.put(R.id.v_arrive_soon, 6);
        sViewsWithIds.put(R.id.tv_arrival_time, 7);
        sViewsWithIds.put(R.id.tv_current_stop, 8);
        sViewsWithIds.put(R.id.tv_remain_stop, 9);
        sViewsWithIds.put(R.id.v_route_color_line, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemStationArrivalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 11 is the slot count: the root in slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemStationArrivalInfoBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes its views, not in slot
        // order, so a change to the id map must change these indexes too.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[6], (View) bindings[2], (View) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to root.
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
