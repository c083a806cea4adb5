/*
 * Abstract base holding one bus route row's views as public final fields. The two type-colour
 * fields are plain Views, not TextViews. The constructor takes every reference in alphabetical
 * order after itemLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for one bus route: the row layout, two route-type colour views and the type,
 * number, start, end, first and last bus texts.
 */
public abstract class BusListItemBinding extends ViewDataBinding {
    /**
     * The row's root view.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView busTypeText;

    @NonNull
    public final TextView endPointText;

    @NonNull
    public final TextView firstTimeText;

    @NonNull
    public final TextView lastTimeText;

    @NonNull
    public final TextView lineNumText;

    @NonNull
    public final TextView startPointText;

    /**
     * A plain View with no text, declared separately from typeColorBox. The two are distinct
     * references.
     */
    @NonNull
    public final View typeColorBar;

    @NonNull
    public final View typeColorBox;

    /**
     * Six TextView parameters sit next to each other, so the caller's argument order alone decides
     * which text lands where. For example, swapping firstTimeText and lastTimeText would still
     * compile.
     */
    protected BusListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout itemLayout, TextView busTypeText, TextView endPointText,
        TextView firstTimeText, TextView lastTimeText, TextView lineNumText,
        TextView startPointText, View typeColorBar, View typeColorBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.busTypeText = busTypeText;
        this.endPointText = endPointText;
        this.firstTimeText = firstTimeText;
        this.lastTimeText = lastTimeText;
        this.lineNumText = lineNumText;
        this.startPointText = startPointText;
        this.typeColorBar = typeColorBar;
        this.typeColorBox = typeColorBox;
    }
}
