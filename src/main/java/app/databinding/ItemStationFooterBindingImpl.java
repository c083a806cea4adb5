/*
 * Binds the footer row layout, whose only view is the root Button, so mapBindings needs one slot
 * and no id map entries. The constructor passes slot 0 to the base class as footerButton.
 * dirtyFlags then tracks pending rebinds: invalidateAll sets it, and executeBindings clears it
 * because there are no variables to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemStationFooterBindingImpl extends ItemStationFooterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No ids to map: the only view is the root (btn_footer) at index 0
        sViewsWithIds = new SparseIntArray();
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemStationFooterBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemStationFooterBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[0]);
        // The root button's tag is cleared before setRootTag attaches this binding to root.
        this.footerButton.setTag(null);
        setRootTag(root);
        // The binding starts with a rebind pending, so hasPendingBindings stays true until the
        // first executeBindings.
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
