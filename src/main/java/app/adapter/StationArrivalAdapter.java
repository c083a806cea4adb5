/*
 * Renders a station's bus arrival list as one RecyclerView with four row kinds: an air-quality
 * card at position 0, a sort bar at position 1, arrival rows in between, and a footer at the last
 * position. updateArrivals pads the incoming list with three empty InfoList entries so those
 * positions exist. getItemViewType maps each position to a type number, and onCreateViewHolder
 * turns that number into the matching binding and holder. onBindViewHolder then fills each holder
 * by its class, reading air data and the sort choice from PrefHelper. Click handlers cast the
 * context to BSRBusStationArrivalActivity, so the adapter must be created with that activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStationAirBinding;
import app.databinding.ItemStationArrivalInfoBinding;
import app.databinding.ItemStationFooterBinding;
import app.databinding.ItemStationSortBinding;

import com.google.gson.Gson;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.model.StationArrivalInfoV2;
import util.PrefHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StationArrivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for fonts, colours, strings, toasts and starting activities, and cast to
     * BSRBusStationArrivalActivity in the click handlers.
     */
    private Context context;
    /**
     * Adapter positions index this list directly, so after updateArrivals it holds the real
     * arrivals plus the three placeholder entries.
     */
    private ArrayList<StationArrivalInfoV2.InfoList> arrivals;
    private CommonAppMgr appMgr;
    private PrefHelper prefs;

    public StationArrivalAdapter(Context context, ArrayList<StationArrivalInfoV2.InfoList> arrivals) {

        this.context = context;
        // The application object must be a CommonAppMgr, or this cast throws ClassCastException;
        // here it only supplies the sort bar's current-time text.
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.prefs = new PrefHelper(context);
        // Stored as given; unlike updateArrivals, the constructor adds no placeholder entries.
        this.arrivals = arrivals;
    }

    /**
     * Inserts the placeholders into the caller's own list object, so that list grows by three.
     * Example: 5 arrivals become 8 entries, with air at 0, sort at 1, arrivals at 2 to 6 and the
     * footer at 7.
     */
    public void updateArrivals(ArrayList<StationArrivalInfoV2.InfoList> arrivals) {
        this.arrivals = arrivals;
        // placeholder rows for the air quality header, the sort bar and the footer
        this.arrivals.add(0, new StationArrivalInfoV2.InfoList());
        // Inserted after index 0 so the sort bar sits directly below the air card.
        this.arrivals.add(1, new StationArrivalInfoV2.InfoList());
        // Appended at the end so that isLastPosition picks it out as the footer.
        this.arrivals.add(new StationArrivalInfoV2.InfoList());
        // A full refresh, because inserting at the front shifts every real row by two positions.
        notifyDataSetChanged();
    }

    /**
     * Wraps the binding of one arrival row; the footer, air and sort holders below follow the same
     * pattern for their own layouts.
     */
    public static class ArrivalViewHolder extends RecyclerView.ViewHolder {

        public ItemStationArrivalInfoBinding binding;

        public ArrivalViewHolder(ItemStationArrivalInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ItemStationFooterBinding binding;

        public FooterViewHolder(ItemStationFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class AirViewHolder extends RecyclerView.ViewHolder {

        public ItemStationAirBinding binding;

        public AirViewHolder(ItemStationAirBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public ItemStationSortBinding binding;

        public SortViewHolder(ItemStationSortBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class rather than position, so each branch relies on
        // onCreateViewHolder having built the holder that getItemViewType chose for that position.
        if(holder instanceof ArrivalViewHolder) {

            ArrivalViewHolder arrivalHolder = (ArrivalViewHolder) holder;

            // The list index equals the adapter position because the placeholders sit in the same
            // list.
            StationArrivalInfoV2.InfoList info = arrivals.get(position);

            String lineId = info.getLINE_ID();
            String lineName = info.getLINE_NAME();
            String lineKind = info.getLINE_KIND();
            String remain_MIN = info.getREMAIN_MIN();
            String remain_STOP = info.getREMAIN_STOP();
            String busstop_NAME = info.getBUSSTOP_NAME();
            String low_BUS = info.getLOW_BUS();
            String arrive_FLAG = info.getARRIVE_FLAG();

            // Splits the route name at each '(' and shows only the first two pieces. Example:
            // "A(B)" gives "A" as the name and " (B)" as the detail; a name without '(' leaves the
            // detail empty.
            String[] lineNm = lineName.split("\\(");

            if(lineNm.length > 1) {
                arrivalHolder.binding.tvRouteName.setText(lineNm[0]);
                arrivalHolder.binding.tvRouteDetail.setText(" (" + lineNm[1]);
            } else {
                arrivalHolder.binding.tvRouteName.setText(lineName);
                arrivalHolder.binding.tvRouteDetail.setText("");
            }


            // An exception while filling time and stop text shows a toast, and binding then
            // continues with the badge, colour and click steps below.
            try {

                // A flag of "1" shows the bold arriving-soon text and arriveSoonView. Any other
                // value shows the remaining minutes. A null flag throws and lands in the catch.
                if(arrive_FLAG.equals("1")) {

                    Typeface typeface = ResourcesCompat.getFont(context, R.font.notosans_kr_regular_hestia);
                    arrivalHolder.binding.tvArrivalTime.setText("곧 도착");
                    arrivalHolder.binding.tvArrivalTime.setTypeface(typeface, Typeface.BOLD);
                    arrivalHolder.binding.arriveSoonView.setVisibility(View.VISIBLE);
                } else {

                    // Both branches set the text, typeface and visibility, because a recycled
                    // holder still carries the state of the row it last showed.
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.notosans_kr_regular_hestia);
                    arrivalHolder.binding.tvArrivalTime.setText(remain_MIN + "분 후");
                    arrivalHolder.binding.tvArrivalTime.setTypeface(typeface, Typeface.NORMAL);
                    arrivalHolder.binding.arriveSoonView.setVisibility(View.GONE);
                }

                arrivalHolder.binding.tvCurrentStop.setText(busstop_NAME);
                // Example: REMAIN_STOP "3" is shown as "[3번째 전]".
                arrivalHolder.binding.tvRemainStop.setText("[" + remain_STOP + "번째 전]");
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(context, "도착 정보 오류", Toast.LENGTH_SHORT).show();
            }

            // Both branches set lowBusView, so a recycled row does not keep the badge from an
            // earlier route.
            if(low_BUS.equals("1")) {

                arrivalHolder.binding.lowBusView.setVisibility(View.VISIBLE);
            } else {

                arrivalHolder.binding.lowBusView.setVisibility(View.GONE);
            }

            // route colour by route kind
            if(lineKind.contains("1")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorICBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorICBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorICBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorICBg));
            } else if(lineKind.contains("2")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorSHBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorSHBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorSHBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorSHBg));
            } else if(lineKind.contains("3")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGSBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorGSBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorGSBg));
            } else if(lineKind.contains("4")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorMEBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorMEBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorMEBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorMEBg));
            } else if(lineKind.contains("5")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGHBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorGHBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorGHBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorGHBg));
            } else if(lineKind.contains("6")) {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGYBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorGYBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorGYBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorGYBg));
            } else {

                arrivalHolder.binding.viewRouteColor.setBackgroundResource(R.color.colorGNBg);
                arrivalHolder.binding.viewRouteColorLine.setBackgroundResource(R.color.colorGNBg);

                arrivalHolder.binding.tvRouteName.setTextColor(ContextCompat.getColor(context, R.color.colorGNBg));
                arrivalHolder.binding.tvRouteDetail.setTextColor(ContextCompat.getColor(context, R.color.colorGNBg));
            }

            // Opens BSRBusInfoActivity for this route and passes the route id, name and kind
            // captured from this row.
            arrivalHolder.binding.layoutRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stop id is read from the hosting activity when the click happens, not
                    // taken from the row data.
                    String bstopId = ((BSRBusStationArrivalActivity) context).getBstopId();

                    Intent intent = new Intent(context, BSRBusInfoActivity.class);
                    intent.putExtra("busRouteId", lineId);
                    intent.putExtra("busRouteNm", lineName);
                    intent.putExtra("busRouteType", lineKind);
                    intent.putExtra("bstopid", bstopId);
                    context.startActivity(intent);
                }
            });

        } else if(holder instanceof FooterViewHolder) {

            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // The size includes the three placeholders, so the button appears only when there are
            // at least two real arrivals. Example: one arrival gives size 4, and the button is
            // hidden.
            if(arrivals.size() > 4) {
                footerHolder.binding.footerButton.setVisibility(View.VISIBLE);
                footerHolder.binding.footerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((BSRBusStationArrivalActivity) context).scrollToTop();
                    }
                });
            } else {
                footerHolder.binding.footerButton.setVisibility(View.GONE);
            }

        } else if(holder instanceof AirViewHolder) {

            AirViewHolder airHolder = (AirViewHolder) holder;

            // The card is shown unless the air_info_use preference is false; if the preference is
            // missing, the default of true shows it.
            if(prefs.getBoolean("air_info_use", true)) {

                airHolder.binding.layoutAir.setVisibility(View.VISIBLE);

                try {

                    // The air data is a JSON object cached in preferences under air_info. A value
                    // that does not parse to a map with the keys read below throws, and the catch
                    // then hides the card.
                    String json = prefs.getString("air_info", "");

                    Gson gson = new Gson();
                    // Parsed into a raw HashMap, so each value is read through toString and then
                    // parseDouble, which accepts both JSON numbers and numeric strings.
                    Map map = gson.fromJson(json, new HashMap().getClass());

                    String checkTime = map.get("checkTime").toString();

                    String dataTime = map.get("dataTime").toString();
                    String pm10Value = map.get("pm10").toString();
                    String pm25Value = map.get("pm25").toString();
                    String o3Value = map.get("o3").toString();

                    double pm10 = Double.parseDouble(pm10Value);
                    double pm25 = Double.parseDouble(pm25Value);
                    double o3 = Double.parseDouble(o3Value);

                    // Appends a fixed Korean suffix, naming the data source, to the measurement
                    // time.
                    airHolder.binding.tvAirTime.setText(dataTime + " 현재 / 제공 한국환경공단");

                    // PM10 is graded with strict greater-than thresholds of 150, 80, 30 and 0.
                    // Example: 80 is not above 80, so it gets the normal grade. Zero or a negative
                    // value shows the error grade on a white card.
                    if(pm10 > 150) {

                        airHolder.binding.tvPm10Grade.setText(R.string.air_very_bad);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirVeryBad));
                    } else if (pm10 > 80) {

                        airHolder.binding.tvPm10Grade.setText(R.string.air_bad);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirBad));
                    } else if (pm10 > 30) {

                        airHolder.binding.tvPm10Grade.setText(R.string.air_normal);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirNormal));
                    } else if (pm10 > 0) {

                        airHolder.binding.tvPm10Grade.setText(R.string.air_good);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm10Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm10.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirGood));
                    } else {

                        airHolder.binding.tvPm10Grade.setText(R.string.air_error);
                        airHolder.binding.tvPm10Grade.setTextColor(Color.RED);
                        airHolder.binding.tvPm10Title.setTextColor(Color.DKGRAY);
                        airHolder.binding.cardPm10.setCardBackgroundColor(Color.WHITE);
                    }

                    // PM2.5 follows the same scheme with thresholds of 75, 35, 15 and 0. Example:
                    // 36 gets the bad grade, and 15 gets the good grade.
                    if(pm25 > 75) {

                        airHolder.binding.tvPm25Grade.setText(R.string.air_very_bad);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirVeryBad));
                    } else if (pm25 > 35) {

                        airHolder.binding.tvPm25Grade.setText(R.string.air_bad);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirBad));
                    } else if (pm25 > 15) {

                        airHolder.binding.tvPm25Grade.setText(R.string.air_normal);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirNormal));
                    } else if (pm25 > 0) {

                        airHolder.binding.tvPm25Grade.setText(R.string.air_good);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.WHITE);
                        airHolder.binding.tvPm25Title.setTextColor(Color.WHITE);
                        airHolder.binding.cardPm25.setCardBackgroundColor(context.getResources().getColor(R.color.colorAirGood));
                    } else {

                        airHolder.binding.tvPm25Grade.setText(R.string.air_error);
                        airHolder.binding.tvPm25Grade.setTextColor(Color.RED);
                        airHolder.binding.tvPm25Title.setTextColor(Color.DKGRAY);
                        airHolder.binding.cardPm25.setCardBackgroundColor(Color.WHITE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure hides the whole card instead of showing partial values.
                    airHolder.binding.layoutAir.setVisibility(View.GONE);
                }
            } else {

                airHolder.binding.layoutAir.setVisibility(View.GONE);
            }

        } else if(holder instanceof SortViewHolder) {

            SortViewHolder sortHolder = (SortViewHolder) holder;

            // The time shown is the moment this row is bound, so it changes whenever the sort row
            // is rebound.
            sortHolder.binding.tvUpdateTime.setText(appMgr.getCurrentTime("HH시 mm분 ss초"));

            // The sort order is stored as the displayed label text itself, with the route-sort
            // label as the default.
            String sortOrder = prefs.getString("arrival_list_order", context.getString(R.string.text_sort_route));

            sortHolder.binding.tvSortOrder.setText(sortOrder);

            // The click toggles the label captured at bind time between the route and time labels.
            // A stored value matching neither label leaves the preference unchanged. In every case
            // the activity's loadBusData is then called.
            sortHolder.binding.sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(sortOrder.equals(context.getString(R.string.text_sort_route))) {
                        prefs.putString("arrival_list_order", context.getString(R.string.text_sort_time));
                    } else if(sortOrder.equals(context.getString(R.string.text_sort_time))) {
                        prefs.putString("arrival_list_order", context.getString(R.string.text_sort_route));
                    }

                    ((BSRBusStationArrivalActivity) context).loadBusData();
                }
            });
        }
    }

    /**
     * These type numbers must match getItemViewType: 1 is an arrival row, 2 the air card, 3 the
     * footer and 4 the sort bar. Any other number returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 1) {

            ItemStationArrivalInfoBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_station_arrival_info, parent, false);

            return new ArrivalViewHolder(binding);
        } else if(viewType == 2) {

            ItemStationAirBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_station_air, parent, false);

            return new AirViewHolder(binding);
        } else if(viewType == 4) {

            ItemStationSortBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_station_sort, parent, false);

            return new SortViewHolder(binding);
        } else if(viewType == 3) {

            ItemStationFooterBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_station_footer, parent, false);

            return new FooterViewHolder(binding);
        } else {

            return null;
        }

    }

    private boolean isLastPosition(int position) {
        // True only at the footer's index; for an empty list, no position matches.
        return position == arrivals.size() - 1;
    }

    @Override
    public int getItemCount() {
        // Counts the placeholders too, so after updateArrivals this is the number of real arrivals
        // plus three.
        return arrivals.size();
    }

    // 2: air quality header, 4: sort bar, 3: footer, 1: arrival row
    @Override
    public int getItemViewType(int position) {

        // The checks run in order, so in short lists the header types win over the footer.
        // Example: a list of size 2 gives only the air card and sort bar, with no footer, and size
        // 3 gives air, sort and a footer.
        if(position == 0) {
            return 2;
        } else if(position == 1) {
            return 4;
        } else if(isLastPosition(position)) {
            return 3;
        } else {
            return 1;
        }
    }
}
