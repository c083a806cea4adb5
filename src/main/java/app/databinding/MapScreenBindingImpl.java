/*
 * Builds a MapScreenBinding whose root view directly contains an included header layout, and
 * forwards invalidation, pending checks and execution to that header's binding so both update
 * together. mapBindings fills three slots: the root FrameLayout, the included HeaderMapBinding and
 * the compass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.naver.maps.map.widget.CompassView;
import com.galvedex.busrogwangju.R;

public class MapScreenBindingImpl extends MapScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Unlike AirListBindingImpl, the include sits in slot 0, the root itself, and its binding
        // goes to slot 1, leaving slot 2 for the compass id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_header_map"}, new int[]{1}, new int[]{R.layout.include_header_map});
        // View id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compass, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public MapScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MapScreenBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 1 is this binding's local field count, as in AirListBindingImpl; slot 1 already
        // holds a binding object, so it is cast to HeaderMapBinding rather than to a view.
        super(bindingComponent, root, 1, (CompassView) bindings[2], (HeaderMapBinding) bindings[1]);
        // From here headerMap's rebind requests are routed through this binding.
        setContainedBinding(this.headerMap);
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
        ViewDataBinding.executeBindingsOn(headerMap);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0){
                return true;
            }
        }
        // Even with its own flag cleared, this binding reports pending work while the header still
        // has some.
        if (headerMap.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        headerMap.invalidateAll();
        requestRebind();
    }
}
