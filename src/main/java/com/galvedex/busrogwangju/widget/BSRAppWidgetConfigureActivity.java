/*
 * Lets the user bind one home-screen widget instance to a saved favorite bus stop. onCreate sets a
 * canceled result, builds the list and reads the widget id from the launching intent, and onResume
 * fills the list from the favorite database, keeping only station-type entries. Picking a row
 * writes four preference values keyed by that id, redraws the widget through
 * BSRAppWidget.updateWidget and returns RESULT_OK. The static get, put and delete helpers all use
 * the "BSRAppWidget" preferences file that BSRAppWidget reads the same four keys from and clears
 * in onDeleted.
 */
package com.galvedex.busrogwangju.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import adapter.FavoriteAdapter;

import constant.FavoriteType;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.model.FavoriteItem;

import data.database.FavoriteDatabase;

import java.util.ArrayList;

/**
 * The configuration screen for the {@link BSRAppWidget AppWidget} AppWidget.
 */
public class BSRAppWidgetConfigureActivity extends AppCompatActivity implements View.OnClickListener {

    private CommonAppMgr appMgr;
    private FavoriteDatabase favoriteDb;
    private ListView favoriteList;
    private FavoriteAdapter favoriteAdapter;
    private LinearLayout noResultLayout;

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the host's extra; every preference key
     * appends this id, so widget 7's station name is stored under "widget_st_name7".
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    // Delete widget preferences
    static void deleteWidgetPrefs(Context context, int appWidgetId) {
        // All four removals are committed together by the single apply().
        SharedPreferences.Editor prefs = context
                .getSharedPreferences("BSRAppWidget", Context.MODE_PRIVATE).edit();
        prefs.remove("widget_st_name" + appWidgetId);
        prefs.remove("widget_ars_id" + appWidgetId);
        prefs.remove("widget_stop_id" + appWidgetId);
        prefs.remove("widget_direction" + appWidgetId);
        prefs.apply();
    }

    /**
     * Needs setContentView to have run first. The adapter starts over an empty list that
     * loadFavorites replaces on each resume.
     */
    private void initViews() {
        Toolbar mToolbar = findViewById(R.id.tb_toobar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.title_widget_config));

        favoriteList = findViewById(R.id.lv_favorite);
        noResultLayout = findViewById(R.id.ll_no_result);
        Button runApp = findViewById(R.id.btn_run_app);

        ArrayList<FavoriteItem> listBusItem = new ArrayList<>();
        favoriteAdapter = new FavoriteAdapter(this, listBusItem);
        favoriteList.setAdapter(favoriteAdapter);

        // The four values must be written before updateWidget runs, because updateWidget reads
        // them back from preferences, not from the clicked item.
        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes the adapter's current items, which are only the station
                // favorites that loadFavorites passed to setItems.
                FavoriteItem item = (FavoriteItem) favoriteAdapter.getItem(position);
                String stationName = item.stationName;
                String arsId = item.arsId;
                String stationId = item.stationId;
                String busDirection = item.stationDirection;

                BSRAppWidgetConfigureActivity.putWidgetPref(getApplicationContext(), "widget_st_name" + appWidgetId, stationName);
                BSRAppWidgetConfigureActivity.putWidgetPref(getApplicationContext(), "widget_ars_id" + appWidgetId, arsId);
                BSRAppWidgetConfigureActivity.putWidgetPref(getApplicationContext(), "widget_stop_id" + appWidgetId, stationId);
                BSRAppWidgetConfigureActivity.putWidgetPref(getApplicationContext(), "widget_direction" + appWidgetId, busDirection);

                // Draws the widget right away with the stored station, so it shows real values as
                // soon as it is placed.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BSRAppWidgetConfigureActivity.this);
                BSRAppWidget.updateWidget(BSRAppWidgetConfigureActivity.this, appWidgetManager, appWidgetId);

