/*
 * Shows the bus stops nearest the device's location, refreshed by location fixes and by
 * swipe-to-refresh. A fix from the location listener calls loadNearbyStops, which starts a
 * LoadNearbyTask. That task reads every station once from the base-info database into a cached
 * list, gives each one a distance to the fix, sorts by distance, and hands the nearest ones to the
 * adapter. Location updates start on resume when enabled in preferences, and stop on pause. The
 * station cursor stays open until onDestroy. The refresh spinner is turned on when updates are
 * requested and turned off when a task posts its result.
 */
package app.favorite;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AroundListAdapter;
import app.databinding.FragmentAroundListBinding;
import util.PrefHelper;
import data.database.BaseInfoDatabase;

import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.model.AroundList;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AroundListFragment extends Fragment {

    private CommonAppMgr app;
    private PrefHelper prefs;
    private BaseInfoDatabase database;
    private FragmentAroundListBinding binding;
    private View rootView;
    private AroundListAdapter adapter;
    /**
     * Cursor behind the cached station list, opened on the first load and closed in onDestroy.
     */
    private Cursor cursor;
    /**
     * Station list built once and reused by every later task; each run overwrites its distances
     * and re-sorts it in place.
     */
    private ArrayList<AroundList> items;
    private LocationManager locationManager;
    /**
     * Latest task started by loadNearbyStops, kept so that onPause can cancel it while it runs.
     */
    private LoadNearbyTask loadTask;

    /**
     * Requests location only when the "location_use" preference is on and the host activity
     * reports that its service is not running; otherwise nothing is started.
     */
    private void startLocationIfEnabled() {
        boolean locationUse = prefs.getBoolean("location_use", false);
        boolean isServiceRunning = ((BSRMainActivity) getActivity()).isServiceRunning();
        if (locationUse && !isServiceRunning) {
            startLocationUpdates();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list and is filled by the first LoadNearbyTask result.
        ArrayList<AroundList> dummyItems = new ArrayList<>();
        adapter = new AroundListAdapter(getActivity(), dummyItems);
        binding.recyclerView.setAdapter(adapter);
        // A pull to refresh requests location updates again, so the list is rebuilt from the next
        // fix rather than reloaded straight away.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startLocationUpdates();
            }
        });
    }

    private void loadItemsFromCursor() {
        // Only the first call queries the database; later calls find items non-null and reuse the
        // cached stations.
        if (items == null) {
            items = new ArrayList<>();
            // This cursor stays open for the fragment's lifetime and is closed in onDestroy.
            cursor = database.getAllStations();
            if (cursor != null && cursor.getCount() > 0) {
                int t_count = cursor.getCount();
                for (int i = 0; i < t_count; i++) {
                    AroundList item = new AroundList();
                    String arsId = cursor.getString(cursor.getColumnIndex("ARS_ID"));
                    String stationId = cursor.getString(cursor.getColumnIndex("BUSSTOP_ID"));
                    String stationName = cursor.getString(cursor.getColumnIndex("BUSSTOP_NAME"));
                    String longitude = cursor.getString(cursor.getColumnIndex("LONGITUDE"));
                    String latitude = cursor.getString(cursor.getColumnIndex("LATITUDE"));
                    String nextStop = cursor.getString(cursor.getColumnIndex("NEXT_BUSSTOP"));
                    item.setBstopArsno(arsId);
                    item.setBstopId(stationId);
                    item.setBstopNm(stationName);
                    // Longitude is stored as gpsX and latitude as gpsY, and doInBackground relies
                    // on this mapping when it computes distances.
                    item.setGpsX(longitude);
                    item.setGpsY(latitude);
                    item.setNextNm(nextStop);
                    items.add(item);
                    try {
                        cursor.moveToNext();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a task that is still running is cancelled; a finished or pending task is left as it
        // is.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        stopLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        String time = prefs.getString("main_pause_time", "");
        // When the stored "main_pause_time" string equals the app's current time string, resuming
        // does not request location. With the default empty string, this holds only if
        // getCurrentTime also returns an empty string.
        if (!time.equals(app.getCurrentTime())) {
            startLocationIfEnabled();
        }
    }

    /**
     * Fixes from the GPS and network providers are handled the same way: each fix's latitude and
     * longitude start a new nearby-stops load. The status and provider callbacks do nothing.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                loadNearbyStops(latitude, longitude);
            } else {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                loadNearbyStops(latitude, longitude);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public void startLocationUpdates() {
        try {
            // Posted to the view's queue, so the spinner turns on after any pending layout.
            // LoadNearbyTask.onPostExecute or the SecurityException branch below turns it off.
            binding.refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.refreshLayout.setRefreshing(true);
                }
            });
            // The system service is looked up only once and then reused by stopLocationUpdates.
            if (locationManager == null) {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            }
            // Both providers report to the same listener, at most every 30000 ms and after at
            // least 30 m of movement. Each fix from either provider starts its own load.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 30, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 30, locationListener);
        } catch (SecurityException se) {
            se.printStackTrace();
            // Posted after the spinner's start above, so that it stops it.
            binding.refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLocationUpdates() {
        try {
            // If updates were never started, locationManager is null and there is nothing to
            // remove.
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    public void loadNearbyStops(double latitude, double longitude) {
        // Each call replaces loadTask, so onPause can cancel only the most recent task.
        loadTask = new LoadNearbyTask();
        loadTask.execute(latitude, longitude);
    }

    /**
     * Reads the stations off the main thread, then publishes the nearest stops to the adapter on
     * the main thread. It takes the fix as two Doubles, latitude first and longitude second.
     */
    public class LoadNearbyTask extends AsyncTask<Double, Void, ArrayList<AroundList>> {
        @Override
        protected ArrayList<AroundList> doInBackground(Double... doubles) {
            try {
                // The first run opens the database cursor here, on the background thread.
                loadItemsFromCursor();
                if (items != null && items.size() > 0) {
                    CommonAppMgr t_app = app;
                    for (AroundList item : items) {
                        try {
                            // gpsX is longitude and gpsY is latitude, so the distance is computed
                            // from (fix latitude, fix longitude) to (station latitude, station
                            // longitude). If a coordinate or the distance string fails to parse,
                            // that station keeps its previous dist value and is still sorted.
                            double t_x = Double.parseDouble(item.getGpsX());
                            double t_y = Double.parseDouble(item.getGpsY());
                            String distStr = t_app.getDistance(doubles[0], doubles[1], t_y, t_x);
                            item.setDist(Long.parseLong(distStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The cached list is sorted in place, nearest first, so the next run starts
                    // from this order.
                    Collections.sort(items, distanceComparator);
                    // Keep only the nearest stops.
                    ArrayList<AroundList> nearbyItems = new ArrayList<>();
                    // The result is a new list holding the first 30 entries of the sorted
                    // stations.
                    int limit = 30;
                    for (int i = 0; i < limit; i++) {
                        nearbyItems.add(items.get(i));
                    }
                    return nearbyItems;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null is returned when there are no stations or when any step above throws.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<AroundList> nearbyItems) {
            super.onPostExecute(nearbyItems);

            // On a null result the adapter keeps its current list, but the spinner below is still
            // stopped.
            if (nearbyItems != null) {
                adapter.updateList(nearbyItems);
            }

            if (binding.refreshLayout != null) {
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_around_list, container, false);
        // Gets the application object, the preference helper and the database here, because
        // setupViews and the location code depend on them.
        app = (CommonAppMgr) getActivity().getApplicationContext();
        prefs = new PrefHelper(getActivity());
        database = app.getBaseInfoDatabase();
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Orders stations by ascending dist. For example, 120 compared with 450 gives -1, so the 120 m
     * stop comes first, and equal distances give 0.
     */
    private static final Comparator<AroundList> distanceComparator = new Comparator<AroundList>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AroundList o1, AroundList o2) {
            long dist1 = o1.getDist();
            long dist2 = o2.getDist();
            if (dist1 > dist2) {
                return 1;
            } else if (dist1 < dist2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Closes the cursor opened by the first loadItemsFromCursor, if it was ever opened.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }

}
