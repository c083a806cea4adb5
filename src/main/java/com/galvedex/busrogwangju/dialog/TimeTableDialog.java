/*
 * Shows a dialog with a bus stop's timetable for one route, fetched from a server and listed in a
 * RecyclerView. The constructor only stores the station name and line id, and onCreate builds the
 * views and starts the first load with flag "1". Each tap on the normal or holiday button calls
 * loadTimeTable again with "1" or "2" and restyles both buttons. loadTimeTable posts LINE_ID and
 * TIME_FLAG through the shared Volley queue, maps the JSON reply to StationTimeTable with Gson,
 * and sets a new TimeTableAdapter on the list. Any parse failure or network error ends in a short
 * toast.
 */
package com.galvedex.busrogwangju.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DialogTimeTableBinding;
import app.databinding.TimeTableDetailBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.StationTimeTable;

import util.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TimeTableDialog extends Dialog implements View.OnClickListener {

    static {
        // Runs once when the class is initialised, so the library behind the native
        // getTimeTableStation is loaded before any instance can call it.
        System.loadLibrary("my-libs");
    }

    private String stationName;

    private String lineId;

    /**
     * Null until the first successful response, then replaced by each later one; the adapter keeps
     * the list it was built with.
     */
    private ArrayList<StationTimeTable.TimeTable> timeTables;

    /**
     * Set in onCreate; bindViews, loadTimeTable and onClick all read it, so loadTimeTable must not
     * run before the dialog has been created.
     */
    private DialogTimeTableBinding binding;


    /**
     * Stores the arguments only; no view exists yet, and nothing is loaded until the dialog's
     * onCreate runs.
     */
    public TimeTableDialog(Context context, String stationName, String lineId) {
        super(context);

        this.stationName = stationName;
        this.lineId = lineId;
    }

    /**
     * Both day buttons go to this dialog's onClick, which tells them apart by view id; the close
     * button only dismisses.
     */
    private void bindViews() {
        binding.tvStationName.setText(stationName);

        binding.btnNormal.setOnClickListener(this);
        binding.btnHoliday.setOnClickListener(this);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A new adapter is built on every load, because the adapter holds its own reference to the
     * list passed in and would not see the field being replaced.
     */
    private void setupRecyclerView() {
        TimeTableAdapter mAdapter = new TimeTableAdapter(getContext(), timeTables);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * The lineId parameter shadows the field of the same name, and every shown caller passes the
     * field. The progress bar shown here is hidden again in both the success and the error
     * listener.
     */
    public void loadTimeTable(final String lineId, final String timeFlag) {
        binding.progressBar.setVisibility(View.VISIBLE);

        // The request URL comes from the native method, not from a Java constant.
        String requestTimeTableStationList = getTimeTableStation();

        AppLog.log("test", "requestTimeTableStationList : " + requestTimeTableStationList);
        AppLog.log("test", "lineId : " + lineId);
        AppLog.log("test", "timeFlag : " + timeFlag);

        StringRequest request = new StringRequest(Request.Method.POST, requestTimeTableStationList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppLog.print("response : " + response);
                        binding.progressBar.setVisibility(View.GONE);
                        if (response != null) {

                            try {
                                // The reply is parsed to a JsonObject, turned back into a string,
                                // then mapped by Gson. A reply that is not a JSON object throws
                                // here and ends in the catch, so the old list and adapter stay on
                                // screen.
                                JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                                Gson gson = new Gson();
                                StationTimeTable data = gson.fromJson(object.toString(), StationTimeTable.class);

                                timeTables = data.getTime();

                                setupRecyclerView();

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "운행시간표 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout after the retry policy below has run out also lands here.
                AppLog.log("test", "error : " + error.getMessage());
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "운행시간표 정보가 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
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
                Map<String, String> params = new HashMap<>();
                params.put("LINE_ID", lineId);
                params.put("TIME_FLAG", timeFlag);

                return params;
            }
        };

        // The queue is created on first use and kept in a static field, so later requests from
        // anywhere in the app reuse it.
        if (CommonAppMgr.requestQueue == null) CommonAppMgr.requestQueue = Volley.newRequestQueue(getContext());

        // Sets a 30000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Caching is off, so every button tap fetches the timetable again.
        request.setShouldCache(false);

        CommonAppMgr.requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        // The request starts before the styles change. The chosen button gets the "on" background
        // and black text, and the other gets the "off" background and light grey text.
        int i = v.getId();
        if (i == R.id.btn_normal) {
            loadTimeTable(lineId, "1");
            binding.btnNormal.setBackgroundResource(R.drawable.bg_time_day_on);
            binding.btnHoliday.setBackgroundResource(R.drawable.bg_time_day_off);
            binding.btnNormal.setTextColor(Color.parseColor("#000000"));
            binding.btnHoliday.setTextColor(Color.parseColor("#cccccc"));
        } else if (i == R.id.btn_holiday) {
            loadTimeTable(lineId, "2");
            binding.btnNormal.setBackgroundResource(R.drawable.bg_time_day_off);
            binding.btnHoliday.setBackgroundResource(R.drawable.bg_time_day_on);
            binding.btnNormal.setTextColor(Color.parseColor("#cccccc"));
            binding.btnHoliday.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout through data binding
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent and not attached, then set as the dialog's content.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_time_table, null, false);
        setContentView(binding.getRoot());

        bindViews();

        // The first load always asks for flag "1", the same request the normal button makes.
        loadTimeTable(lineId, "1");
    }

    public native String getTimeTableStation();



    /**
     * Non-static inner class, so each adapter is tied to the dialog that created it.
     */
    public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.TimeTableViewHolder> {

        private ArrayList<StationTimeTable.TimeTable> timeTables;

        public TimeTableAdapter(Context context, ArrayList<StationTimeTable.TimeTable> timeTables) {
            this.timeTables = timeTables;
        }

        @Override
        public void onBindViewHolder(TimeTableViewHolder holder, int i) {
            // Each row has two independent columns, "from" and "to", and each is filled only when
            // its time string is not empty.
            StationTimeTable.TimeTable data = timeTables.get(i);

            String sch_TIME_FROM = data.getSCH_TIME_FROM();
            String sch_TIME_TO = data.getSCH_TIME_TO();

            if (!TextUtils.isEmpty(sch_TIME_FROM)) {
                holder.binding.fromLayout.setVisibility(View.VISIBLE);

                holder.binding.fromTimeText.setText(sch_TIME_FROM);
                holder.binding.fromEtcText.setText(data.getSCH_MEMO_FROM());


                // The "low" label shows only when the row has a bus id for this direction.
                if (!TextUtils.isEmpty(data.getBUS_ID_FROM())) {
                    holder.binding.fromLowText.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.fromLowText.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty column's space, so the other column
                // stays in place.
                holder.binding.fromLayout.setVisibility(View.INVISIBLE);
            }


            if (!TextUtils.isEmpty(sch_TIME_TO)) {
                holder.binding.toLayout.setVisibility(View.VISIBLE);

                holder.binding.toTimeText.setText(sch_TIME_TO);
                holder.binding.toEtcText.setText(data.getSCH_MEMO_TO());

                if (!TextUtils.isEmpty(data.getBUS_ID_TO())) {
                    holder.binding.toLowText.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.toLowText.setVisibility(View.GONE);
                }
            } else {
                // As with the "from" column, the space is kept when there is no "to" time.
                holder.binding.toLayout.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public TimeTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TimeTableDetailBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_time_table, parent, false);
            return new TimeTableViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // Item count is the size of the list given to the constructor.
            return timeTables.size();
        }

        /**
         * Keeps the item binding so onBindViewHolder can reach the row's views without looking
         * them up.
         */
        public class TimeTableViewHolder extends RecyclerView.ViewHolder {

            public TimeTableDetailBinding binding;

            public TimeTableViewHolder(TimeTableDetailBinding binding) {
                super(binding.getRoot());

                this.binding = binding;
            }
        }
    }
}
