/*
 * Finds the dialog's views once and keeps them in the fields of DialogTimeTableBinding. The public
 * constructor has mapBindings walk the inflated tree into a 7-slot array, with the root in slot 0
 * and sViewsWithIds placing each id; the private constructor then casts each slot into its field.
 * With no layout variables, binding work only touches dirtyFlags: invalidateAll sets it and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.R;

/**
 * Binding of dialog_time_table.
 */
public class DialogTimeTableBindingImpl extends DialogTimeTableBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_station_name, 1);
        sViewsWithIds.put(R.id.btn_normal, 2);
        sViewsWithIds.put(R.id.btn_holiday, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public DialogTimeTableBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 7 is the highest index in sViewsWithIds, 6, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogTimeTableBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A view whose type differs from its cast here would throw ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[3], (Button) bindings[2], (ProgressBar) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[1]);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
