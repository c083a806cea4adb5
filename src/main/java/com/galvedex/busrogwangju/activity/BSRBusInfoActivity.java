/*
 * Shows the detail screen for one bus route: a header with the route's basic timetable facts, a
 * scrollable list of its stations, and a slider for jumping along the list. onCreate reads the
 * route and stop ids from the intent, builds the views, applies a color theme by route type, reads
 * the basic facts synchronously from the local route database, and then starts the network chain.
 * requestTimeTable's callback calls requestStationList on every outcome, passing the timetable
 * stations or null. The station callback merges return flags into the list, fills the adapter, and
 * on the first load builds the slider. The shared stations list, the one-shot stopId and the
 * scrollListener instance tie these steps together.
 */
package com.galvedex.busrogwangju.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.florent37.androidslidr.Slidr;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.dialog.TimeTableDialog;
import com.galvedex.busrogwangju.model.BusInfo;
import com.galvedex.busrogwangju.model.BusStationListV2;
import com.galvedex.busrogwangju.model.FavoriteItem;
import com.galvedex.busrogwangju.model.StationTimeTable;

import app.adapter.BusStationListAdapter;
import constant.FavoriteType;
import data.database.BaseInfoDatabase;
import data.database.FavoriteDatabase;
import app.databinding.BusRouteBinding;
import util.AppLog;
import util.PrefHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * onClick from the implemented interface acts only for a view whose id is btn_time_table; the
 * favorite and refresh buttons get their own anonymous listeners in initViews.
 */
public class BSRBusInfoActivity extends AppCompatActivity implements View.OnClickListener {

    static {
        // Runs once when the class is initialized, so the two native URL methods below are bound
        // before any instance exists; if the library cannot be found, class initialization fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("my-libs");
    }

    // UI
    private BusRouteBinding binding;

    /**
     * Stays null until onCreateOptionsMenu runs, and the app bar offset listener can fire before
     * that, which is why that listener checks it.
     */
    private Menu optionsMenu;

    // Data
    private PrefHelper prefHelper;
    /**
     * Both databases come from the application object and are not opened or closed by this
     * activity.
     */
    private FavoriteDatabase favoriteDb;
    private BaseInfoDatabase busLineDb;

    // Adapter
    private BusStationListAdapter stationAdapter;

    /**
     * Null until the first requestStationList call, which resets it to an empty list before
     * sending and then replaces it with the parsed list; markReturnFlags changes its elements in
     * place, and the map menu action passes it on.
     */
    private ArrayList<BusStationListV2.StList> stations;

    /**
     * Filled by loadBusInfo from the local database, not from the intent; saveFavorite reads its
     * id, number and type.
     */
    private BusInfo busInfo;

    /**
     * These start empty but onCreate overwrites them with getStringExtra, which yields null for a
     * missing extra.
     */
    private String routeId = "";
    private String routeName = "";
    private String routeType = "";
    /**
     * Target stop for the first scroll; updateStationList sets it to null once it has scrolled
     * there, so later refreshes keep the user's position.
     */
    private String stopId = "";

