/*
 * Turns an inflated view tree into an AirInfoBinding: mapBindings walks the tree and puts each
 * view in the array slot given by the static id table, and the private constructor casts those
 * slots into the parent's fields. The binding has no expressions, so the other methods only track
 * whether a rebind was requested, and executeBindings just clears that flag under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

public class AirInfoBindingImpl extends AirInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root view, so the six ids take slots 1 to 6 and mapBindings
        // is asked for 7 slots; adding a view means a new slot here and a larger count below.
        sViewsWithIds.put(R.id.ll_row_air, 1);
        sViewsWithIds.put(R.id.tv_data_time, 2);
        sViewsWithIds.put(R.id.ll_air_info, 3);
        sViewsWithIds.put(R.id.tv_pm10, 4);
        sViewsWithIds.put(R.id.tv_pm25, 5);
        sViewsWithIds.put(R.id.tv_o3, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public AirInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AirInfoBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are matched to parameters by index, not by table order: ll_air_info was put at 3,
        // so bindings[3] becomes airInfoLayout, and tv_o3 at 6 becomes o3Text although it is the
        // fourth parameter.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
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
