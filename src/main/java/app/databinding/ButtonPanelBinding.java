/*
 * Holds eight views as public final fields, four Buttons, two LinearLayouts and two TextViews,
 * which by name fall into a network group and a server group, each with a layout, a text, and a
 * refresh and an exit button. The constructor only stores what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button refreshNetworkButton;

    @NonNull
    public final Button exitNetworkButton;

    @NonNull
    public final Button refreshServerButton;

    @NonNull
    public final Button exitServerButton;

    @NonNull
    public final LinearLayout networkErrorLayout;

    @NonNull
    public final LinearLayout serverErrorLayout;

    @NonNull
    public final TextView networkErrorText;

    @NonNull
    public final TextView serverErrorText;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button refreshNetworkButton, Button exitNetworkButton, Button refreshServerButton, Button exitServerButton,
        LinearLayout networkErrorLayout, LinearLayout serverErrorLayout, TextView networkErrorText,
        TextView serverErrorText) {
        // All four Buttons share one type, so passing them in another order still compiles but
        // wires the refresh and exit fields to the wrong views; the same holds for the two layouts
        // and the two texts.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshNetworkButton = refreshNetworkButton;
        this.exitNetworkButton = exitNetworkButton;
        this.refreshServerButton = refreshServerButton;
        this.exitServerButton = exitServerButton;
        this.networkErrorLayout = networkErrorLayout;
        this.serverErrorLayout = serverErrorLayout;
        this.networkErrorText = networkErrorText;
        this.serverErrorText = serverErrorText;
    }
}
