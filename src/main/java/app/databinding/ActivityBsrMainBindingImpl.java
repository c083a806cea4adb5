/*
 * Finds the main screen's five views by id into a six-slot array and passes them to
 * ActivityBsrMainBinding in its constructor's order, keeping the root LinearLayout privately. No
 * expressions are bound, so the dirty flag only tracks a scheduled rebind: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvedex.busrogwangju.R;

public class ActivityBsrMainBindingImpl extends ActivityBsrMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.btn_settings, 2);
        sViewsWithIds.put(R.id.tl_main, 3);
        sViewsWithIds.put(R.id.vp_main, 4);
        sViewsWithIds.put(R.id.lv_recent, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 6 slots: the root at 0 plus mapped indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBsrMainBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Each index comes from sViewsWithIds. For example, et_search at 1 becomes searchEdit and
        // lv_recent at 5 becomes recentList. A view of another type under one of these ids fails
        // the cast here.
        super(bindingComponent, root, 0, (EditText) bindings[1], (Button) bindings[2], (TabLayout) bindings[3], (ViewPager) bindings[4], (ListView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so that requestRebind is issued on a fully initialised object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so executing a binding simply marks it clean.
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
            // Only whether the flag is non-zero is ever read, so the exact bit does not matter
            // here.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
