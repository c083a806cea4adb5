/*
 * Application subclass that every screen reaches through getApplicationContext. onCreate creates
 * the Volley queue that updateDatabase sends on, and each of the two databases is opened on first
 * request and then reused. addActivity collects screens that goMain later finishes before it shows
 * the main screen. updateDatabase downloads the base-info file and saveDatabase swaps it in while
 * the open copy is closed; on success the version is recorded and control passes back to the intro
 * or settings screen. The remaining methods are stateless helpers for window setup, units, times
 * and distances.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdSize;
import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.activity.BSRSettingsActivity;

import data.database.BaseInfoDatabase;
import data.database.FavoriteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.AppLog;
import util.PrefHelper;

/**
 * The application: the shared request queue, the two databases, the screens that "go to main"
 * closes, and helpers for screens, times and distances.
 */
public class CommonAppMgr extends Application {
    /**
     * Static, so requests can be queued without the Application instance; it is null until
     * onCreate runs.
     */
    public static RequestQueue requestQueue;

    /**
     * Holds the screens handed to addActivity, in the order added, until goMain finishes and
     * clears them. A screen added twice is finished once, because screens already finishing are
     * skipped.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    private FavoriteDatabase favoriteDatabase;
    private BaseInfoDatabase baseInfoDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
    }

    /** The data server's base URL: the one place that reads the setting bsr.server. */
    public static String getServerUrl() {
        return System.getProperty("bsr.server", "http://localhost:8080");
    }

    /** Remembers a screen for goMain to close. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes the remembered screens and returns to the main screen. */
    public void goMain() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
        Intent intent = new Intent(this, BSRMainActivity.class);
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity. CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task and drops
        // the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public FavoriteDatabase getFavoriteDatabase() {
        // Opened on the first call, and the same instance is returned afterwards; open returns the
        // database, so creation and opening chain.
        if (favoriteDatabase == null) favoriteDatabase = new FavoriteDatabase(this).open();
        return favoriteDatabase;
    }

    public BaseInfoDatabase getBaseInfoDatabase() {
        if (baseInfoDatabase == null) baseInfoDatabase = new BaseInfoDatabase(this).open();
        return baseInfoDatabase;
    }

    /** An anchored banner as wide as the screen. */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by density give the width in dp: for example, 1080 px at density 3.0 is
        // 360 dp, which the adaptive banner size expects.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform defines no such dimension, so the height falls
        // back to 0.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Lets the activity's content draw under a transparent status bar. */
    public void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays the content out from the top of the screen,
        // under the status bar that is made transparent below.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The current time to the minute, "yyyy-MM-dd HH:mm". */
    public String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm");
    }

    public String getCurrentTime(String pattern) {
        // Locale.KOREA fixes month and day names for patterns that spell them out. A new formatter
        // is made on each call, so none is shared between threads.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }

    /** The current hour as digits, "yyyyMMddHH": data checked within the same hour is current. */
    public String getCurrentCheckTime() {
        return getCurrentTime("yyyyMMddHH");
    }

    /** No setting turns weather updates off. */
    public boolean isWeatherUpdateEnabled() {
        return true;
    }

    /** "yy-MM-dd HH:mm" followed by the Korean day of the week, e.g. "24-06-15 12:00 (토)". */
    public String addDayOfWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yy-MM-dd HH:mm", Locale.KOREA).parse(date));
            String[] days = {"일", "월", "화", "수", "목", "금", "토"};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
            // array, which starts at Sunday.
            return date + " (" + days[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ")";
        } catch (ParseException e) {
            // A text that does not parse is returned unchanged, with no day added.
            return date;
        }
    }

    /** The distance between two points in whole metres. */
    public String getDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        // results[0] holds the distance in metres as a float, which is rounded to the nearest
        // metre: 152.6 becomes "153".
        return String.valueOf(Math.round(results[0]));
    }

    /**
     * Downloads the base-info database of the given version, replaces the local copy and reopens
     * it. Then the intro goes on to the main screen, or the settings screen refreshes its labels.
     */
    public void updateDatabase(final Activity activity, final int version, final ProgressDialog dialog) {
        Request<byte[]> request = new Request<byte[]>(Request.Method.GET, getServerUrl() + "/db?version=" + version,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onDatabaseFailed(dialog, error.toString());
                    }
                }) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] data) {
                try {
                    saveDatabase(data);
                } catch (IOException e) {
                    onDatabaseFailed(dialog, e.toString());
                    // Returning here leaves current_version untouched, so the stored version
                    // changes only after the file has been written.
                    return;
                }
                new PrefHelper(CommonAppMgr.this).putInt("current_version", version);
                dialog.dismiss();
                // The follow-up depends on the caller: the intro moves on, and the settings screen
                // rereads the version. For any other activity, the dialog only closes.
                if (activity instanceof BSRIntroActivity) {
                    ((BSRIntroActivity) activity).startMainActivity();
                } else if (activity instanceof BSRSettingsActivity) {
                    ((BSRSettingsActivity) activity).checkDbVersion();
                }
            }
        };
        // Caching is off, so each update downloads the file again instead of reusing an earlier
        // response.
        request.setShouldCache(false);
        // requestQueue must already exist, which holds once onCreate has run.
        requestQueue.add(request);
    }

    private void saveDatabase(byte[] data) throws IOException {
        // The open copy is closed while its file is replaced, and opened again even if writing fails.
        if (baseInfoDatabase != null) BaseInfoDatabase.database.close();
        File file = getDatabasePath("gjBusroBaseInfo.sqlite");
        // The databases directory may not exist yet, as on a first install before any database has
        // been opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } finally {
            if (baseInfoDatabase != null) baseInfoDatabase.open();
        }
    }

    private void onDatabaseFailed(ProgressDialog dialog, String reason) {
        AppLog.error("CommonAppMgr", "database update failed: " + reason);
        // The dialog closes on failure as well, and the user sees the server error message.
        dialog.dismiss();
        Toast.makeText(this, getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
    }
}
