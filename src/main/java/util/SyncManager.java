/*
 * Fetches air readings through Volley; on success it parses the JSON body with Gson, stores a
 * compact JSON summary of the first item in preferences and broadcasts a refresh to this app.
 * Network and parse failures are only logged, so whatever air_info held before stays.
 * CommonAppMgr's static request queue must be set before loadAirInfo is called.
 */
package util;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.model.AirInfo;

/**
 * Loads the air quality from the server, keeps the newest reading as "air_info" and broadcasts a
 * refresh.
 */
public class SyncManager {
    private final Context context;

    public SyncManager(Context context) {
        this.context = context;
    }

    public void loadAirInfo() {
        StringRequest request = new StringRequest(Request.Method.GET, CommonAppMgr.getServerUrl() + "/air",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        saveAirInfo(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppLog.error("SyncManager", "air info: " + error);
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes the body as UTF-8 whatever charset the response headers name.
                    return Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        // Caching is off so each call goes to the server rather than to a stored response.
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    private void saveAirInfo(String response) {
        try {
            // A malformed body, or an empty item list on which get(0) throws, lands in the catch
            // below and leaves air_info unchanged.
            AirInfo airInfo = new Gson().fromJson(response, AirInfo.class);
            // The first item is the newest reading.
            AirInfo.AirItem item = airInfo.getItems().get(0);
            CommonAppMgr appMgr = (CommonAppMgr) context.getApplicationContext();

            JsonObject data = new JsonObject();
            // checkTime is the app's current check time at saving, while dataTime is the time
            // carried by the reading itself.
            data.addProperty("checkTime", appMgr.getCurrentCheckTime());
            data.addProperty("dataTime", item.getDataTime());
            data.addProperty("pm10", item.getPm10Value());
            data.addProperty("pm25", item.getPm25Value());
            data.addProperty("o3", item.getO3Value());
            // The whole summary is written as one JSON string, replacing the earlier one.
            new PrefHelper(context).putString("air_info", data.toString());

            Intent intent = new Intent("com.galvedex.busrogwangjuaction_refresh_air_info");
            // Naming the package limits delivery to this app's own receivers.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            AppLog.error("SyncManager", "air info: " + e);
        }
    }
}
