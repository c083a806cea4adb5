/*
 * Shows saved favorites, mixing stops and routes in one list. Each item uses one layout whose stop
 * or route section is switched on by the item's dataType. Tapping opens the arrival or route
 * screen, while the delete and memo buttons hand the item's _ID to the owning
 * FavoriteListFragment. As an ItemTouchAdapter it supports drag reordering: each move swaps two
 * items' orderNum, reports the swap to the fragment and moves the row. Swipe dismissal does
 * nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import constant.FavoriteType;
import app.databinding.FavoriteItemBinding;
import app.favorite.FavoriteListFragment;
import app.touch.ItemTouchAdapter;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRBusInfoActivity;
import com.galvedex.busrogwangju.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrogwangju.model.FavoriteItem;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder> implements ItemTouchAdapter {
    private CommonAppMgr appMgr;
    private Context context;
    private ArrayList<FavoriteItem> items;
    /**
     * The fragment handles the delete confirmation, memo dialog and stored order; this adapter
     * only calls showDeleteConfirm, showMemoDialog and swapOrder on it.
     */
    private FavoriteListFragment favoriteManager;

    public FavoriteListAdapter(Context context, FavoriteListFragment favoriteManager, ArrayList<FavoriteItem> items) {
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.context = context;
        this.favoriteManager = favoriteManager;
        this.items = items;

        // Stable IDs let RecyclerView keep each holder with its item across moves, which depends
        // on _ID being unique per item. It is set in the constructor because it can't be changed
        // once the adapter has observers.
        setHasStableIds(true); //getItemId()의 항목별 고정 ID 사용
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteItemBinding binding;
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_favorite_list, parent, false);

        return new FavoriteViewHolder(binding);
    }


    @Override
    public long getItemId(int position) {
        // The int _ID is widened to the long ID that RecyclerView expects.
        return items.get(position)._ID;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        final FavoriteItem item = items.get(position);
        final String dataType = item.dataType;
        final int id = item._ID;

        final String arsId = item.arsId;
        final String stationId = item.stationId;
        final String stationName = item.stationName;
        // Trimmed so stray spaces don't show before the suffix, e.g. " X " becomes "X 방면". The
        // field must not be null, or trim throws.
        final String direction = item.stationDirection.trim();

        final String busRouteId = item.busRouteId;
        final String busRouteName = item.busRouteName;
        final String busRouteType = item.busRouteType;
        final String memoDesc = item.memoDesc;

        // dataType is compared with the FavoriteType constants. An item of neither type gets no
        // section toggled and no click handlers, only the long-click hint.
        if (dataType.equals(FavoriteType.BUS_STATION)) {
            holder.binding.stationNameText.setText(stationName);

            // A null or empty stop number shows the "0000" placeholder.
            if (arsId != null && !arsId.equals("")) {
                holder.binding.arsIdText.setText(arsId);
            } else {
                holder.binding.arsIdText.setText("0000");
            }

            holder.binding.directionText.setText(direction + " 방면");

            holder.binding.stationLayout.setVisibility(View.VISIBLE);
            holder.binding.busLayout.setVisibility(View.GONE);
            // Stop rows reset the background to white and the memo text to black, because a
            // recycled view may last have shown a route row with a colored background and white
            // memo text.
            holder.binding.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.binding.stationMemoText.setTextColor(Color.parseColor("#000000"));

            // An empty memo hides the memo view. The memo must not be null, since equals is called
            // on it.
            if (!memoDesc.equals("")) {
                holder.binding.stationMemoText.setText(memoDesc);
                holder.binding.stationMemoText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.stationMemoText.setVisibility(View.GONE);
            }

            holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BSRBusStationArrivalActivity.class);
                    intent.putExtra("bstopid", stationId);
                    intent.putExtra("arsId", arsId);
                    intent.putExtra("stName", stationName);
                    context.startActivity(intent);
                }
            });

            holder.binding.stationDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stop name is passed as the label for the confirmation, along with the ID
                    // that identifies the record.
                    favoriteManager.showDeleteConfirm(id, stationName);
                }
            });

            holder.binding.stationMemoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current memo goes along with the ID so the fragment knows the existing
                    // text.
                    favoriteManager.showMemoDialog(id, memoDesc);
                }
            });

        } else if (dataType.equals(FavoriteType.BUS_ROUTE)) {
            holder.binding.busRouteNameText.setText(busRouteName);

            holder.binding.busLayout.setVisibility(View.VISIBLE);
            holder.binding.stationLayout.setVisibility(View.GONE);
            holder.binding.busMemoText.setTextColor(Color.parseColor("#ffffff"));

            if (!memoDesc.equals("")) {
                holder.binding.busMemoText.setText(memoDesc);
                holder.binding.busMemoText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.busMemoText.setVisibility(View.GONE);
            }

            // Uses exact equals, so a type such as "12" gets the default color and an empty label
            // here. The color fills the whole row background.
            if (busRouteType.equals("1")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorICBg);
                holder.binding.busTypeText.setText("[급행버스]");
            } else if (busRouteType.equals("2")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorSHBg);
                holder.binding.busTypeText.setText("[간선버스]");
            } else if (busRouteType.equals("3")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorGSBg);
                holder.binding.busTypeText.setText("[지선버스]");
            } else if (busRouteType.equals("4")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorMEBg);
                holder.binding.busTypeText.setText("[마을버스]");
            } else if (busRouteType.equals("5")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorGHBg);
                holder.binding.busTypeText.setText("[공항버스]");
            } else if (busRouteType.equals("6")) {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorGYBg);
                holder.binding.busTypeText.setText("[광역버스]");
            } else {
                holder.binding.itemLayout.setBackgroundResource(R.color.colorGNBg);
                holder.binding.busTypeText.setText("");
            }

            holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BSRBusInfoActivity.class);
                    intent.putExtra("busRouteId", busRouteId);
                    intent.putExtra("busRouteNm", busRouteName);
                    intent.putExtra("busRouteType", busRouteType);
                    context.startActivity(intent);
                }
            });

            holder.binding.busDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route name labels the confirmation for route items.
                    favoriteManager.showDeleteConfirm(id, busRouteName);
                }
            });

            holder.binding.busMemoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteManager.showMemoDialog(id, memoDesc);
                }
            });

        }


        // Set after either branch, so every favorite shows the drag hint on long press.
        holder.binding.itemLayout.setOnLongClickListener(longClickListener);
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            Toast.makeText(context, "드래그하여 순서를 변경할 수 있습니다.", Toast.LENGTH_SHORT).show();

            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateList(ArrayList<FavoriteItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Swipe dismissal leaves the list and storage unchanged.
     */
    @Override
    public void onItemDismiss(int pos) {


    }

    /**
     * The fragment is told about the swap first, while both items still hold their old order
     * numbers. The order numbers are then exchanged in memory and the list positions swapped. For
     * example, if from=2 has orderNum 5 and to=3 has orderNum 6, the moved item ends at index 3
     * with 6 and the other at index 2 with 5, so orderNum still rises with position.
     */
    @Override
    public void onItemMove(int from, int to) {
        FavoriteItem itemFrom = items.get(from);
        FavoriteItem itemTo = items.get(to);

        favoriteManager.swapOrder(itemFrom, itemTo);

        //두 항목의 orderNum 교환
        int tmpOrderNum = itemFrom.orderNum;
        itemFrom.setOrderNum(itemTo.orderNum);
        itemTo.setOrderNum(tmpOrderNum);

        Collections.swap(items, from, to);
        // notifyItemMoved animates one move instead of rebinding the whole list; stable IDs keep
        // the holders tied to their items.
        notifyItemMoved(from, to);

    }

    /**
     * Holds the binding for both the stop and route sections of a row.
     */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public FavoriteItemBinding binding;

        public FavoriteViewHolder(FavoriteItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
