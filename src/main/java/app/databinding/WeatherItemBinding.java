/*
 * Holds eight views of one item layout as public final fields, two ImageViews and six TextViews,
 * set once by the constructor from arguments cast by WeatherItemBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dividerImage;

    @NonNull
    public final ImageView weatherImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView humidityText;

    @NonNull
    public final TextView pressureText;

    @NonNull
    public final TextView tempText;

    @NonNull
    public final TextView windSpeedText;

    protected WeatherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView dividerImage, ImageView weatherImage, TextView dateText, TextView descText,
        TextView humidityText, TextView pressureText, TextView tempText, TextView windSpeedText) {
        // WeatherItemBindingImpl passes 0, and the two ImageViews come first although dividerImage
        // is the last id in that class's table, so argument order, not layout order, decides which
        // view each field gets.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerImage = dividerImage;
        this.weatherImage = weatherImage;
        this.dateText = dateText;
        this.descText = descText;
        this.humidityText = humidityText;
        this.pressureText = pressureText;
        this.tempText = tempText;
        this.windSpeedText = windSpeedText;
    }
}
