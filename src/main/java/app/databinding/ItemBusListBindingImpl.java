/*
 * Binds one route search row: it finds the two colour views and the type, number, start point, end
 * point, first time and last time texts once and passes them to BusListItemBinding. mapBindings
 * fills a 9-slot array, with the root at 0 and the ids at 1 to 8. The private constructor casts
 * each slot and calls invalidateAll, and the only rebinding work is clearing dirtyFlags.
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

public class ItemBusListBindingImpl extends BusListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array; the root (ll_item) is index 0
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_type_color_bar, 1);
        sViewsWithIds.put(R.id.v_type_color_box, 2);
        sViewsWithIds.put(R.id.tv_bus_type, 3);
        sViewsWithIds.put(R.id.tv_line_num, 4);
        sViewsWithIds.put(R.id.tv_start_point, 5);
        sViewsWithIds.put(R.id.tv_end_point, 6);
        sViewsWithIds.put(R.id.tv_first_time, 7);
        sViewsWithIds.put(R.id.tv_last_time, 8);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemBusListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 9 is index 8, the highest in sViewsWithIds, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBusListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The two colour views are cast only to View, so the layout can use any view type for
        // them. The six texts follow BusListItemBinding's parameter order, taken from slots 3, 6,
        // 7, 8, 4 and 5.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[1], (View) bindings[2]);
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