    private CommonAppMgr appMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_bus_info);

        // Data
        appMgr = (CommonAppMgr) getApplicationContext();
        // Registers this screen with the application object before anything else uses appMgr.
        appMgr.addActivity(this);
        prefHelper = new PrefHelper(this);
        favoriteDb = appMgr.getFavoriteDatabase();
        busLineDb = appMgr.getBaseInfoDatabase();

        // Intent
        routeId = getIntent().getStringExtra("busRouteId");
        routeName = getIntent().getStringExtra("busRouteNm");
        routeType = getIntent().getStringExtra("busRouteType");
        stopId = getIntent().getStringExtra("bstopid");

        // Must run before the loads below, because it creates the adapter, layout manager and
        // scroll listener that the network callbacks later use.
        initViews();
        loadBannerAd();
        // Requires a non-null busRouteType extra, since applyRouteTheme calls contains on it and a
        // null would throw NullPointerException.
        applyRouteTheme(routeName, routeType);
        // Synchronous database read, so the header texts are set before any network reply arrives.
        loadBusInfo(routeId);
        // Passes true so the slider steps and touch handling are built on the first load only; the
        // refresh button passes false so steps are not added again.
        requestTimeTable(routeId, true);
    }

    /**
     * 즐겨찾기 버튼 클릭 시 동작
     */
    private void addFavorite() {
        // 즐겨찾기에 추가된 여부 확인
        if (!favoriteDb.hasFavorite(FavoriteType.BUS_ROUTE, routeId)) {
            // 즐겨찾기에 추가
            if (saveFavorite()) {
                // Shown only when saveFavorite returns true; when busInfo is null nothing is saved
                // and no message appears.
                Snackbar.make(binding.appBar, getString(R.string.msg_add_favorite), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } else {
            Snackbar.make(binding.appBar, getString(R.string.msg_already_favorite), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    /**
     * Kept in a field so the slider touch handler can remove and re-add this exact instance; while
     * attached, every list scroll moves the slider to the first visible position.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
            // nothing is laid out, and that value goes to the slider unchanged.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            binding.slider.setCurrentValue(position);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Hands the list to the adapter, scrolls once toward the stop passed in the intent, and hides
     * the progress bar on every path.
     */
    private void updateStationList(ArrayList<BusStationListV2.StList> stationList) {
        stationAdapter.updateList(stationList);
        // A stop id with no match in the list is left set, so the next refresh tries again.
        if (stopId != null) {
            int listCount = stationList.size();
            for (int i = 0; i < listCount; i++) {
                // Scrolls to the entry just before the match so the chosen stop is shown below its
                // predecessor, for example a match at index 5 puts index 4 at the top with zero
                // offset.
                if (stationList.get(i).getBUSSTOP_ID().equals(stopId)) {
                    // 선택한 정류장 바로 앞 위치로 이동
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(i - 1, 0);
                    stopId = null;
                    break;
                }
            }
        }
        binding.loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null or empty list, so the slider keeps its initial blank labels.
     */
    private void setupSlider(ArrayList<BusStationListV2.StList> stationList) {
        if (stationList != null && stationList.size() > 0) {
            // RETURN_FLAG가 "3"인 마지막 정류장을 회차 지점으로 사용
            int index = 0;
            // index stays 0 when no station has flag "3"; each match overwrites it, so the last
            // one wins, for example flags "3" at 6 and 14 give 14.
            int listCount = stationList.size();
            for (int i = 0; i < listCount; i++) {
                if (stationList.get(i).getRETURN_FLAG().equals("3")) {
                    index = i;
                }
            }

            // Slider values run from 0 to listCount - 1, one value per adapter position, so a
            // slider value can be passed straight to scrollToPositionWithOffset.
            binding.slider.setMax(listCount - 1);
            // Three cases, for example with 30 stations: no turn point gives an unlabeled step at
            // 29; a turn point at 29, the last station, gives an unlabeled step at 29; a turn
            // point at 14 gives the labeled "회차" step at 14.
            if (index == 0) {
                binding.slider.addStep(new Slidr.Step("", listCount - 1, Color.parseColor("#34b5ff"), Color.parseColor("#e21529")));
            } else {
                if (index == binding.slider.getMax()) {
                    binding.slider.addStep(new Slidr.Step("", index, Color.parseColor("#34b5ff"), Color.parseColor("#e21529")));
                } else {
                    binding.slider.addStep(new Slidr.Step("회차", index, Color.parseColor("#34b5ff"), Color.parseColor("#e21529")));
                }
            }

            int position = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            binding.slider.setCurrentValue(position);

            // Each call sets a new touch listener, replacing any earlier one.
            binding.slider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Detaching the scroll listener on press stops list scrolling from pushing the
                    // slider while the user drags it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        binding.recyclerView.removeOnScrollListener(scrollListener);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // After release, the list jumps to the slider's value after 100 ms, and
                        // the scroll listener is re-attached after 500 ms so the jump itself does
                        // not write back into the slider.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                final int position = (int) binding.slider.getCurrentValue();
                                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                            }
                        }, 100);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                binding.recyclerView.addOnScrollListener(scrollListener);
                            }
                        }, 500);
                    }
                    // Returning false leaves the event unconsumed, so the slider still handles the
                    // drag itself.
                    return false;
                }
            });

            // Replaces the blank formatter from initViews; the closure holds the stationList
            // passed in, which is the stations list at call time.
            binding.slider.setTextFormatter(new Slidr.TextFormatter() {
                @Override
                public String format(float value) {
                    int position = Math.round(value);
                    int n = stationList.size();
                    // Rounds and clamps before indexing, for example 3.6 becomes 4, and 31 with 30
                    // stations becomes 29, so the lookup cannot go out of range.
                    if (position < 0) position = 0;
                    else if (position >= n) position = n - 1;

                    return stationList.get(position).getBUSSTOP_NAME();
                }
            });
        }
    }

    private void initViews() {
        // StationList를 담을 List, RecyclerView 설정
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter starts with an empty list that updateStationList fills later; stopId is also
        // given to it here.
        ArrayList<BusStationListV2.StList> stationList = new ArrayList();
        stationAdapter = new BusStationListAdapter(this, stationList, stopId);
        binding.recyclerView.setAdapter(stationAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addOnScrollListener(scrollListener);
        // 시간표 버튼 클릭 시 동작
        binding.timeTableButton.setOnClickListener(this);
        // 즐겨찾기 버튼 클릭 시 동작
        binding.favoriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 즐겨찾기 추가
                addFavorite();
            }
        });
        // Disables the button for 2000 ms so repeated taps cannot queue several request chains,
        // then reloads timetable and stations without rebuilding the slider.
        binding.refreshFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshFab.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        binding.refreshFab.setEnabled(true);
                    }
                }, 2000);
                requestTimeTable(routeId, false);
            }
        });
        // Expanded/Collapsed 이벤트 처리
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // maxOffset is 0 when fully collapsed and negative when expanded; with a scroll
                // range of 600, an offset of -450 gives -150, so the first menu item shows, while
                // an offset of -300 gives -300, so it is hidden.
                int maxOffset = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
                // 메뉴 버튼 활성/비활성
                if (optionsMenu != null) {
                    if (maxOffset > -200) {
                        optionsMenu.getItem(0).setVisible(true);
                    } else {
                        optionsMenu.getItem(0).setVisible(false);
                    }
                }
            }
        });

        // Range Bar
        binding.slider.setTextMin("기점");
        binding.slider.setTextMax("종점");
        // Blank labels until setupSlider installs the station-name formatter, so no value text
        // shows while the list is empty.
        binding.slider.setTextFormatter(new Slidr.TextFormatter() {
            @Override
            public String format(float value) {
                return "";
            }
        });
    }

    /**
     * Builds the banner in code and adds it to the container; the unit id comes from resources and
     * the size from the application object.
     */
    private void loadBannerAd() {
        BaseAdView bannerView = new AdView(this);
        bannerView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        binding.adViewContainer.addView(bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both size and unit id are set before loadAd, which the Mobile Ads SDK requires.
        bannerView.setAdSize(appMgr.getAdSize(this));
        bannerView.loadAd(adRequest);
    }

    /**
     * Returns true whenever busInfo exists; the result of insertFavorite is not checked, so true
     * does not prove the row was written.
     */
    private boolean saveFavorite() {
        if (busInfo != null) {
            FavoriteItem favoriteItem = new FavoriteItem();
            favoriteItem.setBusRouteId(busInfo.getLineId());
            favoriteItem.setBusRouteName(busInfo.getBuslinenum());
            favoriteItem.setBusRouteType(busInfo.getBustype());
            favoriteItem.setDataType(FavoriteType.BUS_ROUTE);
            // The stored id, number and type come from the database row read in loadBusInfo, not
            // from the intent extras.
            favoriteDb.insertFavorite(favoriteItem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Theme 배경에 따른 Contents 배경, 폰트 컬러 설정
     */
    private void applyRouteTheme(String busRouteNm, String busRouteType) {
        // Branches test contains in the order 1 to 6 and the first hit wins, so a type of "16"
        // takes the express branch; any other value takes the default color and leaves the route
        // type label unchanged.
        setTitle(busRouteNm);
        binding.toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        binding.toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // 버스 노선 유형에 따른 Theme 색상
        if (busRouteType.contains("1")) {
            // setStatusBarColor exists only from API 21, so older devices keep their status bar
            // color while the toolbar and app bar are still themed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorICBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorICBg));
            binding.appBar.setBackgroundResource(R.color.colorICBg);
            binding.routeTypeText.setText("[급행버스]");
        } else if (busRouteType.contains("2")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorSHBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorSHBg));
            binding.appBar.setBackgroundResource(R.color.colorSHBg);
            binding.routeTypeText.setText("[간선버스]");
        } else if (busRouteType.contains("3")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGSBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGSBg));
            binding.appBar.setBackgroundResource(R.color.colorGSBg);
            binding.routeTypeText.setText("[지선버스]");
        } else if (busRouteType.contains("4")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorMEBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorMEBg));
            binding.appBar.setBackgroundResource(R.color.colorMEBg);
            binding.routeTypeText.setText("[마을버스]");
        } else if (busRouteType.contains("5")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGHBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGHBg));
            binding.appBar.setBackgroundResource(R.color.colorGHBg);
            binding.routeTypeText.setText("[공항버스]");
        } else if (busRouteType.contains("6")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGYBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGYBg));
            binding.appBar.setBackgroundResource(R.color.colorGYBg);
            binding.routeTypeText.setText("[광역버스]");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGNBg));
            }
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGNBg));
            binding.appBar.setBackgroundResource(R.color.colorGNBg);
        }
    }

    /**
     * 노선 기본 정보 출력
     *
     * @param item BusInfo
     */
    private void showBusInfo(BusInfo item) {
        // 기종점 정보 설정
        binding.stationRangeText.setText(item.getStartpoint() + " ~ " + item.getEndpoint());
        // Shows the start and end names as one line; with no database row, the values are whatever
        // the BusInfo constructor leaves.
        binding.stationRangeText.setSelected(true);

        // Headway is shown with the minutes suffix; first and last bus times are shown as stored.
        binding.termText.setText(item.getHeadway() + "분");
        binding.firstBusText.setText(item.getFirsttime());
        binding.lastBusText.setText(item.getEndtime());
    }

    /**
     * 시간표 정류장 정보의 회차 구분을 정류장목록에 반영
     *
     * @param timeStationList 시간표 정류장 목록
     */
    private void markReturnFlags(ArrayList<StationTimeTable.TimeStation> timeStationList) {
        // For each station, copies the flag of the first timetable entry with the same stop id;
        // stations without a match keep their own flag. It mutates stations in place, so it must
        // run before the list is shown and before setupSlider reads the flags.
        for (BusStationListV2.StList station : stations) {
            for (StationTimeTable.TimeStation timeStation : timeStationList) {
                if (station.getBUSSTOP_ID().equals(timeStation.getBUSSTOP_ID())) {
                    station.setRETURN_FLAG(timeStation.getRETURN_FLAG());
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // 버스 시간표 버튼 클릭 시 화면 표출
        if (view.getId() == R.id.btn_time_table) {
            // The dialog title wraps routeName from the intent; the dialog is given routeId as the
            // line id.
            showTimeTableDialog("운행시간표 (" + routeName + ")", routeId);
        }
    }

    /**
     * Creates the custom dialog, shows it, and then sets its window to full width with wrapped
     * height.
     */
    private void showTimeTableDialog(String title, String lineId) {
        // Custom Dialog
        Dialog timeTableDialog = new TimeTableDialog(this, title, lineId);
        timeTableDialog.show();
        // 다이얼로그 너비 조절
        timeTableDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the type extra exactly as received, or null if the intent lacked it.
     */
    public String getRouteType() {
        return this.routeType;
    }

    /**
     * Implemented in the library loaded by the static block; its return value is used as the POST
     * URL for the timetable request.
     */
    public native String getTimeTableStation();

    /**
     * Native too; its return value is the POST URL for the station list request.
     */
    public native String getAllStationInfo();

    /**
     * Shows progress, then posts LINE_ID with TIME_FLAG "1". Every outcome, including a parse
     * failure or a network error, calls requestStationList, so stations still load without return
     * flags.
     */
    public void requestTimeTable(String routeId, boolean setupSlider) {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        String url = getTimeTableStation();
        AppLog.log("test", "requestTimeTableStationList : " + url);
        AppLog.log("test", "lineId : " + routeId);
        Request<String> request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AppLog.print("response : " + response);
                        if (response != null) {
                            try {
                                // A reply that is valid JSON but not an object, such as "[]",
                                // throws here, and the catch falls back to a null timetable list.
                                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                                StationTimeTable stationTimeTable = new Gson().fromJson(json.toString(), StationTimeTable.class);
                                // The callbacks pass the field routeId, while getParams uses the
                                // method parameter; both paths in this class pass the field.
                                requestStationList(BSRBusInfoActivity.this.routeId, setupSlider, stationTimeTable.getList());
                            } catch (Exception e) {
                                e.printStackTrace();
                                requestStationList(BSRBusInfoActivity.this.routeId, setupSlider, null);
                            }
                        } else {
                            requestStationList(BSRBusInfoActivity.this.routeId, setupSlider, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppLog.log("test", "error : " + error.getMessage());
                        requestStationList(BSRBusInfoActivity.this.routeId, setupSlider, null);
                    }
                }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
                } catch (
                        UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }

                catch (Exception je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("LINE_ID", routeId);
                params.put("TIME_FLAG", "1");
                return params;
            }
        };
        // add it to the RequestQueue
        if (CommonAppMgr.requestQueue == null) {
            // One queue, created lazily with the application context, is shared through a static
            // field by both requests.
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Sets a 30000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off so a refresh always reaches the server instead of reusing an earlier
        // reply.
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    /**
     * Posts only LINE_ID, with no TIME_FLAG, and uses the optional timetable list to mark turn
     * points.
     */
    public void requestStationList(String routeId, boolean setupSlider, ArrayList<StationTimeTable.TimeStation> timeTableList) {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        // The reset means the map action during loading sends an empty list rather than the
        // previous one.
        stations = new ArrayList<>();
        String urlStr = getAllStationInfo();
        AppLog.log("test", "requestStaionByRoute : " + urlStr);

        Request<String> request = new StringRequest(Request.Method.POST, urlStr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null body shows the server error toast, while a parse failure only
                        // hides progress without a message.
                        if (response != null) {
                            try {
                                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                                BusStationListV2 busStationList = new Gson().fromJson(json.toString(), BusStationListV2.class);
                                // Replaces the list object, so the adapter, slider formatter and
                                // map action all get this new list from here on.
                                stations = busStationList.getList();
                                if (stations.size() > 0) {
                                    // The order matters: return flags must be merged before the
                                    // list is shown and before setupSlider reads RETURN_FLAG. An
                                    // empty list leaves the adapter as it was and only hides the
                                    // progress.
                                    if (timeTableList != null) {
                                        markReturnFlags(timeTableList);
                                    }
                                    updateStationList(stations);
                                    if (setupSlider) {
                                        setupSlider(stations);
                                    }
                                } else {
                                    binding.loadingProgress.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                binding.loadingProgress.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                            binding.loadingProgress.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppLog.log("test", "error : " + error.getMessage());
                        // A network or parse error leaves the previous adapter contents on screen
                        // and only shows a toast.
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.loadingProgress.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
                } catch (
                        UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }

                catch (Exception je) {
                    return Response.error(new ParseError(je));
                }
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("LINE_ID", routeId);
                return params;
            }
        };
        // add it to the RequestQueue
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    /**
     * Reads one row by route id from the local route database into a fresh BusInfo and then fills
     * the header.
     */
    public void loadBusInfo(String routeId) {
        try {
            // Assigned before the lookup, so busInfo is non-null even when no row matches.
            busInfo = new BusInfo();
            // 노선 기초 정보 DB에서 노선 번호로 운행 정보 조회
            Cursor busLineCursor = busLineDb.getBusLineById(routeId);
            // Columns are read by name; getColumnIndex gives -1 for a missing column, so getString
            // throws, and the catch then skips close and showBusInfo.
            if (busLineCursor.getCount() > 0) {
                String busRouteNm = busLineCursor.getString(busLineCursor.getColumnIndex("LINE_NAME"));
                String busRouteType = busLineCursor.getString(busLineCursor.getColumnIndex("LINE_KIND"));
                String startTime = busLineCursor.getString(busLineCursor.getColumnIndex("FIRST_RUN_TIME"));
                String endTime = busLineCursor.getString(busLineCursor.getColumnIndex("LAST_RUN_TIME"));
                // DIR_UP_NAME becomes the start point and DIR_DOWN_NAME the end point shown as
                // "start ~ end".
                String startPoint = busLineCursor.getString(busLineCursor.getColumnIndex("DIR_UP_NAME"));
                String endPoint = busLineCursor.getString(busLineCursor.getColumnIndex("DIR_DOWN_NAME"));
                String headWay = busLineCursor.getString(busLineCursor.getColumnIndex("RUN_INTERVAL"));
                busInfo.setLineId(routeId);
                busInfo.setBuslinenum(busRouteNm);
                busInfo.setBustype(busRouteType);
                busInfo.setFirsttime(startTime);
                busInfo.setEndtime(endTime);
                busInfo.setStartpoint(startPoint);
                busInfo.setEndpoint(endPoint);
                busInfo.setHeadway(headWay);
            }
            busLineCursor.close();
            showBusInfo(busInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bsr_bus_info, menu);
        // Stored so the app bar offset listener can show or hide the first menu item.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_map_station:
                // stations is non-null once the first station request has started, even if it is
                // still empty or has failed to parse.
                if (stations != null && routeId != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(this, BSRStationListMapActivity.class);
                    intent.putExtra("busRouteNm", routeName);
                    // The whole list goes as one Serializable extra, so its element type must be
                    // serializable for startActivity to work.
                    bundle.putSerializable("busStationList", stations);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return true;
            case R.id.action_favorite:
                addFavorite();
                return true;
            case R.id.action_go_main:
                appMgr.goMain();
                return true;
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expands the collapsed header and smooth-scrolls the list back to the first station.
     */
    public void expandAppBar() {
        binding.appBar.setExpanded(true);
        binding.recyclerView.smoothScrollToPosition(0);
    }
}
