/*
 * Keeps the app's weather forecast current, using a Firestore document as a shared cache in front
 * of a forecast web API. refreshWeather starts only when the stored check time differs from the
 * current one; loadCachedWeather then publishes the cached document or calls fetchForecastFromApi.
 * That method requests the forecast with Volley, parses it with Gson and passes it to
 * saveForecast, which writes it back to Firestore and publishes it. Publishing stores the JSON in
 * preferences and sends a package-local broadcast. All results arrive on asynchronous callbacks,
 * so refreshWeather returns before anything is published.
 */
package com.galvedex.busrogwangju.util;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.model.ForecastData;

import util.AppLog;
import util.PrefHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class FirebaseWeatherUtil
{
    private Context context;
    private CommonAppMgr appMgr;
    private PrefHelper prefs;

    public FirebaseWeatherUtil(Context context)
    {
        this.context = context;
        // The cast requires the application object to be a CommonAppMgr; any other Application
        // class throws ClassCastException here.
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.prefs = new PrefHelper(context);
    }

    /**
     * Field initialisers run before the constructor body, so gson and firestore are ready once
     * construction finishes even though they are declared after it.
     */
    private Gson gson = new Gson();
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    //날씨 정보 업데이트
    private void loadCachedWeather()
    {
        // Reads the whole app collection and scans it for the weather document, rather than
        // fetching that one document directly.
        firestore.collection("app").get().addOnCompleteListener(
                new OnCompleteListener<QuerySnapshot>()
                {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task)
                    {
                        // Only a successful read is handled; a failed task is just logged, and no
                        // API fallback is attempted.
                        if (task.isSuccessful()) {
                            HashMap<String, Object> cachedWeather = null;
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // If no document has this id, cachedWeather stays null and the
                                // else branch fetches from the API.
                                if (document.getId().equals("weather"))
                                    cachedWeather = new HashMap<>(document.getData());
                            }

                            if (cachedWeather != null && !cachedWeather.isEmpty())
                            {
                                try
                                {
                                    // A missing checkTime or forecast key makes toString throw;
                                    // the catch below then only prints the trace, so nothing is
                                    // published or fetched.
                                    long checkTime = Long.parseLong(cachedWeather.get("checkTime").toString());
                                    long todayTime = Long.parseLong(appMgr.getCurrentCheckTime());
                                    // Example: a cached checkTime of 1300 with a current value of
                                    // 1200 or 1300 publishes the cache, while a cached 1200 with a
                                    // current 1300 fetches anew; with updates disabled the cache
                                    // is used whatever its age.
                                    if (!appMgr.isWeatherUpdateEnabled() || checkTime >= todayTime)
                                    {
                                        String todayInfo = cachedWeather.get("forecast").toString();
                                        publishWeatherInfo(todayInfo);
                                    }
                                    else
                                        fetchForecastFromApi();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                                fetchForecastFromApi();
                        }
                        else
                            AppLog.error("test", "Error getting documents." + task.getException());
                    }
                }
        );
    }

    //서버로부터 날씨 정보 요청
    private void fetchForecastFromApi()
    {
        // The API key comes from the native method, which relies on the library loaded by the
        // static block.
        String url = CommonAppMgr.getServerUrl() + "/data/2.5/forecast?q=Gwangju,KR&appid=" + getServerKeyWeather();
        AppLog.debug("test", "requestWeatherForecast");

        Request<String> request = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        if (response != null)
                        {
                            try
                            {
                                // Parsing to a JsonObject first makes a non-object body throw
                                // before Gson maps it to ForecastData; the catch then drops the
                                // response.
                                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                                ForecastData forecastData = gson.fromJson(jsonObject, ForecastData.class);
                                saveForecast(forecastData);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        AppLog.debug("test", "error : " + volleyError.getMessage());
                    }
                }
        )
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                try
                {
                    // The body is decoded as UTF-8 regardless of any charset the response
                    // declares.
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
                }
                catch (UnsupportedEncodingException e)
                {
                    return Response.error(new ParseError(e));
                }
                catch (Exception je)
                {
                    return Response.error(new ParseError(je));
                }
            }
        };

        // The queue is shared through a static field on CommonAppMgr and created on first use.
        if (CommonAppMgr.requestQueue == null)
            CommonAppMgr.requestQueue = Volley.newRequestQueue(context);

        // Turning caching off makes each call reach the server instead of returning a stored
        // response.
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    //fetchForecastFromApi에서 받은 데이터를 서버로 보낸다
    private void saveForecast(ForecastData forecastData)
    {
        String checkTime = appMgr.getCurrentCheckTime();
        String weatherData = gson.toJson(forecastData);
        HashMap<String, Object> data = new HashMap<>();
        data.put("checkTime", checkTime);
        data.put("forecast", weatherData);

        // set replaces the whole weather document, so any other fields it held are dropped.
        firestore.collection("app").document("weather")
                .set(data)
                .addOnSuccessListener(new OnSuccessListener<Void>()
                   {
                       @Override
                       public void onSuccess(Void aVoid)
                       {
                           AppLog.debug("test", "DocumentSnapshot successfully written!");
                       }
                   })
                .addOnFailureListener(new OnFailureListener()
                   {
                       @Override
                       public void onFailure(Exception e)
                       {
                           AppLog.debug("test", "Error writing document" + e);
                       }
                   });

        // Called right after the write is queued, not from its success callback, so the new
        // forecast is published even if the Firestore write later fails.
        publishWeatherInfo(weatherData);
    }

    //weatherData를 저장하고 갱신 브로드캐스트를 보낸다
    private void publishWeatherInfo(String weatherData)
    {
        prefs.putString("weather_info", weatherData);
        // setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent("com.galvedex.busrogwangjuaction_refresh_weather_info");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void refreshWeather()
    {
        //날씨 정보를 조회한 시간
        String weatherInfoTime = prefs.getString("weather_info_time", "");
        // Example: a stored time equal to the current check time skips all work, while an empty or
        // different one triggers the Firestore read.
        if (!weatherInfoTime.equals(appMgr.getCurrentCheckTime()))
            loadCachedWeather();
    }

    //네이티브 코드
    public native String getServerKeyWeather();

    static {
        // Runs once when the class is initialised, before any instance can call the native method;
        // if the library is missing, this throws UnsatisfiedLinkError and the class fails to
        // initialise.
        System.loadLibrary("my-libs");
    }
}
