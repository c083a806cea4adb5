/*
 * Shows an air-quality card and a weather forecast list, both filled asynchronously. When the view
 * is created, it hides both sections and shows two loading bars. It then registers a receiver for
 * two refresh actions on the host activity and starts an air-info load through SyncManager and a
 * weather refresh through FirebaseWeatherUtil. When one of the actions arrives, the receiver
 * reveals the matching section and reads the JSON saved in preferences under "air_info" or
 * "weather_info". onResume starts both loads again when the stored pause time differs from the
 * application's current time, and onDestroy unregisters the receiver from the activity.
 */
package app.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.WeatherAdapter;

import app.databinding.AirListBinding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.ForecastData;
import com.galvedex.busrogwangju.util.FirebaseWeatherUtil;

import util.PrefHelper;
import util.SyncManager;

import java.util.HashMap;
import java.util.Map;

public class WeatherFragment extends Fragment {
    private View rootView;
    private AirListBinding binding;

    private CommonAppMgr appMgr;
    private PrefHelper prefs;

    private SyncManager syncManager;
    private FirebaseWeatherUtil weatherUtil;

    /**
     * Shared by showAirInfo and showWeatherInfo; a single Gson instance can be reused across
     * parses.
     */
    private Gson gson = new Gson();

    public WeatherFragment() {}

    /**
     * A new SyncManager is created on every refresh, replacing the earlier reference.
     */
    private void startRefreshTask() {
        syncManager = new SyncManager(getActivity());
        syncManager.loadAirInfo();
    }

    /**
     * Both loads start together and finish independently, each answered by its own broadcast, so
     * the two loading bars clear separately.
     */
    private void startRefresh() {
        startRefreshTask();
        startFirebaseWeather();     // Firebase Library
    }

    private void startFirebaseWeather() {
        weatherUtil = new FirebaseWeatherUtil(getActivity());
        weatherUtil.refreshWeather();
    }

