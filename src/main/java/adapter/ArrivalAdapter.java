/*
 * Supplies one list row per InfoList arrival by inflating row_widget_arrival and filling it with
 * the route name, a time text and a stops-left text read from the item at that position. The list
 * is held by reference rather than copied. setItems swaps it and tells the attached list view to
 * redraw, so all row content comes from whatever list was set last.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.StationArrivalInfoV2.InfoList;

import java.util.ArrayList;

/**
 * Arrivals for the widget dialog list: route name, minutes left (or "곧 도착") and stops left.
 */
public class ArrivalAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final so that setItems can replace it. It must never be null, because getCount and
     * getView use it without a check.
     */
    private ArrayList<InfoList> items;

    public ArrivalAdapter(Context context, ArrayList<InfoList> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the reference and then notifies observers. Callers that change the old list in
     * place instead get no redraw from this method.
     */
    public void setItems(ArrayList<InfoList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is handed back. A recycled row still shows
        // an older item's texts, so every TextView below must be set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_widget_arrival, parent, false);
        }
        // For example, flag "0" with REMAIN_MIN 5 gives "5분 후", and REMAIN_STOP 3 gives "[3번째 전]".
        InfoList info = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_route_name)).setText(info.getLINE_NAME());
        // Flag "1" means the bus is arriving now.
        String time = info.getARRIVE_FLAG().equals("1") ? "곧 도착" : info.getREMAIN_MIN() + "분 후";
        ((TextView) convertView.findViewById(R.id.tv_arrival_time)).setText(time);
        ((TextView) convertView.findViewById(R.id.tv_remain_stop)).setText("[" + info.getREMAIN_STOP() + "번째 전]");
        return convertView;
    }
}
