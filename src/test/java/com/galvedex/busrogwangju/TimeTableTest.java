/*
 * Opens route 7002 (간선25) and checks the timetable dialog its button opens. The helper table waits
 * for the dialog's list to show a given row count and first row, then reports each of the weekday
 * and holiday buttons. For each it gives "on" or "off" by its background resource and its text
 * colour in hex. Switching buttons reloads the table, and a failing server gives a toast instead.
 */
package com.galvedex.busrogwangju;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dataserver.DataServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TimeTableTest extends AppTestBase {

    /** Route 7002's screen, loaded. */
    private BSRBusInfoActivity openRoute() {
        // The arrival and route screens here depend on the main screen having been started first
        // through AppTestBase.
        startBehindCheck();
        BSRBusInfoActivity route = Robolectric.buildActivity(BSRBusInfoActivity.class, new Intent(app, BSRBusInfoActivity.class)
                .putExtra("busRouteId", "7002").putExtra("busRouteNm", "간선25").putExtra("busRouteType", "2")).setup().get();
        // The route screen loads asynchronously; its progress bar goes GONE once it has loaded.
        waitFor(() -> route.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return route;
    }

    /** Waits for "rows first-departure>arrival-at-the-far-end", then tells the buttons' backgrounds and text colours. */
    private static String table(Dialog dialog, String rows) {
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        waitFor(() -> {
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && rows.equals(list.getAdapter().getItemCount() + " "
                    + ((TextView) first.itemView.findViewById(R.id.tv_from_time)).getText() + ">"
                    + ((TextView) first.itemView.findViewById(R.id.tv_to_time)).getText());
        });
        String buttons = "";
        for (int id : new int[]{R.id.btn_normal, R.id.btn_holiday}) {
            Button b = dialog.findViewById(id);
            // The background is identified by the drawable resource it was created from, since the
            // two states differ only in that drawable.
            buttons += (shadowOf(b.getBackground()).getCreatedFromResId() == R.drawable.bg_time_day_on ? "on " : "off ")
                    + Integer.toHexString(b.getCurrentTextColor()) + " ";
        }
        return buttons.trim();
    }

    @Test
    public void timeTableButtonShowsWeekdayAndHolidayTables() {
        openRoute().findViewById(R.id.btn_time_table).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("운행시간표 (간선25)", ((TextView) dialog.findViewById(R.id.tv_station_name)).getText().toString());
        // 05:20 to 22:50 is 1050 minutes; at 15 minutes that is 70 gaps, so 71 departures.
        table(dialog, "71 05:20>05:36");   // every 15 min from 05:20 to 22:50; the far end 8 stops (16 min) on
        dialog.findViewById(R.id.btn_holiday).performClick();
        // 1050 / 22 gives 47 whole gaps, so 48 departures, the last at 22:34; the holiday button
        // now takes the selected look.
        assertEquals("off ffcccccc on ff000000", table(dialog, "48 05:20>05:36"));   // every 22 min
        dialog.findViewById(R.id.btn_normal).performClick();
        assertEquals("on ff000000 off ffcccccc", table(dialog, "71 05:20>05:36"));
    }

    @Test
    public void serverErrorToasts() {
        BSRBusInfoActivity route = openRoute();
        // The property is switched only after the route screen has loaded, so only the timetable
        // request fails.
        String server = DataServer.start();
        System.setProperty("bsr.server", server + "/missing");
        try {
            route.findViewById(R.id.btn_time_table).performClick();
            assertEquals("운행시간표 정보가 없습니다.", waitFor(ShadowToast::getTextOfLatestToast));
        } finally {
            System.setProperty("bsr.server", server);
        }
    }
}
