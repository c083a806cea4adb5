/*
 * Holds the location guide screen's close button, found through a two-slot array in which slot 0
 * is the root LinearLayout and slot 1 is ib_close. The layout binds no variables, so the dirty
 * flag only tracks whether a rebind is scheduled: invalidateAll sets it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

/**
 * Binding of activity_bsr_location_guide.
 */
public class ActivityBsrLocationGuideBindingImpl extends BsrLocationGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_close, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrLocationGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Two slots: the root plus the single mapped index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityBsrLocationGuideBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // bindings[1], mapped from ib_close, must be an ImageButton. It becomes closeButton in the
        // base class.
        super(bindingComponent, root, 0, (ImageButton) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after the root tag is set, so the requested rebind runs against a complete
        // binding.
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
            // The flag starts at -1 and is set to 0x1 by invalidateAll. Only executeBindings
            // brings it back to 0.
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