                // RESULT_OK carrying the same id replaces the RESULT_CANCELED set in onCreate and
                // tells the host to keep the widget.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();

            }
        });

        runApp.setOnClickListener(this);
    }

    /**
     * Turns every row of the favorite table into a FavoriteItem, keeps only those whose data_type
     * equals FavoriteType.BUS_STATION, then shows either the list or the no-result layout. A table
     * holding only route favorites therefore looks the same as an empty table.
     */
    private void loadFavorites() {

        ArrayList<FavoriteItem> dataList = new ArrayList<>();
        Cursor cursor = favoriteDb.getFavorites();
        // Both branches close the cursor; this else branch covers a table with no rows.
        if (cursor.getCount() > 0) {
            int favoriteCnt = cursor.getCount();
            for (int i = 0; i < favoriteCnt; i++) {
                FavoriteItem item = new FavoriteItem();

                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String arsId = cursor.getString(cursor.getColumnIndex("ars_id"));
                String stopId = cursor.getString(cursor.getColumnIndex("station_id"));
                String stName = cursor.getString(cursor.getColumnIndex("station_name"));
                String stDirection = cursor.getString(cursor.getColumnIndex("station_direction"));
                String busRouteId = cursor.getString(cursor.getColumnIndex("bus_route_id"));
                String busRouteName = cursor.getString(cursor.getColumnIndex("bus_route_name"));
                String busRouteType = cursor.getString(cursor.getColumnIndex("bus_route_type"));
                String dataType = cursor.getString(cursor.getColumnIndex("data_type"));
                String memoDesc = cursor.getString(cursor.getColumnIndex("memo_desc"));
                int orderNum = cursor.getInt(cursor.getColumnIndex("order_num"));

                item.setId(id);
                item.setArsId(arsId);
                item.setStationId(stopId);
                item.setStationName(stName);
                item.setStationDirection(stDirection);
                item.setBusRouteId(busRouteId);
                item.setBusRouteName(busRouteName);
                item.setBusRouteType(busRouteType);
                item.setDataType(dataType);
                item.setMemoDesc(memoDesc);
                item.setOrderNum(orderNum);

                if (dataType.equals(FavoriteType.BUS_STATION)) {
                    dataList.add(item);
                }
                // Advances to the row the next loop pass reads.
                cursor.moveToNext();
            }
            cursor.close();

            // With zero matching rows the adapter keeps whatever items it had, but the list is
            // hidden so they are not shown.
            if (dataList.size() > 0) {
                favoriteAdapter.setItems(dataList);
                favoriteList.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                favoriteList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            }

        } else {
            cursor.close();
            favoriteList.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    // Read the value from the SharedPreferences object for this widget.
    // If there is no preference saved, return an empty string
    static String getWidgetPref(Context context, String key) {
        // A missing key comes back as "", never null.
        SharedPreferences prefs = context.getSharedPreferences("BSRAppWidget", Context.MODE_PRIVATE);
        String prefValue = prefs.getString(key, null);
        // Mapping a missing value to "" lets updateWidget test arsId against "" and fall back to
        // [0000], and a missing direction yields only the suffix instead of the text "null".
        if (prefValue != null) {
            return prefValue;
        } else {
            return "";
        }
    }

    // Write the value to the SharedPreferences object for this widget
    static void putWidgetPref(Context context, String key, String text) {
        // Each call opens its own editor and applies once, so a row click makes four applies.
        // apply updates the in-memory values at once, so the updateWidget call that follows
        // already sees them.
        SharedPreferences.Editor prefs = context.getSharedPreferences("BSRAppWidget", Context.MODE_PRIVATE).edit();
        prefs.putString(key, text);
        prefs.apply();
    }

    @Override
    public void onClick(View v) {
        // Only the run-app button is registered with this listener. It starts the intro activity
        // as a launcher MAIN intent in a new task; this screen is not finished, so its result
        // stays canceled unless a row is later picked.
        switch (v.getId()) {
            case R.id.btn_run_app:
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClass(getApplicationContext(), BSRIntroActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        // Must come before initViews, which looks up views in this layout.
        setContentView(R.layout.bsr_app_widget_configure);

        appMgr = (CommonAppMgr) getApplicationContext();
        // Set here so the database is ready when onResume calls loadFavorites.
        favoriteDb = appMgr.getFavoriteDatabase();

        initViews();

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is still RESULT_CANCELED here, so the host drops the placement.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow finishes without setting a result, so it cancels like the back
        // button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so favorites added in the app appear when the user returns.
        loadFavorites();
    }
}
