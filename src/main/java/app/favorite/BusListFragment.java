/*
 * Searches bus lines by name and shows the matches in a list. A state view marks the loading,
 * empty and error cases. onCreateView inflates the binding and gets the database. onViewCreated
 * installs an empty adapter, shows the loading state and registers the list with the host
 * activity. loadBuses then replaces the adapter contents and switches to the list, empty or error
 * state depending on the query's outcome.
 */
package app.favorite;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BusListAdapter;
import constant.FavoriteType;
import app.databinding.FragmentBusListBinding;
import util.PrefHelper;
import data.database.BaseInfoDatabase;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.model.BusList;

import java.util.ArrayList;

public class BusListFragment extends Fragment {

    private BaseInfoDatabase database;
    private FragmentBusListBinding binding;
    private View rootView;
    private CommonAppMgr app;
    private PrefHelper prefs;
    private BusListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * LOADING stays on screen until loadBuses is called, so the search must be started from
     * outside this fragment.
     */
    private void setupViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<BusList> dummyItems = new ArrayList<>();
        adapter = new BusListAdapter(getActivity(), dummyItems);
        binding.recyclerView.setAdapter(adapter);
        showState(FavoriteType.LOADING);
        // Hands the RecyclerView to the host activity, which must be a BSRMainActivity or the cast
        // fails.
        getMainActivity().attachRecyclerView(binding.recyclerView);
    }

    /**
     * Each known state shows one of the loading, empty or error views inside stateLayout, or hides
     * stateLayout and shows the list. Any other value leaves the current visibilities unchanged.
     */
    private void showState(int state) {
        if (state == FavoriteType.LOADING) {
            binding.stateLayout.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (state == FavoriteType.EMPTY) {
            binding.stateLayout.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (state == FavoriteType.ERROR) {
            binding.stateLayout.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (state == FavoriteType.LIST) {
            binding.stateLayout.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the database query on the calling thread. Any exception, including one from the query
     * itself, is caught and shows the ERROR state.
     */
    public void loadBuses(String number) {
        try {
            ArrayList<BusList> items = new ArrayList<>();
            Cursor cursor = database.searchBusLinesByName(number);
            int t_count = cursor.getCount();
            // With no matches, the adapter gets an empty list and the EMPTY state is shown.
            if (t_count > 0) {
                for (int i = 0; i < t_count; i++) {
                    BusList item = new BusList();
                    String busOid = cursor.getString(cursor.getColumnIndex("LINE_ID"));
                    String busNo = cursor.getString(cursor.getColumnIndex("LINE_NAME"));
                    String busType = cursor.getString(cursor.getColumnIndex("LINE_KIND"));
                    String firstTime = cursor.getString(cursor.getColumnIndex("FIRST_RUN_TIME"));
                    String endTime = cursor.getString(cursor.getColumnIndex("LAST_RUN_TIME"));
                    // The up-direction name is stored as the line's start point and the
                    // down-direction name as its end point.
                    String upFirst = cursor.getString(cursor.getColumnIndex("DIR_UP_NAME"));
                    String upLast = cursor.getString(cursor.getColumnIndex("DIR_DOWN_NAME"));
                    String headwayTime = cursor.getString(cursor.getColumnIndex("RUN_INTERVAL"));
                    item.setLineId(busOid);
                    item.setBuslinenum(busNo);
                    item.setBustype(busType);
                    item.setFirsttime(firstTime);
                    item.setEndtime(endTime);
                    item.setStartpoint(upFirst);
                    item.setEndpoint(upLast);
                    item.setHeadway(headwayTime);
                    items.add(item);
                    cursor.moveToNext();
                }
            }
            // The cursor is closed before the adapter update, but only on the path without
            // exceptions.
            cursor.close();

            adapter.updateList(items);
            // The state is chosen by the row count, so for example 3 matches give LIST and 0 give
            // EMPTY.
            showState(t_count > 0 ? FavoriteType.LIST : FavoriteType.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
            showState(FavoriteType.ERROR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the binding and gets the database before onViewCreated, which needs both through
        // setupViews.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bus_list, container, false);
        app = (CommonAppMgr) getActivity().getApplicationContext();
        prefs = new PrefHelper(getActivity());
        database = app.getBaseInfoDatabase();
        rootView = binding.getRoot();
        return rootView;
    }

    private BSRMainActivity getMainActivity() {
        return (BSRMainActivity) getActivity();
    }

}
