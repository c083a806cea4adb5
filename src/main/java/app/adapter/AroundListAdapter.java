/*
 * Shows nearby bus stops in a RecyclerView, one data-bound row per AroundList entry with the stop
 * name, direction, distance and stop number. Tapping a row opens the arrival screen for that stop
 * when it has a usable stop ID, and shows a toast when it does not. The map button opens the map
 * screen with this stop's name, number and coordinates plus the whole current list. updateList
 * swaps the backing list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AroundListItemBinding;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRAroundMapActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.model.AroundList;

import java.util.ArrayList;

public class AroundListAdapter extends RecyclerView.Adapter<AroundListAdapter.AroundViewHolder> {
    private CommonAppMgr appMgr;
    private Context context;
    /**
     * Held by reference: getItemCount, binding and the map extra all read whichever list was last
     * given to the constructor or updateList.
     */
    private ArrayList<AroundList> aroundList;


    public AroundListAdapter(Context context, ArrayList<AroundList> items) {

        this.context = context;
        // The application object must be a CommonAppMgr, or this cast throws when the adapter is
        // built.
        appMgr = (CommonAppMgr) context.getApplicationContext();
        this.aroundList = items;

    }

    @Override
    public AroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AroundListItemBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_around_list, parent, false);

        return new AroundViewHolder(binding);
    }



    @Override
    public void onBindViewHolder(AroundViewHolder holder, int position) {

        AroundList item = aroundList.get(position);
        final String stationId = item.getBstopId();
        final String arsId = item.getBstopArsno();
        final String stationName = item.getBstopNm();
        final long dist = item.getDist();
        final String gpsY = item.getGpsY();
        final String gpsX = item.getGpsX();
        // Trimmed so a name made only of spaces counts as empty, e.g. "  " becomes "" and the row
        // shows "방면정보 없음" instead of " 방면".
        final String nextName = item.getNextNm().trim();

        holder.binding.stationNameText.setText(stationName);

        if (!nextName.equals("")) {
            holder.binding.directionText.setText(nextName + " 방면");
        } else {
            holder.binding.directionText.setText("방면정보 없음");
        }

        // The distance is shown as a whole number with an "m" suffix, e.g. 250 becomes "250m".
        holder.binding.distanceText.setText(dist + "m");

        if (!arsId.equals("")) {
            holder.binding.arsIdText.setText(arsId);
        } else {
            // A stop with an empty stop number shows the "0000" placeholder.
            holder.binding.arsIdText.setText("0000");
        }

        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both "" and "0" count as no stop ID, so a stop whose ID is "0" only gets the
                // toast.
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

        holder.binding.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BSRAroundMapActivity.class);
                intent.putExtra("stName", stationName);
                intent.putExtra("arsId", arsId);
                intent.putExtra("gpsX", gpsX);
                intent.putExtra("gpsY", gpsY);
                // The whole list goes as one extra, so the map screen receives every nearby stop
                // and not only the tapped one. It is stored as a Serializable, so each element
                // must be serializable when the intent is built.
                intent.putExtra("busStationList", aroundList);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return aroundList.size();
    }

    /**
     * Replaces the reference, then notifyDataSetChanged rebinds every visible row; there is no
     * diffing.
     */
    public void updateList(ArrayList<AroundList> aList) {
        this.aroundList = aList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without
     * findViewById.
     */
    public static class AroundViewHolder extends RecyclerView.ViewHolder {
        public AroundListItemBinding binding;

        public AroundViewHolder(AroundListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
