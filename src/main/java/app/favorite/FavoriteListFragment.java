/*
 * Lists the user's saved favorites from the favorite database, with swipe and drag handling
 * supplied by a touch callback on the adapter. The list reloads from the database on every resume
 * and after each delete or memo edit. When there are no favorites, an empty view is shown in place
 * of the list. The adapter calls back into this fragment to swap two items' stored order numbers
 * and to open the delete and memo dialogs. onCreateView must run first, because it sets the
 * application object that onViewCreated uses to get the database.
 */
package app.favorite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavoriteListAdapter;
import touch.FavoriteTouchCallback;
import data.database.FavoriteDatabase;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.FavoriteItem;

import java.util.ArrayList;

public class FavoriteListFragment extends Fragment {

    private RecyclerView recyclerView;
    private FavoriteListAdapter adapter;
    private CommonAppMgr app;
    private FavoriteDatabase database;
    private View rootView;
    private NestedScrollView emptyView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses app, which onCreateView set, so this must follow onCreateView.
        database = app.getFavoriteDatabase();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        emptyView = rootView.findViewById(R.id.nsv_view);
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<FavoriteItem> dummyItems = new ArrayList<>();
        adapter = new FavoriteListAdapter(getActivity(), this, dummyItems);
        recyclerView.setAdapter(adapter);
        // The touch callback works on the adapter, so any drag or swipe goes through the adapter
        // and reaches this fragment only through the adapter's calls.
        FavoriteTouchCallback callback = new FavoriteTouchCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Does nothing until setupRecyclerView has created the adapter. Every call re-reads all
     * favorites and replaces the adapter's list.
     */
    public void loadFavorites() {
        if (adapter != null) {
            ArrayList<FavoriteItem> items = new ArrayList<>();
            Cursor cursor = this.database.getFavorites();
            if (cursor.getCount() > 0) {
                int t_count = cursor.getCount();
                for (int i = 0; i < t_count; i++) {
                    FavoriteItem item = new FavoriteItem();
                    int favorId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String arsId = cursor.getString(cursor.getColumnIndex("ars_id"));
                    String stationId = cursor.getString(cursor.getColumnIndex("station_id"));
                    String stationName = cursor.getString(cursor.getColumnIndex("station_name"));
                    String stationDirection = cursor.getString(cursor.getColumnIndex("station_direction"));
                    String busRouteId = cursor.getString(cursor.getColumnIndex("bus_route_id"));
                    String busRouteName = cursor.getString(cursor.getColumnIndex("bus_route_name"));
                    String busRouteType = cursor.getString(cursor.getColumnIndex("bus_route_type"));
                    String dataType = cursor.getString(cursor.getColumnIndex("data_type"));
                    String dataMemo = cursor.getString(cursor.getColumnIndex("memo_desc"));
                    // The database's order_num column is copied into each item, and swapOrder
                    // later exchanges these values.
                    int orderNum = cursor.getInt(cursor.getColumnIndex("order_num"));
                    item.setId(favorId);
                    item.setArsId(arsId);
                    item.setStationId(stationId);
                    item.setStationName(stationName);
                    item.setStationDirection(stationDirection);
                    item.setBusRouteId(busRouteId);
                    item.setBusRouteName(busRouteName);
                    item.setBusRouteType(busRouteType);
                    item.setDataType(dataType);
                    item.setMemoDesc(dataMemo);
                    item.setOrderNum(orderNum);
                    items.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
                adapter.updateList(items);

                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            } else {
                cursor.close();
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Exchanges the two rows' stored order numbers. For example, with fromItem at order 2 and
     * toItem at order 5, toItem's row gets 2 and fromItem's row gets 5. The in-memory items are
     * not changed here.
     */
    public void swapOrder(FavoriteItem fromItem, FavoriteItem toItem) {
        database.updateOrderNum(toItem._ID, fromItem.orderNum);
        database.updateOrderNum(fromItem._ID, toItem.orderNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (CommonAppMgr) getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloading on each resume picks up favorites added or changed while this fragment was not
        // visible.
        super.onResume();
        loadFavorites();
    }

    /**
     * Deleting t_id in the database and reloading happen only on OK; Cancel just closes the
     * dialog.
     */
    public void showDeleteConfirm(final int t_id, String t_title) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(t_title)
                .setMessage("삭제하시겠습니까?")
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                database.deleteFavorite(t_id);
                                loadFavorites();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }

    /**
     * Opens an editor pre-filled with the current memo for favorite t_id. OK and the keyboard's
     * Done action both save the trimmed text, so "  hi " is stored as "hi", and then reload the
     * list.
     */
    public void showMemoDialog(final int t_id, String t_text) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_favor_memo, null);
        final EditText input = dialogView.findViewById(R.id.et_team_name);
        input.setText(t_text);
        // Places the text cursor after the existing memo, so typing appends to it.
        input.setSelection(t_text.length());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("메모")
                .setView(dialogView)
                .setPositiveButton(getActivity().getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String t_memo = input.getText().toString().trim();
                                database.updateMemo(t_id, t_memo);
                                loadFavorites();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getActivity().getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
        // Waits 200 ms before focusing the field and showing the keyboard, giving the dialog time
        // to appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                input.requestFocus();
                app.showKeyboard(input);
            }
        }, 200);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and leave handling to the system.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String t_memo = input.getText().toString().trim();
                    database.updateMemo(t_id, t_memo);
                    loadFavorites();
                    app.hideKeyboard(input);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

}
