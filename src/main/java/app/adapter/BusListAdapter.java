/*
 * Lists bus routes in a RecyclerView. Each row shows the route number, start and end points, and
 * first and last bus times, and takes its color and bracketed label from the route type string.
 * Tapping a row opens the route info screen with the route ID, number and raw type. updateList
 * swaps the whole backing list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BusListItemBinding;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.model.BusList;

import java.util.ArrayList;

public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.BusViewHolder> {
    private CommonAppMgr appMgr;
    private Context context;
    /**
     * Held by reference, not copied; updateList replaces it.
     */
    private ArrayList<BusList> buses;


    public BusListAdapter(Context context, ArrayList<BusList> items) {

        this.context = context;
        // The application object must be a CommonAppMgr, or this cast throws in the constructor.
        appMgr = (CommonAppMgr) context.getApplicationContext();
        this.buses = items;

    }

    @Override
    public BusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BusListItemBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_list, parent, false);

        return new BusViewHolder(binding);
    }



    /**
     * Reads the row's values into finals so the click listener set below uses this row's data.
     * Setting the listener again on each bind replaces the one a recycled holder carried.
     */
    @Override
    public void onBindViewHolder(BusViewHolder holder, int position) {

        BusList bus = buses.get(position);
        final String routeId = bus.getLineId();
        final String lineNum = bus.getBuslinenum();
        final String busType = bus.getBustype();
        final String startpoint = bus.getStartpoint();
        final String endpoint = bus.getEndpoint();
        final String firsttime = bus.getFirsttime();
        final String endtime = bus.getEndtime();

        // Uses contains, not equals, and tests "1" through "6" in order, so the first digit found
        // wins. For example "12" matches "1" and gets [급행], while "7" falls through to the default
        // branch.
        if (busType.contains("1")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorICBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorICBg);
            // setBackgroundResource takes a color resource ID directly, but setTextColor needs the
            // resolved color value, so it goes through ContextCompat.getColor.
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorICBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorICBg));
            holder.binding.busTypeText.setText("[급행]");
        } else if (busType.contains("2")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorSHBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorSHBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorSHBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorSHBg));
            holder.binding.busTypeText.setText("[간선]");
        } else if (busType.contains("3")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorGSBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorGSBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGSBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGSBg));
            holder.binding.busTypeText.setText("[지선]");
        } else if (busType.contains("4")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorMEBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorMEBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorMEBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorMEBg));
            holder.binding.busTypeText.setText("[마을]");
        } else if (busType.contains("5")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorGHBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorGHBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGHBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGHBg));
            holder.binding.busTypeText.setText("[공항]");
        } else if (busType.contains("6")) {
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorGYBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorGYBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGYBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGYBg));
            holder.binding.busTypeText.setText("[광역]");
        } else {
            // The default branch still sets all four views and clears the label. Without that, a
            // recycled holder would keep the previous route's color and type text.
            holder.binding.typeColorBar.setBackgroundResource(R.color.colorGNBg);
            holder.binding.typeColorBox.setBackgroundResource(R.color.colorGNBg);
            holder.binding.busTypeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGNBg));
            holder.binding.lineNumText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorGNBg));
            holder.binding.busTypeText.setText("");
        }

        // The same color resource is used for the bar, the box, the type label and the route
        // number, so all four match for each type.
        holder.binding.lineNumText.setText(lineNum);
        holder.binding.startPointText.setText(startpoint);
        holder.binding.endPointText.setText(endpoint);
        // Times are shown as received, e.g. "05:30" becomes "첫차 : 05:30".
        holder.binding.firstTimeText.setText("첫차 : " + firsttime);
        holder.binding.lastTimeText.setText("막차 : " + endtime);

        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BSRBusInfoActivity.class);
                intent.putExtra("busRouteId", routeId);
                intent.putExtra("busRouteNm", lineNum);
                // Passes the raw type string, not the label chosen above, so the next screen can
                // apply its own mapping.
                intent.putExtra("busRouteType", busType);
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        return buses.size();
    }

    /**
     * Replaces the reference and rebinds every visible row with notifyDataSetChanged.
     */
    public void updateList(ArrayList<BusList> buses) {
        this.buses = buses;
        notifyDataSetChanged();
    }

    /**
     * Holds the generated binding so binding code can reach views without lookups.
     */
    public static class BusViewHolder extends RecyclerView.ViewHolder {
        public BusListItemBinding binding;

        public BusViewHolder(BusListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
