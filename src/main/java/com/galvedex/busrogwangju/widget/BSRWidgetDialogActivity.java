/*
 * Shows live arrival times for the stop a widget was bound to; BSRAppWidget's tap PendingIntent
 * opens it with four extras. onCreate copies those extras, wires the buttons and list adapter,
 * loads a banner ad and fills the header. onResume and the reload button each send a POST carrying
 * the stop id as BUSSTOP_ID to the URL returned by the native method. The body is decoded as
 * UTF-8, mapped by Gson to StationArrivalInfoV2, sorted by the saved "arrival_list_order"
 * preference and handed to ArrivalAdapter, while a loading layout covers the list. Requests go
 * through the static queue on CommonAppMgr, created here on first use.
 */
package com.galvedex.busrogwangju.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import adapter.ArrivalAdapter;

import app.databinding.ActivityBsrWidgetDialogBinding;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.model.StationArrivalInfoV2;
import com.galvedex.busrogwangju.model.StationArrivalInfoV2.InfoList;

import util.AppLog;
import util.PrefHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BSRWidgetDialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onCreate overwrites these with getStringExtra, which gives null for a missing extra, so
     * bindStationInfo checks arsId for null as well as "".
     */
    private String stopId = "", arsId = "", stationName = "", busDirection = "";
    private CommonAppMgr appMgr;
    private PrefHelper prefHelper;
    private ArrivalAdapter arrivalAdapter;
    private ActivityBsrWidgetDialogBinding binding;

    static {
        // Runs once when the class is initialized, before any call to getBusArrivalInfo.
        System.loadLibrary("my-libs");
    }

    /**
     * Implemented in the loaded native library; its return value is used unchanged as the request
     * URL.
     */
    public native String getBusArrivalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All later view access goes through binding, so it must be set before setupListeners and
        // bindStationInfo.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_widget_dialog);

        appMgr = (CommonAppMgr) getApplicationContext();
        prefHelper = new PrefHelper(this);

        Intent i = getIntent();
        // These keys match the extras put by BSRAppWidget.updateWidget.
        stopId = i.getStringExtra("stopId");
        stationName = i.getStringExtra("stName");
        arsId = i.getStringExtra("arsId");
        busDirection = i.getStringExtra("busDirection");

        setupListeners();
        loadAdBanner();
        bindStationInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first fetch happens here, not in onCreate, so arrivals also refresh whenever the
        // dialog comes back to the front.
        loadBusArrivalInfo();
    }

    private void setupListeners() {
        binding.btnRunApp.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.ibReload.setOnClickListener(this);

        ArrayList<InfoList> arrivalList = new ArrayList<>();
        arrivalAdapter = new ArrivalAdapter(this, arrivalList);
        binding.lvArrival.setAdapter(arrivalAdapter);
    }

    private void loadAdBanner() {
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        binding.adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd is called.
        AdSize adSize = appMgr.getAdSize(this);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void loadBusArrivalInfo() {

        // Hidden again from onResponse, one second after a reply has been handled, or at once
        // from onErrorResponse.
        binding.progressLayout.setVisibility(View.VISIBLE);
        String url = getBusArrivalInfo();
        AppLog.log("test", "loadBusArrivalInfo : " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        // The body is parsed as a JsonObject and reserialized before Gson maps it;
                        // a body that is not a JSON object throws here and lands in the catch.
                        JsonParser parser = new JsonParser();
                        JsonElement jsonEl = parser.parse(response);
                        JsonObject jObj = jsonEl.getAsJsonObject();
                        String jsonStr = jObj.toString();
                        Gson gson = new Gson();
                        StationArrivalInfoV2 jsonData = gson.fromJson(jsonStr, StationArrivalInfoV2.class);
                        ArrayList<InfoList> arrivalList = jsonData.getList();
                        // Only a non-empty list is sorted; an empty one still clears the rows.
                        if (arrivalList.size() > 0) {

                            String listOrder = prefHelper.getString("arrival_list_order"
                                    , getString(R.string.text_sort_route));
                            // Time order applies only when the stored value equals text_sort_time;
                            // any other value, including the text_sort_route default, sorts by
                            // route.
                            if (listOrder.equals(getString(R.string.text_sort_time))) {
                                Collections.sort(arrivalList, new Comparator<InfoList>() {
                                    @Override
                                    public int compare(InfoList s1, InfoList s2) {
                                        // Compares REMAIN_MIN as integers: "3" and "12" give -1,
                                        // so 3 minutes comes first, which a string compare would
                                        // reverse.
                                        if (Integer.parseInt(s1.getREMAIN_MIN()) < Integer.parseInt(s2.getREMAIN_MIN())) {
                                            return -1;
                                        } else if (Integer.parseInt(s1.getREMAIN_MIN()) == Integer.parseInt(s2.getREMAIN_MIN())) {
                                            return 0;
                                        }
                                        return 1;
                                    }
                                });
                            } else {
                                Collections.sort(arrivalList, new Comparator<InfoList>() {
                                    @Override
                                    public int compare(InfoList s1, InfoList s2) {
                                        // Orders by LINE_KIND, then LINE_NAME within a kind; both
                                        // are string compares, so names "10" and "9" put "10"
                                        // first.
                                        if (s1.getLINE_KIND().equals(s2.getLINE_KIND())) {
                                            return s1.getLINE_NAME().compareTo(s2.getLINE_NAME());
                                        } else {
                                            return s1.getLINE_KIND().compareTo(s2.getLINE_KIND());
                                        }
                                    }
                                });
                            }
                        }
                        arrivalAdapter.setItems(arrivalList);
                    } catch (Exception e) {
                        // A parse failure keeps the previous rows and shows the server error. The
                        // loading view is still hidden below, because the delayed post comes after
                        // the try block.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext()
                                , getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext()
                            , getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                }

                // Posted from the thread running onResponse, which is Volley's main-thread
                // delivery by default.
                new Handler().postDelayed(new Runnable() {     // 1초 뒤 로딩 표시 숨김
                    @Override
                    public void run() {
                        binding.progressLayout.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse errors hide the loading layout at once, with no one-second
                // delay.
                AppLog.log("test", "error : " + error.getMessage());
                Toast.makeText(getApplicationContext()
                        , getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                binding.progressLayout.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Always decodes the body as UTF-8, whatever charset the response headers
                    // name; a failure becomes a ParseError and reaches onErrorResponse.
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                // stopId is read when Volley builds the body, so a null extra becomes a null form
                // value.
                p.put("BUSSTOP_ID", stopId);
                return p;
            }

        };

        // Created lazily with the application context and reused by later requests from this class
        // and anything else using CommonAppMgr.requestQueue.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // With caching off, each reload fetches fresh arrival data.
        stringRequest.setShouldCache(false);
        CommonAppMgr.requestQueue.add(stringRequest);
    }

    private void bindStationInfo() {
        binding.tvStationName.setText(stationName);

        if (arsId != null && !arsId.equals("")) {
            binding.tvArsId.setText(arsId);
        } else {
            // Same fallback the widget uses when no stop number was saved.
            binding.tvArsId.setText("0000");
        }

        String dir = busDirection + " 방면";
        binding.tvNextStation.setText(dir);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish here, including the close button, giving a fade-out exit.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_run_app:
                // The intro launch is posted 200 ms ahead on the main looper, while finishAffinity
                // closes this task's activities at once; NEW_TASK with CLEAR_TASK then starts the
                // intro in a fresh task.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(BSRWidgetDialogActivity.this, BSRIntroActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, 200); // 0.2초후
                finishAffinity();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.ib_reload:
                // Runs the whole request again and shows the loading layout until the reply is
                // handled.
                loadBusArrivalInfo();
                break;
        }
    }

}
