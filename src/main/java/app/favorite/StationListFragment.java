/*
 * Shows bus stop search results from the base-info database in a list with four display states.
 * onCreateView inflates the layout and takes the database from the application object.
 * onViewCreated then builds an empty adapter, starts in the empty state and hands the list to the
 * host activity. Callers outside the fragment run searchStations, which copies matching rows into
 * StationList objects, replaces the adapter's data and switches to the results or no-results
 * state.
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

import app.databinding.ListWithStatesBinding;

import constant.FavoriteType;

import app.adapter.StationListAdapter;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.model.StationList;

import data.database.BaseInfoDatabase;

import util.PrefHelper;

import java.util.ArrayList;

public class StationListFragment extends Fragment {
    private View rootView;
    private ListWithStatesBinding binding;

    private CommonAppMgr appMgr;
    private PrefHelper prefs;

    private BaseInfoDatabase stationDb;

    private StationListAdapter stationAdapter;

    private int viewState = 0;

    public StationListFragment() {}

    /**
     * Needs binding, which onCreateView sets and which the fragment lifecycle always runs first.
     * The adapter starts with an empty list, so the empty panel shows until the first search.
     */
    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<StationList> listArr = new ArrayList<>();
        stationAdapter = new StationListAdapter(getActivity(), listArr);

        binding.recyclerView.setAdapter(stationAdapter);

        showState(FavoriteType.EMPTY);

        // The host must be a BSRMainActivity, or the cast in getMainActivity throws
        // ClassCastException.
        getMainActivity().attachRecyclerView(binding.recyclerView); // Pass recyclerview
    }

    /**
     * For each known state exactly one of the four content views is visible. The nested scroll
     * view is shown for the three message states and hidden only when results are listed. A value
     * that matches none of the FavoriteType constants leaves every visibility as it was.
     */
    private void showState(int viewState) {
        if (viewState == FavoriteType.EMPTY) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.searchingLayout.setVisibility(View.GONE);
            binding.noResultLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (viewState == FavoriteType.SEARCHING) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.searchingLayout.setVisibility(View.VISIBLE);
            binding.noResultLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (viewState == FavoriteType.NO_RESULT) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.searchingLayout.setVisibility(View.GONE);
            binding.noResultLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (viewState == FavoriteType.RESULT) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.searchingLayout.setVisibility(View.GONE);
            binding.noResultLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The name takes precedence over the ARS number: when both are non-empty, only the name query
     * runs. Both arguments must be non-null, since equals is called on them.
     */
    public void searchStations(String bstopNm, String bstopArsno) {
        ArrayList<StationList> stationArr = new ArrayList<>();

        Cursor stationCursor = null;

        if (!bstopNm.equals("")) {
            stationCursor = stationDb.searchStationsByName(bstopNm);
        } else if (!bstopArsno.equals("")) {
            stationCursor = stationDb.searchStationsByArs(bstopArsno);
        }

        // Each loop pass reads the current row and then advances, so stationNum rows yield
        // stationNum StationList entries in cursor order.
        int stationNum = stationCursor.getCount();
        if (stationNum > 0) {
            for (int i = 0; i < stationNum; i++) {
                StationList station = new StationList();

                String stationName = stationCursor.getString(stationCursor.getColumnIndex("BUSSTOP_NAME"));
                String stationId = stationCursor.getString(stationCursor.getColumnIndex("BUSSTOP_ID"));
                String arsId = stationCursor.getString(stationCursor.getColumnIndex("ARS_ID"));
                String nameEng = stationCursor.getString(stationCursor.getColumnIndex("NAME_E"));
                String nextStation = stationCursor.getString(stationCursor.getColumnIndex("NEXT_BUSSTOP"));
                // LONGITUDE is stored as gpsX and LATITUDE as gpsY.
                String gpsX = stationCursor.getString(stationCursor.getColumnIndex("LONGITUDE"));
                String gpsY = stationCursor.getString(stationCursor.getColumnIndex("LATITUDE"));

                station.setBstopNm(stationName);
                station.setBstopId(stationId);
                station.setBstopArsno(arsId);
                station.setBstopNmEng(nameEng);
                station.setNextStation(nextStation);
                station.setGpsX(gpsX);
                station.setGpsY(gpsY);

                stationArr.add(station);
                stationCursor.moveToNext();
            }
        }
        // The cursor is closed once all rows are copied and before the adapter receives the list,
        // so nothing later reads from it.
        stationCursor.close();

        stationAdapter.setStations(stationArr);

        // For example, three matching rows show the list, while zero rows show the no-result
        // panel.
        showState(stationNum > 0 ? FavoriteType.RESULT : FavoriteType.NO_RESULT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment manager adds
        // the returned root. stationDb must be set here before any call to searchStations.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_station_list, container, false);

        // Application object
        appMgr = (CommonAppMgr)getActivity().getApplicationContext();

        // Preference
        prefs = new PrefHelper(getActivity());

        // Get database
        stationDb = appMgr.getBaseInfoDatabase();

        rootView = binding.getRoot();
        return rootView;
    }

    private BSRMainActivity getMainActivity() {
        return (BSRMainActivity)getActivity();
    }
}
