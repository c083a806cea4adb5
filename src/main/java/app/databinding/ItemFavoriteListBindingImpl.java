/*
 * Finds all thirteen identified views of a favourite row once and passes them, with the root, to
 * FavoriteItemBinding. sViewsWithIds numbers the stop part first (layout 1, texts 2 to 5, buttons
 * 6 and 7) and the route part after it (layout 8, texts 9 to 11, buttons 12 and 13). mapBindings
 * places them in a 14-slot array. The private constructor casts each slot, ties the root to this
 * binding and calls invalidateAll; a rebind only resets dirtyFlags, as the row has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

public class ItemFavoriteListBindingImpl extends FavoriteItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array; the root (ll_item) is index 0
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_station, 1);
        sViewsWithIds.put(R.id.tv_station_name, 2);
        sViewsWithIds.put(R.id.tv_ars_id, 3);
        sViewsWithIds.put(R.id.tv_direction, 4);
        sViewsWithIds.put(R.id.tv_station_memo, 5);
        sViewsWithIds.put(R.id.btn_station_memo, 6);
        sViewsWithIds.put(R.id.btn_station_delete, 7);
        sViewsWithIds.put(R.id.ll_bus, 8);
        sViewsWithIds.put(R.id.tv_bus_type, 9);
        sViewsWithIds.put(R.id.tv_bus_route_name, 10);
        sViewsWithIds.put(R.id.tv_bus_memo, 11);
        sViewsWithIds.put(R.id.btn_bus_memo, 12);
        sViewsWithIds.put(R.id.btn_bus_delete, 13);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemFavoriteListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 14 slots: the root at 0 and the thirteen ids at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemFavoriteListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Buttons arrive as slots 13, 12, 7 and 6 (bus delete, bus memo, station delete, station
        // memo), layouts as 8, 0 and 1, and texts as 3, 11, 10, 9, 4, 5 and 2, matching
        // FavoriteItemBinding's parameter order.
        super(bindingComponent, root, 0, (Button) bindings[13], (Button) bindings[12], (Button) bindings[7], (Button) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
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