    /**
     * INVISIBLE rather than GONE keeps the card and list taking up their space in the layout while
     * only the loading bars are drawn.
     */
    private void showLoadingState() {
        binding.airInfo.getRoot().setVisibility(View.INVISIBLE);
        binding.recyclerView.setVisibility(View.INVISIBLE);

        binding.airLoadingBar.setVisibility(View.VISIBLE);
        binding.weatherLoadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the saved air JSON as a flat map and grades pm10, pm25 and o3 into one of five labels,
     * each with its colour. It then tints the whole card from the combined labels. A missing key,
     * a non-numeric value or malformed JSON throws, and the catch at the end swallows it, leaving
     * the views as they were.
     */
    private void showAirInfo() {
        try {
            // Get air info data
            String rawData = prefs.getString("air_info", "");
            // Gson fills a raw HashMap here, where JSON numbers arrive as Double, so toString and
            // parseDouble below accept both quoted and numeric fields.
            Map airInfoMap = gson.fromJson(rawData, new HashMap<String, String>().getClass());

            String checkTime = airInfoMap.get("checkTime").toString();
            String dataTime = airInfoMap.get("dataTime").toString();
            String pm10 = airInfoMap.get("pm10").toString();
            String pm25 = airInfoMap.get("pm25").toString();
            String o3 = airInfoMap.get("o3").toString();

            double pm10Val = Double.parseDouble(pm10);
            double pm25Val = Double.parseDouble(pm25);
            double o3Val = Double.parseDouble(o3);

            // Set data time
            binding.airInfo.dataTimeText.setText(dataTime + " 현재" + " / " + "제공 한국환경공단");

            // Show pm 10 state
            if (pm10Val > 150) {
                // The thresholds are tested from the highest down, so each value lands in the
                // first band it exceeds. For example, a pm10 of 95 fails >150 but passes >80, so
                // it shows the bad label on orange. Zero or below gives the error label in red
                // text on white.
                binding.airInfo.pm10Text.setText(R.string.air_very_bad);
                binding.airInfo.pm10Text.setTextColor(Color.WHITE);
                binding.airInfo.pm10Text.setBackgroundResource(R.drawable.bg_round_rect_red);
            } else if (pm10Val > 80) {
                binding.airInfo.pm10Text.setText(R.string.air_bad);
                binding.airInfo.pm10Text.setTextColor(Color.WHITE);
                binding.airInfo.pm10Text.setBackgroundResource(R.drawable.bg_round_rect_orange);
            } else if (pm10Val > 30) {
                binding.airInfo.pm10Text.setText(R.string.air_normal);
                binding.airInfo.pm10Text.setTextColor(Color.WHITE);
                binding.airInfo.pm10Text.setBackgroundResource(R.drawable.bg_round_rect_green);
            } else if (pm10Val > 0) {
                binding.airInfo.pm10Text.setText(R.string.air_good);
                binding.airInfo.pm10Text.setTextColor(Color.WHITE);
                binding.airInfo.pm10Text.setBackgroundResource(R.drawable.bg_round_rect_blue);
            } else {
                binding.airInfo.pm10Text.setText(R.string.air_error);
                binding.airInfo.pm10Text.setTextColor(Color.RED);
                binding.airInfo.pm10Text.setBackgroundColor(Color.WHITE);
            }

            // Show pm 25 state
            if (pm25Val > 75) {
                // pm2.5 uses the same banding with cut-offs of 75, 35 and 15. For example, 20
                // passes only >15 and shows the normal label on green.
                binding.airInfo.pm25Text.setText(R.string.air_very_bad);
                binding.airInfo.pm25Text.setTextColor(Color.WHITE);
                binding.airInfo.pm25Text.setBackgroundResource(R.drawable.bg_round_rect_red);
            } else if (pm25Val > 35) {
                binding.airInfo.pm25Text.setText(R.string.air_bad);
                binding.airInfo.pm25Text.setTextColor(Color.WHITE);
                binding.airInfo.pm25Text.setBackgroundResource(R.drawable.bg_round_rect_orange);
            } else if (pm25Val > 15) {
                binding.airInfo.pm25Text.setText(R.string.air_normal);
                binding.airInfo.pm25Text.setTextColor(Color.WHITE);
                binding.airInfo.pm25Text.setBackgroundResource(R.drawable.bg_round_rect_green);
            } else if (pm25Val > 0) {
                binding.airInfo.pm25Text.setText(R.string.air_good);
                binding.airInfo.pm25Text.setTextColor(Color.WHITE);
                binding.airInfo.pm25Text.setBackgroundResource(R.drawable.bg_round_rect_blue);
            } else {
                binding.airInfo.pm25Text.setText(R.string.air_error);
                binding.airInfo.pm25Text.setTextColor(Color.RED);
                binding.airInfo.pm25Text.setBackgroundColor(Color.WHITE);
            }

            // Show O3 state
            if (o3Val > 0.15) {
                // o3 uses fractional cut-offs. For example, 0.05 passes >0.03 but not >0.09, which
                // gives the normal label.
                binding.airInfo.o3Text.setText(R.string.air_very_bad);
                binding.airInfo.o3Text.setTextColor(Color.WHITE);
                binding.airInfo.o3Text.setBackgroundResource(R.drawable.bg_round_rect_red);
            } else if (o3Val > 0.09) {
                binding.airInfo.o3Text.setText(R.string.air_bad);
                binding.airInfo.o3Text.setTextColor(Color.WHITE);
                binding.airInfo.o3Text.setBackgroundResource(R.drawable.bg_round_rect_orange);
            } else if (o3Val > 0.03) {
                binding.airInfo.o3Text.setText(R.string.air_normal);
                binding.airInfo.o3Text.setTextColor(Color.WHITE);
                binding.airInfo.o3Text.setBackgroundResource(R.drawable.bg_round_rect_green);
            } else if (o3Val > 0) {
                binding.airInfo.o3Text.setText(R.string.air_good);
                binding.airInfo.o3Text.setTextColor(Color.WHITE);
                binding.airInfo.o3Text.setBackgroundResource(R.drawable.bg_round_rect_blue);
            } else {
                binding.airInfo.o3Text.setText(R.string.air_error);
                binding.airInfo.o3Text.setTextColor(Color.RED);
                binding.airInfo.o3Text.setBackgroundColor(Color.WHITE);
            }

            // Get air info status
            String pm10State = binding.airInfo.pm10Text.getText().toString();
            String pm25State = binding.airInfo.pm25Text.getText().toString();
            String o3State = binding.airInfo.o3Text.getText().toString();

            // Set air info root layout
            if (pm10State.equals("매우나쁨") || pm25State.equals("매우나쁨") || o3State.equals("매우나쁨")) {
                // The worst label wins: any very-bad label gives red, otherwise any bad label
                // gives orange, otherwise any error gives grey. Blue needs all three labels to be
                // good, and every other mix, such as two good and one normal, falls through to
                // green.
                binding.airInfo.getRoot().setBackgroundResource(R.drawable.bg_round_rect_air_red);
            } else if (pm10State.equals("나쁨") || pm25State.equals("나쁨") || o3State.equals("나쁨")) {
                binding.airInfo.getRoot().setBackgroundResource(R.drawable.bg_round_rect_air_orange);
            } else if (pm10State.equals("오류") || pm25State.equals("오류") || o3State.equals("오류")) {
                binding.airInfo.getRoot().setBackgroundResource(R.drawable.bg_round_rect_air_grey);
            } else if (pm10State.equals("좋음") && pm25State.equals("좋음") && o3State.equals("좋음")) {
                binding.airInfo.getRoot().setBackgroundResource(R.drawable.bg_round_rect_air_blue);
            } else {
                binding.airInfo.getRoot().setBackgroundResource(R.drawable.bg_round_rect_air_green);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "weather_info" to hold a JSON object. This method has no try block, so any parse
     * exception propagates out of onReceive.
     */
    private void showWeatherInfo() {
        // Get forecast data (JSON String)
        String forecastDataJson = prefs.getString("weather_info", "");

        // Json parse
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(forecastDataJson).getAsJsonObject();

        // Json -> Object
        ForecastData forecastData = gson.fromJson(object, ForecastData.class);

        // Create Adapter
        WeatherAdapter adapter = new WeatherAdapter(getActivity(), forecastData.getList());

        // Set Recycler View
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Compares the saved pause time with appMgr.getCurrentTime() as plain strings; any
        // difference starts a fresh load of both sections. appMgr and prefs are already set,
        // because onViewCreated always runs before onResume.
        String pauseTime = prefs.getString("main_pause_time", "");

        if (!pauseTime.equals(appMgr.getCurrentTime())) {
            startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // appMgr and prefs are assigned here before anything else, since both onResume and the
        // receiver's handlers read them.
        super.onViewCreated(view, savedInstanceState);

        // Application object
        appMgr = (CommonAppMgr)getActivity().getApplicationContext();

        // Preference
        prefs = new PrefHelper(getActivity());

        // Show loading state
        showLoadingState();

        // Register receiver
        registerRefreshReceiver();

        // Start task
        startRefresh();
    }

    /**
     * A receiver registered without a handler gets onReceive on the main thread, so it can change
     * views directly. Each action reveals only its own section and hides only its own loading bar.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The action must equal one of the two strings added in registerRefreshReceiver; any
            // other action is ignored.
            if (action.equals("com.galvedex.busrogwangjuaction_refresh_air_info")) {
                // Show air info layout
                binding.airInfo.getRoot().setVisibility(View.VISIBLE);
                binding.airLoadingBar.setVisibility(View.GONE);

                // Show air info
                showAirInfo();
            } else if (action.equals("com.galvedex.busrogwangjuaction_refresh_weather_info")) {
                // Show forecast recycler view
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.weatherLoadingBar.setVisibility(View.GONE);

                showWeatherInfo();
            }
        }
    };

    /**
     * Registered on the host activity rather than on the fragment, so it stays active until
     * onDestroy removes it.
     */
    public void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galvedex.busrogwangjuaction_refresh_air_info");
        intentFilter.addAction("com.galvedex.busrogwangjuaction_refresh_weather_info");

        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; appMgr and prefs are assigned later, in onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather, container, false);

        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the same activity that registerRefreshReceiver used.
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
