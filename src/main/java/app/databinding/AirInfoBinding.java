/*
 * Holds direct references to six views of one inflated layout, two LinearLayouts and four
 * TextViews, so callers reach them without findViewById; the concrete subclass supplies each view
 * to the constructor, which only stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AirInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout airInfoLayout;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView dataTimeText;

    @NonNull
    public final TextView o3Text;

    @NonNull
    public final TextView pm10Text;

    @NonNull
    public final TextView pm25Text;

    protected AirInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout airInfoLayout, LinearLayout rowLayout, TextView dataTimeText, TextView o3Text,
        TextView pm10Text, TextView pm25Text) {
        // The subclass passes 0 as _localFieldCount, so the base class tracks no observed fields
        // for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.airInfoLayout = airInfoLayout;
        this.rowLayout = rowLayout;
        this.dataTimeText = dataTimeText;
        this.o3Text = o3Text;
        this.pm10Text = pm10Text;
        this.pm25Text = pm25Text;
    }
}
