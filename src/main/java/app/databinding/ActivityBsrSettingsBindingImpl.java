/*
 * Maps the settings layout's thirteen views with ids into a fourteen-slot array, with slot 0
 * holding the root LinearLayout, and hands them to ActivityBsrSettingsBinding in that class's
 * alphabetical parameter order. No expressions are bound, so the dirty flag only marks whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it. Adding a view means
 * adding it to sViewsWithIds, raising the slot count and placing its cast in the super call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

/**
 * Binding of activity_bsr_settings.
 */
public class ActivityBsrSettingsBindingImpl extends ActivityBsrSettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_version_name, 2);
        sViewsWithIds.put(R.id.tv_current_version, 3);
        sViewsWithIds.put(R.id.ll_update_info, 4);
        sViewsWithIds.put(R.id.tv_server_version, 5);
        sViewsWithIds.put(R.id.btn_db_update, 6);
        sViewsWithIds.put(R.id.sw_air_info, 7);
        sViewsWithIds.put(R.id.sw_use_location, 8);
        sViewsWithIds.put(R.id.btn_location_detail, 9);
        sViewsWithIds.put(R.id.btn_recommend, 10);
        sViewsWithIds.put(R.id.btn_evaluate, 11);
        sViewsWithIds.put(R.id.btn_more, 12);
        sViewsWithIds.put(R.id.ll_ad_view, 13);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Fourteen is the root plus indices 1 to 13. It must stay above the highest index
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityBsrSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are read out of order to suit the base constructor. btn_db_update at 6 comes first
        // and tv_version_name at 2 comes last. For example, tvCurrentVersion takes bindings[3] and
        // tvServerVersion takes bindings[5].
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[11], (Button) bindings[9], (Button) bindings[12], (Button) bindings[10], (LinearLayout) bindings[13], (LinearLayout) bindings[4], (Switch) bindings[7], (Switch) bindings[8], (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is set, so the first rebind finds every field in place.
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
            // Any non-zero value counts as pending, and executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
