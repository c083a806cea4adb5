/*
 * Shows nearby bus stops on a Naver map and highlights the stop whose coordinates came in the
 * intent. onCreate binds the layout, moves the header below the status bar, sets the title and
 * asks for the map asynchronously. When the map is ready, initMap configures it and
 * addStationMarkers places one marker for each AroundList in the "busStationList" extra. Each
 * marker's info window shows the stop name and number, and tapping the window opens
 * BSRBusStationArrivalActivity. All the click handlers share the markers list, so opening one
 * window closes the others.
 */
package com.galvedex.busrogwangju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.MapScreenBinding;

import maputil.MapIcons;
import maputil.MapLocationSource;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraAnimation;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.AroundList;

import java.util.ArrayList;

public class BSRAroundMapActivity extends AppCompatActivity implements View.OnClickListener {
    private MapScreenBinding binding;
    private CommonAppMgr appMgr;
    private NaverMap naverMap;
    private MapLocationSource locationSource;

    /**
     * Every marker placed on the map. Each marker's click handler walks this list to close all
     * info windows.
     */
    private ArrayList<Marker> markers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_around_map);
        appMgr = (CommonAppMgr) getApplicationContext();
        locationSource = new MapLocationSource(this, 1000);

        markers = new ArrayList<>();

        applyStatusBarMargin();

        setupHeader();

        /* 지도 준비 및 마커를 모두 생성하는 부분 */
        FragmentManager fm = getSupportFragmentManager();
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.fm_map);

        // Reuses a map fragment already attached to R.id.fm_map and adds a new one only when there
        // is none, so a second map fragment is not added on top.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().add(R.id.fm_map, mapFragment).commit();
        }

        // Markers are added only inside the callback, after initMap has stored naverMap.
        // addStationMarker does nothing while naverMap is null, so calling it earlier would place
        // no markers.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(NaverMap naverMap) {
                initMap(naverMap);
                addStationMarkers();
            }
        });
    }

    private void applyStatusBarMargin() {
        int h = appMgr.getStatusBarHeight();
        // Replaces the header's layout params outright: MATCH_PARENT width and WRAP_CONTENT height
        // override what the layout declared, and the top margin equals the status bar height from
        // CommonAppMgr.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,h,0,0);
        binding.headerMap.headerLayout.setLayoutParams(params);
    }

    private void setupHeader() {
        binding.headerMap.backButton.setOnClickListener(this);
        binding.headerMap.trafficButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // A missing stName gives an empty title. getExtras is used without a null check, so the
        // starting intent must carry extras.
        String stName = extras.getString("stName", "");
        binding.headerMap.titleText.setText(stName);
    }

    private void addStationMarkers() {
        // The list must be in the intent. A missing extra gives null, and the size() call then
        // throws.
        ArrayList<AroundList> busStationList = (ArrayList<AroundList>) getIntent().getSerializableExtra("busStationList");
        int listSize = busStationList.size();
        for (int i = 0; i < listSize; i++) {
            addStationMarker(busStationList.get(i));
        }
    }

    public void addStationMarker(AroundList aroundList) {
        // gpsY is used as latitude and gpsX as longitude. Both strings must parse as doubles, or
        // Double.parseDouble throws NumberFormatException.
        double lat = Double.parseDouble(aroundList.getGpsY());
        double lng = Double.parseDouble(aroundList.getGpsX());
        String arsNo = aroundList.getBstopArsno();
        String stationName = aroundList.getBstopNm();
        String bstopId = aroundList.getBstopId();

        final Marker marker = new Marker();
        final InfoWindow infoWindow = new InfoWindow();
        final double thisLat = lat;
        final String thisArsNo = arsNo;
        final String thisStationName = stationName;
        final String thisStopId = bstopId;
        final double thisLng = lng;

        if (naverMap != null) {
            marker.setWidth(appMgr.dpToPx(this, 30));
            marker.setHeight(appMgr.dpToPx(this, 40));
            marker.setPosition(new LatLng(lat, lng));
            marker.setMap(naverMap);
            markers.add(marker);

            infoWindow.setAdapter(new InfoWindow.DefaultTextAdapter(this) {
                @Override
                public CharSequence getText(InfoWindow infoWindow) {
                    String markerText;
                    // TextUtils.isEmpty covers both null and "", and in either case the literal
                    // "0000" is shown on the second line.
                    if (TextUtils.isEmpty(thisArsNo)) {
                        markerText = thisStationName + "\n" + "0000";
                    } else {
                        markerText = thisStationName + "\n" + thisArsNo;
                    }

                    return markerText;
                }
            });
            infoWindow.setPosition(new LatLng(thisLat, thisLng));
            marker.setOnClickListener(new Overlay.OnClickListener() {
                @Override
                public boolean onClick(Overlay overlay) {
                    // Read before the loop below closes this marker's own window too.
                    boolean wasOpen = marker.getInfoWindow() != null;
                    for (int i=0; i < markers.size(); i++) {
                        InfoWindow rtnInfoWindow = markers.get(i).getInfoWindow();

                        if (rtnInfoWindow != null)
                            rtnInfoWindow.close();
                    }

                    // A marker whose window was closed gets it opened and the camera panned to it.
                    if (!wasOpen) {
                        infoWindow.open(marker);
                        animateCameraTo(thisLat, thisLng);
                    } else {
                        infoWindow.close();
                    }

                    return true;
                }
            });

            infoWindow.setOnClickListener(new Overlay.OnClickListener() {
                @Override
                public boolean onClick(Overlay overlay) {
                    Intent intent = new Intent(getApplicationContext(), BSRBusStationArrivalActivity.class);
                    intent.putExtra("bstopid", thisStopId);
                    // Hyphens are removed from the ars number before it is passed as arsId, while
                    // bstopid and stName are passed unchanged.
                    intent.putExtra("arsId", thisArsNo.replace("-", ""));
                    intent.putExtra("stName", thisStationName);
                    startActivity(intent);

                    return true;
                }
            });


            // 인텐트로 받은 좌표와 같은 정류장의 마커를 강조하고 정보창을 열어 그 위치로 카메라를 옮김.
            double selectedGpsY = Double.parseDouble(getIntent().getStringExtra("gpsY"));
            double selectedGpsX = Double.parseDouble(getIntent().getStringExtra("gpsX"));

            // Compares doubles for exact equality. The marker is highlighted only when the
            // intent's gpsY and gpsX strings parse to exactly this stop's values, and the extras
            // are parsed again for every marker.
            if (selectedGpsY == thisLat && selectedGpsX == thisLng) {
                marker.setIcon(MapIcons.BASE_ICON);
                marker.setIconTintColor(Color.RED);

                // Opening the window here means the first tap on the highlighted marker finds it
                // open, so that tap closes it.
                infoWindow.open(marker);

                moveCameraTo(selectedGpsY, selectedGpsX);
            }
        }
    }

    public void initMap(NaverMap naverMap) {
        this.naverMap = naverMap;
        // Stores the map before any marker is built, because addStationMarker depends on this
        // field being set.
        this.naverMap.setLocationSource(locationSource);

        this.naverMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);

        // 교통정보 레이어 그룹("ctt")은 꺼진 상태로 시작
        this.naverMap.setLayerGroupEnabled("ctt", false);

        this.naverMap.getUiSettings().s(true);
        this.naverMap.getUiSettings().z(false);
        this.naverMap.getUiSettings().q(false);

        binding.compass.setMap(this.naverMap);

        this.naverMap.getLocationOverlay().setVisible(true);
    }

    /**
     * Scrolls with a linear animation and keeps the current zoom. moveCameraTo, by contrast, jumps
     * straight to zoom 15.
     */
    public void animateCameraTo(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdate.scrollTo(new LatLng(lat, lng))
                .animate(CameraAnimation.Linear);

        this.naverMap.moveCamera(cameraUpdate);
    }

    public void moveCameraTo(double lat, double lng) {
        this.naverMap.setCameraPosition(new CameraPosition(new LatLng(lat, lng), 15));
    }

    @Override
    public void onClick(View v) {
        // A click on any other view falls through and does nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_traffic:
                // Toggles the "ctt" layer group, which initMap switches off at start. A tap before
                // the map is ready does nothing.
                if (this.naverMap == null) {
                    break;
                }
                if (this.naverMap.isLayerGroupEnabled("ctt")) {
                    this.naverMap.setLayerGroupEnabled("ctt", false);
                } else {
                    this.naverMap.setLayerGroupEnabled("ctt", true);
                }
                break;
        }
    }
}
