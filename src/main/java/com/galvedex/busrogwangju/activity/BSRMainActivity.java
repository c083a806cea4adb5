/*
 * Main screen that ties a five-page ViewPager to its tab strip, plus a search box that serves only
 * the stop and bus pages. A search reads the shown page to decide its kind, hands the text to the
 * matching fragment, saves it in FavoriteDatabase as a recent search and then closes the search
 * UI. Focusing the box fills recentItems from the same table, and RecentSearchAdapter calls back
 * into selectRecentSearch and deleteRecentSearch. onCreate also fetches the published database
 * version in the background for the settings screen, and onPause stamps the time that the tabs
 * compare on resume.
 */
package com.galvedex.busrogwangju.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.CurrentSearchItem;

import app.adapter.MainPagerAdapter;
import app.adapter.RecentSearchAdapter;
import app.databinding.ActivityBsrMainBinding;
import app.favorite.AroundListFragment;
import app.favorite.BusListFragment;
import app.favorite.FavoriteListFragment;
import app.favorite.StationListFragment;
import app.favorite.WeatherFragment;
import constant.FavoriteType;
import data.database.FavoriteDatabase;
import util.PrefHelper;

import java.util.ArrayList;

/**
 * Main screen: five tabs (favorites, stops, buses, nearby, weather) and a search box for the stop
 * and bus tabs. While the box has focus, the recent searches of the tab's kind are listed over
 * the tabs.
 */
public class BSRMainActivity extends AppCompatActivity {

    // Tab positions, in the order MainPagerAdapter titles them.
    private static final int TAB_STATION = 1;
    private static final int TAB_BUS = 2;

    private ActivityBsrMainBinding binding;
    private CommonAppMgr appMgr;
    private PrefHelper prefHelper;
    private FavoriteDatabase favoriteDb;

    /**
     * Kept so that search can hand stop and bus queries to the fragments the pager shows.
     */
    private StationListFragment stationFragment;
    private BusListFragment busFragment;

