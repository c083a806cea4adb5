/*
 * Binds one nearby-stop row: it finds the stop name, ARS, direction and distance texts and the map
 * button once and passes them, with the root, to AroundListItemBinding. mapBindings fills a 6-slot
 * array from the row's tree, and the private constructor casts each slot. invalidateAll then
 * schedules a rebind whose only work is clearing dirtyFlags, since the row declares no variables.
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

/**
 * Row contents are set by the code holding this binding, through the inherited fields;
 * executeBindings writes nothing to the views.
 */
public class ItemAroundListBindingImpl extends AroundListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array; the root (ll_item) is index 0
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_station_name, 1);
        sViewsWithIds.put(R.id.tv_ars_id, 2);
        sViewsWithIds.put(R.id.tv_direction, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.btn_map, 5);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemAroundListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAroundListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Arguments follow AroundListItemBinding's parameter order: the Button from slot 5, the
        // root LinearLayout from slot 0, then the texts from slots 2, 3, 4 and 1.
        super(bindingComponent, root, 0, (Button) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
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
