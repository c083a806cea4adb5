package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with four buttons, two row layouts and two text views. All are final and set only by the
 * constructor.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final LinearLayout firstRowLayout;

    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
        LinearLayout firstRowLayout, LinearLayout secondRowLayout, TextView firstText,
        TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
