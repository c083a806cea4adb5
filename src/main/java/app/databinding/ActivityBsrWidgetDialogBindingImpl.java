/*
 * Finds the widget dialog's nine views by id into a ten-slot array whose slot 0 is the root
 * LinearLayout, then hands them to ActivityBsrWidgetDialogBinding in its alphabetical parameter
 * order. No expressions are bound, so the dirty flag only signals a scheduled rebind:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

/**
 * Binding of activity_bsr_widget_dialog.
 */
public class ActivityBsrWidgetDialogBindingImpl extends ActivityBsrWidgetDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_station_name, 1);
        sViewsWithIds.put(R.id.tv_ars_id, 2);
        sViewsWithIds.put(R.id.tv_next_station, 3);
        sViewsWithIds.put(R.id.ib_reload, 4);
        sViewsWithIds.put(R.id.progress_layout, 5);
        sViewsWithIds.put(R.id.lv_arrival, 6);
        sViewsWithIds.put(R.id.ad_container, 7);
        sViewsWithIds.put(R.id.btn_run_app, 8);
        sViewsWithIds.put(R.id.btn_close, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrWidgetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Ten slots: the root plus mapped indices 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityBsrWidgetDialogBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are picked out of order to fit the base constructor. ad_container at 7 comes first
        // and tv_station_name at 1 comes last. For example, btnClose takes bindings[9] and
        // btnRunApp takes bindings[8].
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (Button) bindings[9], (Button) bindings[8], (ImageButton) bindings[4], (ListView) bindings[6], (FrameLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after the root tag is set, so the first rebind sees every field assigned.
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
            // Any non-zero value makes hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
