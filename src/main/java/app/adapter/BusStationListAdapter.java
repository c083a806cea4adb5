/*
 * Shows the stops along one bus route, followed by a single footer row. Positions 0 to size-1 are
 * stop rows and position size is the footer, so the item count is one more than the list. Each
 * stop row can highlight the selected stop, flag a return point, show a running bus with the last
 * four digits of its vehicle number and a low-floor tag, and pick a bus icon from the hosting
 * screen's route type. The context must be a BSRBusInfoActivity, because binding casts it to read
 * the route type and the footer button calls expandAppBar on it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BusStationItemBinding;
import app.databinding.ItemStationFooterBinding;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.model.BusStationListV2;

import java.util.ArrayList;

public class BusStationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CommonAppMgr appMgr;
    private Context context;
    private ArrayList<BusStationListV2.StList> stations;
    /**
     * May be null. Then the highlight step in onBindViewHolder is skipped for every row.
     */
    private String selectedStopId;

    private static final int TYPE_ITEM = 1; // 버스 정류장 아이템 뷰
    private static final int TYPE_FOOTER = 2; //푸터 뷰

    /**
     * The application object must be a CommonAppMgr, or the cast below throws.
     */
    public BusStationListAdapter(Context context, ArrayList<BusStationListV2.StList> items, String selStopId) {

        this.context = context;
        appMgr = (CommonAppMgr) context.getApplicationContext();
        this.stations = items;
        this.selectedStopId = selStopId;

    }

    /**
     * Swaps the list reference and rebinds everything. The footer stays, because it is computed
     * from the new size.
     */
    public void updateList(ArrayList<BusStationListV2.StList> stList) {
        this.stations = stList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types come from getItemViewType, so each branch pairs one layout with its holder
        // class.
        if (viewType == TYPE_ITEM) {
            BusStationItemBinding binding;
            binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_station_list, parent, false);

            return new StationViewHolder(binding);
        } else if (viewType == TYPE_FOOTER) {
            ItemStationFooterBinding binding;
            binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station_footer, parent, false);

            return new FooterViewHolder(binding);
        }

        return null;
    }

    /**
     * The footer sits just past the last stop, e.g. with 10 stops positions 0 to 9 are stops and
     * position 10 is the footer.
     */
    private boolean isFooter(int position) {
        //마지막 아이템일 경우
        return position == stations.size();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty stop list still shows one footer row.
        return stations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class created for each view type. Only stop rows index into the
        // list, so the footer position never calls stations.get.
        if (holder instanceof StationViewHolder) {
            StationViewHolder viewHolder = (StationViewHolder) holder;
            BusStationListV2.StList station = stations.get(position);
            final String stationId = station.getBUSSTOP_ID();
            final String stationName = station.getBUSSTOP_NAME();
            final String arsId = station.getARS_ID();
            final String returnFlag = station.getRETURN_FLAG();

            final String carNo = station.getCARNO();
            final String cardYn = station.getCARDY();

            viewHolder.binding.stationNameText.setText(stationName);

            // When a selected stop ID exists, the matching row gets the red arrow and the selected
            // background. Every other row is reset to the normal arrow and white, so a recycled
            // row drops an earlier highlight.
            if(selectedStopId != null){
                if(stationId.equals(selectedStopId)){
                    viewHolder.binding.directionArrow.setBackgroundResource(R.drawable.icon_red_arrow);
                    viewHolder.binding.itemLayout.setBackgroundColor( androidx.core.content.ContextCompat.getColor( context ,R.color.colorSelStBg) );
                }else{
                    viewHolder.binding.directionArrow.setBackgroundResource(R.drawable.icon_direction_arrow);
                    viewHolder.binding.itemLayout.setBackgroundColor( Color.WHITE );
                }
            }

            // Only the exact value "3" shows the return mark; any other value hides it.
            if (returnFlag.equals("3")) {
                viewHolder.binding.returnMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.returnMark.setVisibility(View.GONE);
            }

            //운행 중인 버스가 있으면 버스 표시
            if (!carNo.equals("")) {
                // The bus block and the direction arrow swap places, and both branches set both
                // views so recycled rows stay consistent.
                viewHolder.binding.busLayout.setVisibility(View.VISIBLE);
                viewHolder.binding.directionArrow.setVisibility(View.GONE);

                // Only "1" shows the 저상 tag.
                if(cardYn.equals("1")){
                    viewHolder.binding.lowFloorText.setVisibility(View.VISIBLE);
                    viewHolder.binding.lowFloorText.setText("저상");
                }else{
                    viewHolder.binding.lowFloorText.setVisibility(View.GONE);
                }

                //차량번호 4자리 추출
                String convertedCarNo = carNo.substring( carNo.length()-4, carNo.length() );

                // Keeps the last four characters, e.g. "AB1234" becomes "1234".
                viewHolder.binding.carNoText.setText(convertedCarNo);
            } else {
                viewHolder.binding.busLayout.setVisibility(View.GONE);
                viewHolder.binding.directionArrow.setVisibility(View.VISIBLE);
            }

            // Maps the hosting screen's route type to an icon suffix: "1"→6, "2"→5, "3"→2, "4"→1,
            // "5" keeps the default 3, and any other value gives 0. For example, route type "2"
            // loads icon_bus_arr_5.
            String subDir = "3";
            // Requires the context to be a BSRBusInfoActivity, or this cast throws while binding.
            String busInfoType = ((BSRBusInfoActivity) context).getRouteType();
            if (busInfoType.equals("1")) {
                subDir = "6";
            } else if (busInfoType.equals("2")) {
                subDir = "5";
            } else if (busInfoType.equals("3")) {
                subDir = "2";
            } else if (busInfoType.equals("4")) {
                subDir = "1";
            } else if (!busInfoType.equals("5")) {
                subDir = "0";
            }

            try {
                // The drawable is found by name at runtime, so a resource with exactly that name
                // must exist. If the lookup or set throws, the catch retries with icon_bus_arr_0.
                int resId = context.getResources().getIdentifier("icon_bus_arr_" + subDir, "drawable", context.getPackageName());
                viewHolder.binding.busIcon.setBackgroundResource(resId);
            }catch(Exception e){
                e.printStackTrace();
                int resId = context.getResources().getIdentifier("icon_bus_arr_" + 0, "drawable", context.getPackageName());
                viewHolder.binding.busIcon.setBackgroundResource(resId);
            }

            // TextUtils.isEmpty treats null and "" alike, so both show the "0000" placeholder.
            if (!TextUtils.isEmpty(arsId)) {
                viewHolder.binding.arsIdText.setText(arsId);
            } else {
                viewHolder.binding.arsIdText.setText("0000");
            }

            viewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Both "" and "0" count as no stop ID, so such rows only show the toast.
                    if (!stationId.equals("") && !stationId.equals("0")) { //정류장 ID가 있으면 정류장 상세정보 화면으로 이동

                        Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                        intent.putExtra("bstopid", stationId);
                        intent.putExtra("arsId", arsId);
                        intent.putExtra("stName", stationName);
                        context.startActivity(intent);
                    } else { //정류장 ID가 없거나 「0」이면 안내 메시지만 표시
                        Toast.makeText(context, context.getString(R.string.toast_msg_no_station_data), Toast.LENGTH_LONG).show();
                    }


                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Made visible on each bind, so the footer button shows whatever the layout's default
            // visibility is.
            viewHolder.binding.footerButton.setVisibility(View.VISIBLE);

            // The click is forwarded to the hosting BSRBusInfoActivity, which is cast at click
            // time.
            viewHolder.binding.footerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BSRBusInfoActivity) context).expandAppBar();
                }
            });

        }

    }


    //ViewHolder
    public static class StationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for a stop row, kept so binding code avoids view lookups.
         */
        public BusStationItemBinding binding;

        public StationViewHolder(BusStationItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the footer row.
         */
        public ItemStationFooterBinding binding;

        public FooterViewHolder(ItemStationFooterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
