/*
 * Builds a TimeTableDetailBinding by letting mapBindings place the root and eight id-mapped views
 * into nine slots and casting those slots into the parent's fields. The binding carries no
 * expressions, so its dirty flag only records that a rebind was requested; executeBindings clears
 * it under the same lock that invalidateAll and hasPendingBindings use.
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

public class TimeTableDetailBindingImpl extends TimeTableDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The from group takes slots 1 to 4 and the to group slots 5 to 8, so each to slot is its
        // from slot plus 4.
        sViewsWithIds.put(R.id.ll_from, 1);
        sViewsWithIds.put(R.id.tv_from_time, 2);
        sViewsWithIds.put(R.id.tv_from_low, 3);
        sViewsWithIds.put(R.id.tv_from_etc, 4);
        sViewsWithIds.put(R.id.ll_to, 5);
        sViewsWithIds.put(R.id.tv_to_time, 6);
        sViewsWithIds.put(R.id.tv_to_low, 7);
        sViewsWithIds.put(R.id.tv_to_etc, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public TimeTableDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TimeTableDetailBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // tv_from_etc is slot 4, so the third argument, fromEtcText, reads bindings[4]; tv_to_etc
        // is 8, so toEtcText, the sixth argument, reads bindings[8].
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Repeated calls before the rebind runs only set the same value again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
