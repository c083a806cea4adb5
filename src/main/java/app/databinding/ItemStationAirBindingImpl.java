/*
 * Finds the air quality row's measuring time text and its two cards, with their titles and grades,
 * once and passes them with the root to ItemStationAirBinding. mapBindings fills an 8-slot array,
 * with the root at 0 and the sViewsWithIds ids at 1 to 7. The private constructor casts each slot,
 * clears the root's mapping tag, ties the root to this binding and calls invalidateAll. Nothing is
 * bound from variables, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvedex.busrogwangju.R;

public class ItemStationAirBindingImpl extends ItemStationAirBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View id -> index in the bindings array; the root (ll_air) is index 0
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_air_time, 1);
        sViewsWithIds.put(R.id.cv_pm10, 2);
        sViewsWithIds.put(R.id.tv_pm10_title, 3);
        sViewsWithIds.put(R.id.tv_pm10_grade, 4);
        sViewsWithIds.put(R.id.cv_pm25, 5);
        sViewsWithIds.put(R.id.tv_pm25_title, 6);
        sViewsWithIds.put(R.id.tv_pm25_grade, 7);
    }

    // Non-zero while bindings are pending
    private long dirtyFlags = -1;

    public ItemStationAirBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 8 is the root plus the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemStationAirBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Grade slots come before title slots because the superclass parameters are alphabetical
        // within a type: 4 before 3 for PM10, and 7 before 6 for PM2.5.
        super(bindingComponent, root, 0, (CardView) bindings[2], (CardView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6]);
        this.layoutAir.setTag(null);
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
