package com.galvedex.busrogwangju.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;

/**
 * Widget provider. Every widget id keeps its own stop settings in the "BSRAppWidget" preferences,
 * under keys that end with that id.
 */
public class BSRAppWidget extends AppWidgetProvider {

    private static CommonAppMgr app;

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bsr_app_widget);

        // getWidgetPref returns "" for a key that is missing. An unconfigured id therefore shows
        // an empty name and a bare " 방면" instead of failing.
        String stationName = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_st_name" + appWidgetId);
        String arsId = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_ars_id" + appWidgetId);
        String stopId = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_stop_id" + appWidgetId);
        String direction = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_direction" + appWidgetId);

        views.setTextViewText(R.id.tv_station_name, stationName);
        String nextStation = direction + " 방면";
        views.setTextViewText(R.id.tv_next_station, nextStation);

        // An empty ARS id shows the same "0000" placeholder that the dialog uses.
        if (arsId != null && !arsId.equals("")) {
            String stopText = "광주광역시 [" + arsId + "]";
            views.setTextViewText(R.id.tv_ars_id, stopText);
        } else {
            String stopText = "광주광역시 [0000]";
            views.setTextViewText(R.id.tv_ars_id, stopText);
        }

        // PendingIntent matching ignores extras. The request code comes from the clock, so each
        // update gets its own PendingIntent and keeps its own extras. The mask keeps the low 28
        // bits, so the int cast is never negative.
        Intent intent = new Intent(context, BSRWidgetDialogActivity.class);
        intent.putExtra("arsId", arsId);
        intent.putExtra("stName", stationName);
        intent.putExtra("stopId", stopId);
        intent.putExtra("busDirection", direction);

        // Call to create the PendingIntent.
        final PendingIntent pIntent = PendingIntent.getActivity(context,
                (int) (System.currentTimeMillis() & 0xfffffff), intent,
                PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.ll_widget, pIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the preference associated with it.
        for (int appWidgetId : appWidgetIds) {
            // Removes the same four keys that the configure screen wrote for this id.
            BSRAppWidgetConfigureActivity.deleteWidgetPrefs(context, appWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        app = (CommonAppMgr) context.getApplicationContext();

        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
