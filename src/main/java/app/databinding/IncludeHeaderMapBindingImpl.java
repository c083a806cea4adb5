/*
 * Finds the map header's ImageButton and two TextViews once and hands them, with the root, to
 * HeaderMapBinding. mapBindings fills a 4-slot array, with the root at 0 and the ids at 1 to 3.
 * The private constructor casts the slots, clears the root's mapping tag, ties the root to this
 * binding and calls invalidateAll. As the layout has no variables, rebinding only sets dirtyFlags
 * to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

/**
 * Binding of include_header_map. The root LinearLayout is headerLayout; the map screens
 * include it directly in their root FrameLayout.
 */
public class IncludeHeaderMapBindingImpl extends HeaderMapBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_traffic, 3);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public IncludeHeaderMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeHeaderMapBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Passes the ImageButton, the root LinearLayout and the two TextViews in
        // HeaderMapBinding's parameter order; slot 0 becomes headerLayout, which the next line
        // reads.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first executeBindings.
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
