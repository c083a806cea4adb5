/*
 * Lists bus stops in a RecyclerView, one row per StationList entry, showing the stop's name,
 * number and direction. Tapping a row opens BSRBusStationArrivalActivity for that stop, unless its
 * id is rejected. The map button opens BSRStationMapActivity with the stop's coordinates.
 * setStations replaces the whole list and redraws it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStationListBinding;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.activity.BSRStationMapActivity;
import com.galvedex.busrogwangju.model.StationList;

import java.util.ArrayList;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    private Context context;
    private ArrayList<StationList> stations;
    private CommonAppMgr appMgr;

    public StationListAdapter(Context context, ArrayList<StationList> stations) {

        this.context = context;
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.stations = stations;
    }

    public static class StationViewHolder extends RecyclerView.ViewHolder {

        public ItemStationListBinding binding;

        public StationViewHolder(ItemStationListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {

        StationList info = stations.get(position);

        final String name = info.getBstopNm();
        final String arsId = info.getBstopArsno();
        final String bstopId = info.getBstopId();
        // Trimmed, so a direction made only of spaces counts as empty in the check below.
        final String nextStation = info.getNextStation().trim();
        final String gpsX = info.getGpsX();
        final String gpsY = info.getGpsY();

        holder.binding.tvStationName.setText(name);

        // A stop number that is empty or "-" displays as "0000"; the intents below still receive
        // the raw arsId, not this display text.
        if(arsId.equals("") || arsId.equals("-")) {
            holder.binding.tvArsId.setText("0000");
        } else {
            holder.binding.tvArsId.setText(arsId);
        }

        // A non-empty direction is shown with a fixed suffix; an empty one shows a fixed
        // no-direction text instead.
        if(!nextStation.equals("")) {
            holder.binding.tvDirection.setText(nextStation + " 방면");
        } else {
            holder.binding.tvDirection.setText("방면정보 없음");
        }

        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stop id of "" or "0" gets a toast instead of opening the arrival screen, since
                // no arrival lookup can be made for it.
                if(bstopId.equals("") || bstopId.equals("0")) {

                    Toast.makeText(context, context.getString(R.string.toast_msg_no_station_data), Toast.LENGTH_LONG).show();
                } else {

                    // Passes the stop id, the stop number and the name, which the arrival screen
                    // receives under these extra keys.
                    Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                    intent.putExtra("bstopid", bstopId);
                    intent.putExtra("arsId", arsId);
                    intent.putExtra("stName", name);
                    context.startActivity(intent);
                }
            }
        });

        holder.binding.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The coordinates are passed as the model's strings, without parsing.
                Intent intent = new Intent(context, BSRStationMapActivity.class);
                intent.putExtra("stName", name);
                intent.putExtra("arsId", arsId);
                intent.putExtra("gpsX", gpsX);
                intent.putExtra("gpsY", gpsY);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemStationListBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_station_list, parent, false);

        return new StationViewHolder(binding);
    }

    public void setStations(ArrayList<StationList> stations) {
        // Keeps the given list reference and redraws every row.
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows map one-to-one to list entries; there are no header or footer rows here.
        return stations.size();
    }
}
