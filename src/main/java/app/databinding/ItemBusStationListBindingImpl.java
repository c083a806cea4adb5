/*
 * Finds the eight views of one route-stop row once and passes them, with the root, to
 * BusStationItemBinding. mapBindings fills a 9-slot array, with the root at 0 and sViewsWithIds
 * placing the ids at 1 to 8. The private constructor casts each slot, ties the root to this
 * binding and calls invalidateAll. The layout has no variables, so a rebind only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

public class ItemBusStationListBindingImpl extends BusStationItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array; the root (ll_item) is index 0
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_direction_arrow, 1);
        sViewsWithIds.put(R.id.ll_bus, 2);
        sViewsWithIds.put(R.id.iv_bus, 3);
        sViewsWithIds.put(R.id.tv_car_no, 4);
        sViewsWithIds.put(R.id.tv_low_floor, 5);
        sViewsWithIds.put(R.id.tv_station_name, 6);
        sViewsWithIds.put(R.id.tv_ars_id, 7);
        sViewsWithIds.put(R.id.tv_return_mark, 8);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemBusStationListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBusStationListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are reordered to match BusStationItemBinding: 3 is busIcon, 1 is directionArrow, 2
        // is busLayout and 0 is itemLayout. Then slots 7, 4, 5, 8 and 6 become arsIdText,
        // carNoText, lowFloorText, returnMark and stationNameText.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);
        // Clears the tag that mapBindings used to recognise the root.
        this.itemLayout.setTag(null);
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