    /**
     * The same list object is given to the adapter, so it is refilled in place and the adapter
     * notified; it is never replaced.
     */
    private ArrayList<String> recentItems = new ArrayList<>();
    private RecentSearchAdapter recentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_main);
        appMgr = (CommonAppMgr) getApplicationContext();
        prefHelper = new PrefHelper(this);
        favoriteDb = appMgr.getFavoriteDatabase();

        initTabs();
        initSearch();
        // Runs in the background; the screen does not wait for it.
        requestServerVersion();

        binding.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BSRMainActivity.this, BSRSettingsActivity.class));
            }
        });
    }

    /**
     * Reads the published database version as the intro does and stores it as "server_version", so
     * that the settings screen can offer the update; the download stays with its button.
     */
    private void requestServerVersion() {
        FirebaseFirestore.getInstance().collection("app").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // A failed fetch stores nothing, which leaves any earlier server_version in place.
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot doc : task.getResult()) {
                        // Only the document named info carries the version; the other documents in
                        // the collection are ignored.
                        if (doc.getId().equals("info")) {
                            prefHelper.putInt("server_version",
                                    Integer.parseInt(doc.getData().get("version").toString()));
                        }
                    }
                }
            }
        });
    }

    private void initTabs() {
        stationFragment = new StationListFragment();
        busFragment = new BusListFragment();
        // List order must match TAB_STATION and TAB_BUS: stops at 1, buses at 2.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FavoriteListFragment());
        fragments.add(stationFragment);
        fragments.add(busFragment);
        fragments.add(new AroundListFragment());
        fragments.add(new WeatherFragment());

        binding.viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), fragments));
        // The tab strip takes its titles and its selection from the pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any open search is dropped on a page switch, so recent searches of one kind
                // never show over another page.
                closeSearch();
                binding.searchEdit.setText("");
                if (position == TAB_STATION) {
                    binding.searchEdit.setHint("정류소 이름 또는 번호");
                    binding.searchEdit.setVisibility(View.VISIBLE);
                } else if (position == TAB_BUS) {
                    binding.searchEdit.setHint("버스 번호");
                    binding.searchEdit.setVisibility(View.VISIBLE);
                } else {
                    // Favorites, nearby and weather have no search, so the box is hidden.
                    binding.searchEdit.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSearch() {
        recentAdapter = new RecentSearchAdapter(this, recentItems);
        binding.recentList.setAdapter(recentAdapter);

        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showRecentSearches();
                } else {
                    // Losing focus hides the recent list but leaves the typed text.
                    binding.recentList.setVisibility(View.GONE);
                }
            }
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false lets other
                // actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The kind of search the shown tab makes, or null on a tab without search.
     */
    private String currentSearchType() {
        int position = binding.viewPager.getCurrentItem();
        if (position == TAB_STATION) {
            return FavoriteType.BUS_STATION;
        } else if (position == TAB_BUS) {
            return FavoriteType.BUS_ROUTE;
        }
        return null;
    }

    /**
     * Stops: a text of digits is an ARS number, any other text a name. Buses: a route number.
     * Each search is kept as a recent search of its kind.
     */
    private void search(String text) {
        String searchType = currentSearchType();
        // Nothing is searched or saved on a page without search, or for blank text, which trim has
        // already reduced to empty.
        if (searchType == null || text.length() == 0) {
            return;
        }
        if (searchType.equals(FavoriteType.BUS_STATION)) {
            // For example, "1234" is sent as an ARS number with an empty name, while a text with
            // any non-digit, such as "12a", is sent as a name.
            if (text.matches("[0-9]+")) {
                stationFragment.searchStations("", text);
            } else {
                stationFragment.searchStations(text, "");
            }
        } else {
            busFragment.loadBuses(text);
        }
        // Saved after the load starts, under the page's kind, so each kind keeps its own history.
        favoriteDb.insertCurrentSearch(new CurrentSearchItem(searchType, text));
        closeSearch();
    }

    /**
     * Hides the recent list and the keyboard and takes focus off the search box.
     */
    private void closeSearch() {
        binding.recentList.setVisibility(View.GONE);
        // The keyboard is hidden before focus is cleared. Clearing focus also fires the focus
        // listener, which hides the list again.
        appMgr.hideKeyboard(binding.searchEdit);
        binding.searchEdit.clearFocus();
    }

    /**
     * Lists the recent searches of the shown tab's kind, newest first; the list stays hidden when
     * there are none.
     */
    private void showRecentSearches() {
        String searchType = currentSearchType();
        recentItems.clear();
        if (searchType != null) {
            // Rows come from the recent-search table filtered by kind. Their search_text values
            // are copied in cursor order, and then the cursor is closed.
            Cursor cursor = favoriteDb.getCurrentSearches(searchType);
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                recentItems.add(cursor.getString(cursor.getColumnIndex("search_text")));
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The adapter is notified even when the list is empty, so old rows disappear.
        recentAdapter.notifyDataSetChanged();
        binding.recentList.setVisibility(recentItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by RecentSearchAdapter when a recent search is tapped: runs it again.
     */
    public void selectRecentSearch(String keyword) {
        binding.searchEdit.setText(keyword);
        // Puts the cursor at the end of the text before the search runs.
        binding.searchEdit.setSelection(keyword.length());
        search(keyword);
    }

    /**
     * Called by RecentSearchAdapter before it drops the row from its list: removes the search from
     * the database.
     */
    public void deleteRecentSearch(String keyword) {
        // Deletion uses the shown page's kind, the same kind showRecentSearches used to choose the
        // rows.
        favoriteDb.deleteCurrentSearch(new CurrentSearchItem(currentSearchType(), keyword));
        // The adapter drops the row after this call; the list hides when that was the last one.
        if (recentItems.size() <= 1) {
            // With one row listed, size is still 1 here, so the list is hidden as that row goes.
            binding.recentList.setVisibility(View.GONE);
        }
    }

    /**
     * The stop and bus tabs hand their result lists here: once the user drags a list, the keyboard
     * and the recent searches go away.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag by the user closes search; scrolls started by code, or a fling
                // settling, do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeSearch();
                }
            }
        });
    }

    /**
     * Whether a service of this app is running; the nearby tab then starts no location updates of
     * its own.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the services returned; any service whose package is
        // this app's counts.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tabs compare this with the time when they resume, and refresh only when it differs.
        prefHelper.putString("main_pause_time", appMgr.getCurrentTime());
    }
}
