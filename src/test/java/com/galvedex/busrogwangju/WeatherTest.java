/*
 * Checks the weather tab (page 4 of the main screen): its air card labels and colours, and its
 * forecast list. The forecast is cached in the Firestore "app/weather" document with a checkTime.
 * openWeatherTab waits until the forecast list has an adapter and the pm10 label is shown.
 * Backgrounds are compared by the drawable resource they were created from.
 */
package com.galvedex.busrogwangju;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.model.ForecastData;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.adapter.WeatherAdapter.WeatherViewHolder;
import app.favorite.WeatherFragment;
import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherTest extends AppTestBase {

    /** Tab 4 of the main screen once its air card and forecast list are shown. */
    private View openWeatherTab() {
        BSRMainActivity main = startBehindCheck();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(4);
        // waitFor keeps polling while the lambda gives null and returns the tab's view once it is
        // ready.
        return waitFor(() -> {
            View v = tab(main, WeatherFragment.class);
            return v != null && list(v).getAdapter() != null && v.findViewById(R.id.tv_pm10).isShown() ? v : null;
        });
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rv_list);
    }

    /** The air card: the root of the included air info layout. */
    private static View card(View tab) {
        // ll_air_info sits two levels below the included layout's root, whose background carries
        // the card colour.
        return (View) tab.findViewById(R.id.ll_air_info).getParent().getParent();
    }

    private static String labels(View tab) {
        String labels = "";
        for (int id : new int[]{R.id.tv_pm10, R.id.tv_pm25, R.id.tv_o3}) labels += " " + ((TextView) tab.findViewById(id)).getText();
        return labels.trim();
    }

    private static DocumentReference weatherDoc() {
        return FirebaseFirestore.getInstance().collection("app").document("weather");
    }

    /**
     * Reads the whole "app" collection and picks the "weather" document; gives null when that
     * document does not exist.
     */
    private static Map<String, Object> stored() {
        for (QueryDocumentSnapshot d : FirebaseFirestore.getInstance().collection("app").get().getResult()) {
            if (d.getId().equals("weather")) return d.getData();
        }
        return null;
    }

    private static int res(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void weatherTabShowsAirCardAndFetchesAndStoresForecast() throws Exception {
        // With no cached forecast the tab has to fetch one and store it.
        weatherDoc().delete();
        View tab = openWeatherTab();
        assertEquals("보통 보통 보통", labels(tab));
        assertEquals(R.drawable.bg_round_rect_green, res(tab.findViewById(R.id.tv_o3)));
        assertEquals(R.drawable.bg_round_rect_air_green, res(card(tab)));

        // The stored checkTime equals the app's current one, which is what makes the cache count
        // as fresh later.
        assertEquals(app.getCurrentCheckTime(), stored().get("checkTime"));
        ForecastData forecast = new Gson().fromJson(stored().get("forecast").toString(), ForecastData.class);
        // Fails if ForecastData or any nested class is not serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(forecast);   // as passed between screens
        ForecastData.DataList first = forecast.getList().get(0);
        assertEquals(40, list(tab).getAdapter().getItemCount());
        WeatherViewHolder row = (WeatherViewHolder) list(tab).findViewHolderForAdapterPosition(0);
        // dt is in seconds, so it is multiplied by 1000 for Date. The row adds the Korean weekday
        // in brackets, for example "23-11-14 22:13 (화)" for 1700000000.
        String date = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.KOREA).format(new Date(Long.parseLong(first.getDt()) * 1000));
        assertTrue(row.binding.dateText.getText().toString().matches(date + " \\([일월화수목금토]\\)"));
        // Temperatures arrive in kelvin: 280.15 shows as "7.0".
        assertEquals(String.format("%.1f", Float.parseFloat(first.getMain().getTemp()) - 273.15f), row.binding.tempText.getText().toString());
        String icon = first.getWeather().get(0).getIcon();   // the data's skies: 01, 02, 03, 04, 10
        assertEquals(Map.of("01", "맑음", "02", "구름 조금", "03", "구름", "04", "구름 많음", "10", "약한 비").get(icon.substring(0, 2)),
                row.binding.descText.getText().toString());
        // The drawable name keeps the day/night letter except for 03 and 04: "10d" maps to
        // weather_10d, "04n" to weather_04.
        assertEquals(app.getResources().getIdentifier("weather_" + icon.replaceAll("(0[34]).", "$1"), "drawable", app.getPackageName()),
                res(row.binding.weatherImage));
    }

    @Test
    public void freshStoredForecastIsShownWithoutRequestAndStaleOneIsFetched() {
        String one = "{\"list\":[{\"dt\":\"1700000000\",\"main\":{\"temp\":\"280.15\",\"pressure\":\"1013\",\"humidity\":\"50\"},"
                + "\"weather\":[{\"icon\":\"01d\"}],\"wind\":{\"speed\":\"1\"}}]}";
        // The cached forecast has the current checkTime and a single entry, so the tab should show
        // it as is.
        weatherDoc().set(Map.of("checkTime", app.getCurrentCheckTime(), "forecast", one));
        List<String> urls = new ArrayList<>();
        // Records the URL of every request the shared queue handles, to prove no forecast request
        // was made.
        CommonAppMgr.requestQueue.addRequestEventListener((request, event) -> urls.add(request.getUrl()));
        assertEquals(1, list(openWeatherTab()).getAdapter().getItemCount());
        assertTrue(urls.stream().noneMatch(u -> u.contains("/forecast")));

        // A checkTime one less than the current one counts as stale: the tab fetches 40 entries
        // and stores the new checkTime.
        weatherDoc().set(Map.of("checkTime", String.valueOf(Long.parseLong(app.getCurrentCheckTime()) - 1), "forecast", one));
        View tab = openWeatherTab();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 40);
        assertEquals(app.getCurrentCheckTime(), stored().get("checkTime"));
    }

    @Test
    public void airLabelsUseStrictThresholdsAndCardTakesWorstLabel() {
        View tab = openWeatherTab();
        // Cancelling every pending request keeps a late air answer from replacing the readings set
        // below.
        CommonAppMgr.requestQueue.cancelAll(request -> true);   // no late air answer overwrites the cases
        // Each limit belongs to the lower grade: pm10 30/80/150 stay 좋음/보통/나쁨 and 151 is 매우나쁨. The
        // pm25 limits are 15/35/75, o3 0.03/0.09/0.15, and 0 reads 오류. 오류 greys the card over 보통
        // but not over 나쁨.
        Object[][] cases = {   // pm10, pm25, o3 -> their labels, the card
                {30, 15, 0.03, "좋음 좋음 좋음", R.drawable.bg_round_rect_air_blue},
                {80, 0, 0.09, "보통 오류 보통", R.drawable.bg_round_rect_air_grey},
                {150, 35, 0, "나쁨 보통 오류", R.drawable.bg_round_rect_air_orange},
                {0, 75, 0.15, "오류 나쁨 나쁨", R.drawable.bg_round_rect_air_orange},
                {151, 76, 0.151, "매우나쁨 매우나쁨 매우나쁨", R.drawable.bg_round_rect_air_red},
        };
        for (Object[] c : cases) {
            new PrefHelper(app).putString("air_info", new Gson().toJson(Map.of("checkTime", 1, "dataTime", "t", "pm10", c[0], "pm25", c[1], "o3", c[2])));
            // The broadcast makes the tab reread the air_info preference; the action string is
            // used exactly as the app registers it.
            app.sendBroadcast(new Intent("com.galvedex.busrogwangjuaction_refresh_air_info").setPackage(app.getPackageName()));
            // Delivers the broadcast and its redraw before the labels are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], labels(tab));
            assertEquals(c[4], res(card(tab)));
        }
    }
}
