/*
 * Backs a ListView of recent search keywords for BSRMainActivity. Tapping a row passes the keyword
 * to the activity's selectRecentSearch. The delete button calls deleteRecentSearch, removes the
 * entry from this list and redraws. The context must be a BSRMainActivity, or the constructor's
 * cast throws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRMainActivity;

import java.util.ArrayList;

public class RecentSearchAdapter extends BaseAdapter {

    private BSRMainActivity activity;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    public RecentSearchAdapter(Context context, ArrayList<String> items) {

        activity = (BSRMainActivity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused when the ListView offers one; a new one is inflated only
        // when none is given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_current_search, parent,
                    false);
        final String keyword = items.get(position);

        // Views are looked up on every call, as there is no holder caching them.
        LinearLayout ll = convertView.findViewById(R.id.ll_row);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        ImageButton ibDelete = convertView.findViewById(R.id.ib_delete);

        tvTitle.setText(keyword);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectRecentSearch(keyword);
            }
        });

        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteRecentSearch(keyword);
                // Removing from the list passed to the constructor also shrinks the caller's list,
                // since it is the same object. The row then disappears on the next redraw.
                items.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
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
        // Uses the position as the ID, so IDs shift after a deletion.
        return position;
    }


}
