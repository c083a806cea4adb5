/*
 * Supplies one list row per FavoriteItem by inflating row_widget_favorite and showing the stop
 * name, the ARS id and the direction followed by " 방면". The list is held by reference. setItems
 * swaps it and notifies the list view so it redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.FavoriteItem;

import java.util.ArrayList;

/**
 * Favourite stops for the widget configuration list: stop name, ARS id and direction.
 */
public class FavoriteAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final so that setItems can replace it. It must be non-null, because getCount and getView
     * read it without checking.
     */
    private ArrayList<FavoriteItem> items;

    public FavoriteAdapter(Context context, ArrayList<FavoriteItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only a new reference passed here triggers a redraw. Changes made in place to the old list
     * are not announced.
     */
    public void setItems(ArrayList<FavoriteItem> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when nothing is recycled. A reused row keeps its previous texts until the
        // three setText calls below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_widget_favorite, parent, false);
        }
        // For example, arsId null or "" shows "0000", while arsId "1234" shows as is. A
        // stationDirection of "A" becomes "A 방면".
        FavoriteItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_station_name)).setText(item.stationName);
        // A missing ARS id shows "0000", as on the widget.
        String arsId = (item.arsId != null && !item.arsId.equals("")) ? item.arsId : "0000";
        ((TextView) convertView.findViewById(R.id.tv_ars_id)).setText(arsId);
        ((TextView) convertView.findViewById(R.id.tv_direction)).setText(item.stationDirection + " 방면");
        return convertView;
    }
}
