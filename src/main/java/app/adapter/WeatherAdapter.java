/*
 * Shows a weather forecast list, one row per ForecastData.DataList entry, with the date,
 * temperature, wind, humidity, pressure, an icon and a short Korean description. onBindViewHolder
 * derives every display value from the entry: the epoch seconds become a formatted date with a
 * weekday added by appMgr, Kelvin becomes Celsius, and the icon code selects both the drawable and
 * the text. After the 21:00 entry of each day, a divider separates that day from the next.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WeatherItemBinding;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.ForecastData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {

    private Context context;
    private ArrayList<ForecastData.DataList> forecasts;
    private CommonAppMgr appMgr;
    private LayoutInflater inflater;

    public WeatherAdapter(Context context, ArrayList<ForecastData.DataList> forecasts) {

        this.context = context;
        // The application object must be a CommonAppMgr; it supplies addDayOfWeek for the date
        // labels.
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.forecasts = forecasts;
    }

    public static class WeatherViewHolder extends RecyclerView.ViewHolder {

        public WeatherItemBinding binding;

        public WeatherViewHolder(WeatherItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(WeatherViewHolder holder, int position) {

        ForecastData.DataList info = forecasts.get(position);

        String temp = info.getMain().getTemp();
        String winSpeed = info.getWind().getSpeed();
        String humidity = info.getMain().getHumidity();
        String pressure = info.getMain().getPressure();
        // Pressure is rounded to a whole number for display. Example: "1013.6" becomes "1014".
        String pressureText = String.format("%.0f", Double.parseDouble(pressure));
        // Only the first entry of the weather list is used for the icon.
        String weatherIcon = info.getWeather().get(0).getIcon();
        String description = info.getWeather().get(0).getDescription();
        // dt is in seconds
        String dt = info.getDt() + "000";
        // Appending "000" to the seconds text multiplies it by 1000, giving the milliseconds that
        // Date expects. Example: 1600000000 becomes 1600000000000.
        long timestamp = Long.parseLong(dt) ;
        Date forecastDate = new Date(timestamp);
        // SimpleDateFormat uses the device's default time zone, so the hour checked against 21:00
        // below is a local hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.KOREA);
        String date = sdf.format(forecastDate);
        // The weekday colour checks below inspect this weekday-suffixed text, not the plain date.
        String dateWithDay = appMgr.addDayOfWeek(date);
        float kelvin = Float.parseFloat(temp);
        float celsius;
        // Kelvin to Celsius
        celsius = kelvin-273.15f;

        holder.binding.dateText.setText(dateWithDay);
        // Example: 293.15 K gives 0.0 after subtraction, and 300.0 K shows as "26.9" with one
        // decimal.
        holder.binding.tempText.setText(String.format("%.1f", celsius));
        holder.binding.windSpeedText.setText("풍속 : " + winSpeed + "㎧");
        holder.binding.humidityText.setText("습도 : " + humidity + "%");
        holder.binding.pressureText.setText("기압 : " + pressureText + "hPa");

        // The colour is chosen by searching the date text for a Korean weekday character: one
        // colour for Sunday, another for Saturday, and a third for every other day.
        if(dateWithDay.contains("일")) {
            holder.binding.dateText.setTextColor(Color.parseColor("#d63641"));
        } else if(dateWithDay.contains("토")) {
            holder.binding.dateText.setTextColor(Color.parseColor("#117dc8"));
        } else {
            holder.binding.dateText.setTextColor(Color.parseColor("#333333"));
        }

        // Day and night variants get separate drawables only for codes 01, 02 and 10. Codes 03,
        // 04, 09, 11, 13 and 50 are matched by their two-digit group through contains, so the day
        // and night forms share one image.
        if(weatherIcon.equals("01d")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_01d);
            holder.binding.descText.setText("맑음");
        } else if(weatherIcon.equals("01n")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_01n);
            holder.binding.descText.setText("맑음");
        } else if(weatherIcon.equals("02d")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_02d);
            holder.binding.descText.setText("구름 조금");
        } else if(weatherIcon.equals("02n")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_02n);
            holder.binding.descText.setText("구름 조금");
        } else if(weatherIcon.contains("03")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_03);
            holder.binding.descText.setText("구름");
        } else if(weatherIcon.contains("04")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_04);
            holder.binding.descText.setText("구름 많음");
        } else if(weatherIcon.contains("09")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_09);
            holder.binding.descText.setText("비");
        } else if(weatherIcon.equals("10d")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_10d);
            holder.binding.descText.setText("약한 비");
        } else if(weatherIcon.equals("10n")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_10n);
            holder.binding.descText.setText("약한 비");
        } else if(weatherIcon.contains("11")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_11);
            holder.binding.descText.setText("천둥/번개");
        } else if(weatherIcon.contains("13")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_13);
            holder.binding.descText.setText("눈");
        } else if(weatherIcon.contains("50")) {

            holder.binding.weatherImage.setBackgroundResource(R.drawable.weather_50);
            holder.binding.descText.setText("안개");
        }

        // the last forecast of a day shows a divider, except on the last row
        if(date.endsWith("21:00")) {

            if(position == getItemCount() - 1) {
                holder.binding.dividerImage.setVisibility(View.GONE);
            } else {
                holder.binding.dividerImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.binding.dividerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        WeatherItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_weather_list, parent, false);

        // Every row uses the same layout, so viewType is ignored.
        return new WeatherViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }
}
