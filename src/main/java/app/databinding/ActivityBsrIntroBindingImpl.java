/*
 * Finds the intro screen's two error rows by id, placing eight views plus the root into a
 * nine-slot array, and passes the rows, texts and buttons to ButtonPanelBinding. The root
 * LinearLayout is kept privately. No variables are bound, so the dirty flag only records whether a
 * rebind is due: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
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
 * Intro screen binding: a network error row and a server error row, each with a text, a
 * refresh button and an exit button.
 */
public class ActivityBsrIntroBindingImpl extends ButtonPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_network_error, 1);
        sViewsWithIds.put(R.id.tv_network_error, 2);
        sViewsWithIds.put(R.id.btn_refresh_network, 3);
        sViewsWithIds.put(R.id.btn_exit_network, 4);
        sViewsWithIds.put(R.id.ll_server_error, 5);
        sViewsWithIds.put(R.id.tv_server_error, 6);
        sViewsWithIds.put(R.id.btn_refresh_server, 7);
        sViewsWithIds.put(R.id.btn_exit_server, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ActivityBsrIntroBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Nine slots are needed: the root at 0 plus mapped indices 1 to 8. The size must be larger
        // than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The cast order must match ButtonPanelBinding's constructor: four Buttons, then two
     * LinearLayouts, then two TextViews. A view of the wrong type at one of those indices fails
     * the cast at construction time.
     */
    private ActivityBsrIntroBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The first row (network) holds buttons 3 and 4, the second row (server) 7 and 8.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4], (Button) bindings[7], (Button) bindings[8], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the first scheduled executeBindings sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Executing only clears the flag, because the layout binds no expressions.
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
            // A single flag bit is used. Any non-zero value makes hasPendingBindings return true
            // until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
