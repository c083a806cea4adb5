/*
 * Shows one bus route's stations on a Naver map: each station with a positive latitude and
 * longitude gets a marker, those positions are joined into a path with a direction pattern, and
 * the camera starts at the first such station. The route name and station list come from the
 * launching intent as "busRouteNm" and "busStationList". Map work waits for getMapAsync, and
 * onMapReady runs initMap first, setting the map field that showStationList, its markers and its
 * path all need. Every marker is kept in markerList so a tap on one can close all open info
 * windows before toggling its own. Tapping an open info window starts the arrival screen for that
 * stop.
 */
package com.galvedex.busrogwangju.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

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
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.overlay.PathOverlay;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;
import com.galvedex.busrogwangju.model.BusStationListV2;

import java.util.ArrayList;

import app.databinding.ActivityBsrStationListMapBinding;

import maputil.MapLocationSource;

public class BSRStationListMapActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate; the toolbar, title and map widget are reached through it.
     */
    private ActivityBsrStationListMapBinding binding;
    private CommonAppMgr appMgr;

    /**
     * Null until onMapReady runs initMap; the traffic toggle and addStationMarker check it before
     * use.
     */
    private NaverMap map;
    /**
     * Handed to the map in initMap so the location overlay has a source.
     */
    private MapLocationSource locationSource;
    /**
     * Holds every marker added in this screen, in insertion order; marker click handlers walk it
     * to close all info windows.
     */
    private ArrayList<Marker> markerList;
    //     -------------------------------------------------------------------------------------
    //     onCreate()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_station_list_map);
        appMgr = (CommonAppMgr) getApplicationContext();
        // With the status bar transparent the layout reaches under it, which is why
        // setToolbarMargin follows.
        appMgr.setStatusBarTransparent(this);

        // Constructed before the map exists and attached in initMap.
        locationSource = new MapLocationSource(this, 1000);
        markerList = new ArrayList<>();

        setToolbarMargin();                        // 상태바 높이만큼 margin 처리
        initView();

        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment is reused, for example one restored after the activity is
        // recreated, so a second map fragment is not added to the same container.
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.fm_map);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().add(R.id.fm_map, mapFragment).commit();
        }
        // The callback fires once the map is ready, and everything that draws on the map starts
        // from it.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull NaverMap naverMap) {
                // initMap must come first because showStationList places markers, camera and path
                // on the map field that initMap sets.
                initMap(naverMap);
                showStationList();
            }
        });
    }

    // -------------------------------------------------------------------------------------
    // 상태바 height 만큼 margin 설정해서 약간 내려가도록 함.

    private void setToolbarMargin() {
        // The status bar is transparent, so the toolbar is pushed down by its height.
        int statusBarHeight = appMgr.getStatusBarHeight();
        // Full width, wrapped height, and only a top margin; with a status bar 63 px tall the
        // toolbar starts 63 px down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        binding.includeToolbar.headerLayout.setLayoutParams(params);
    }

    // -------------------------------------------------------------------------------------

    private void initView() {
        // 클릭 리스너 설정

        binding.includeToolbar.backButton.setOnClickListener(this);
        binding.includeToolbar.trafficButton.setOnClickListener(this);


        // 전달받을 버스노선명 받기
        String busRouteNm;
        // The route name is shown as the toolbar title.
        busRouteNm = getIntent().getStringExtra("busRouteNm");

        binding.includeToolbar.titleText.setText(busRouteNm);
    }

    public void onClick(View v) {
        // Back closes the screen; the traffic button flips one map layer group on or off.
        switch (v.getId()) {
            case R.id.ib_back:                                  // 닫기버튼
                finish();
                break;
            case R.id.tv_traffic:                               // 교통 정보 표시
                // map is set in onMapReady; a tap before that does nothing.
                if (map == null) {
                    break;
                }
                // initMap starts this layer group disabled, so the first tap turns it on and the
                // next turns it off.
                if (map.isLayerGroupEnabled("ctt")) {
                    map.setLayerGroupEnabled("ctt", false);
                } else {
                    map.setLayerGroupEnabled("ctt", true);
                }
                break;
        }
    }

    // 패스(Path) 경로 그림 그리기 ------------------------------------------------------------------------------------

    private void drawPath(ArrayList<LatLng> coords) {
        // Any exception while building the path, such as a coordinate list the overlay rejects
        // because it has fewer than two points, is printed and no path is drawn; markers already
        // placed stay.
        try {
            PathOverlay path = new PathOverlay();
            path.setCoords(coords);
            path.setOutlineColor(Color.BLUE);
            path.setColor(Color.parseColor("#71b8e5"));
            // Line width 8 dp and pattern spacing 16 dp, converted to pixels for this device.
            path.setWidth(appMgr.dpToPx(this, 8));
            // The direction image repeats along the line at the spacing set below.
            path.setPatternImage(OverlayImage.fromResource(R.drawable.icon_path_direction));
            path.setPatternInterval(appMgr.dpToPx(this, 16));
            // Attaching the overlay to the map makes it visible; map is set because this runs from
            // onMapReady.
            path.setMap(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showStationList() {

        double y, x;
        BusStationListV2.StList rStation;

        // intent 로부터 전달받을 경로 받기 ---------------------------------------------------
        ArrayList<BusStationListV2.StList> resultList = (ArrayList<BusStationListV2.StList>) getIntent().getExtras().get("busStationList");


        // intent 로 받음 값  LatLng 리스트에 넣어서 지도에 Path 표시 해줌 --------------------------
        ArrayList<LatLng> latLngList = new ArrayList<>();
        int size = resultList.size();
        for (int i = 0; i < size; i++) {
            rStation = resultList.get(i);
            // Latitude and longitude arrive as strings and are parsed here and again in
            // addStationMarker.
            y = Double.parseDouble(rStation.getLATITUDE());
            x = Double.parseDouble(rStation.getLONGITUDE());

            // Only stations with both values above zero are used, so a station stored as "0","0"
            // gets no marker and no point on the path, keeping markers and path in step.
            if (y > 0 && x > 0) {          // 위경도 값이 존재 하면,
                addStationMarker(rStation);
                // 루트 표시 ----------------------------------------
                latLngList.add(new LatLng(y, x));

                // The camera is placed on the first station that has a position.
                if (latLngList.size() == 1) {
                    setInitialCamera(y, x);
                }
            }
        }
        // Drawn once after the loop with every usable point in list order.
        drawPath(latLngList);    // 패스 보이기
    }

    // 지도의 정류장 표시를 위한 메소드 ===================================================================

    public void addStationMarker(BusStationListV2.StList station) {
        // Latitude, longitude and the three ids are copied into finals so the click listeners
        // below can use them.
        double latitude = Double.parseDouble(station.getLATITUDE());
        double longitude = Double.parseDouble(station.getLONGITUDE());
        final String busStopId = station.getBUSSTOP_ID();
        final String arsId = station.getARS_ID();
        final String busStopName = station.getBUSSTOP_NAME();

        // With no map yet, nothing is added, neither marker nor list entry.
        if (map != null) {

            final Marker marker = new Marker();
            // Marker size is 30 by 40 dp, converted to pixels.
            marker.setWidth(appMgr.dpToPx(this, 30));
            marker.setHeight(appMgr.dpToPx(this, 40));
            marker.setPosition(new LatLng(latitude, longitude));
            marker.setMap(map);

            // Keeping the marker lets any other marker's click close this one's info window.
            markerList.add(marker);

            final InfoWindow infoWindow = new InfoWindow();
            // The window text is the stop name, then the ARS id on a second line.
            infoWindow.setAdapter(new InfoWindow.DefaultTextAdapter(this) {
                @NonNull
                @Override
                public CharSequence getText(@NonNull InfoWindow infoWindow) {
                    return busStopName + "\n" + arsId;
                }
            });
            infoWindow.setPosition(new LatLng(latitude, longitude));

            marker.setOnClickListener(new Overlay.OnClickListener() {

                @Override
                public boolean onClick(@NonNull Overlay overlay) {

                    // 모든 정보창을 닫기 전에 이 마커의 정보창이 열려 있었는지 기억
                    boolean wasOpen = marker.getInfoWindow() != null;

                    // arrayList를 이용, 모든 마커 정보창 닫기
                    int size = markerList.size();
                    // Closes every open window, so at most one stays open after a tap.
                    for (int i = 0; i < size; i++) {
                        InfoWindow infoWindow = markerList.get(i).getInfoWindow();
                        if (infoWindow != null) {
                            infoWindow.close(); //모든 마커 정보창 닫기
                        }
                    }

                    // Example: tapping a closed marker opens its window and scrolls the camera to
                    // it; tapping it again finds wasOpen true and leaves it closed.
                    if (!wasOpen) {                     // 정보창이 없을 때,
                        infoWindow.open(marker);        // 정보창 띄움
                        animateCamera(latitude, longitude);            // 선택 시 카메라 이동
                    } else {                                // 정보창이 열려 있을 때
                        // The loop has already closed this window, so this second close changes
                        // nothing.
                        infoWindow.close();                 // 정보창 닫기
                    }

                    // Returning true keeps the tap from also reaching the map.
                    return true;                    // 클릭 이벤트 처리된 것으로 마무리. 그렇지 않으면 지도로 전달됨
                }
            });


            // Tapping an open info window opens the arrival screen for that stop.
            infoWindow.setOnClickListener(new Overlay.OnClickListener() {
                @Override
                public boolean onClick(@NonNull Overlay overlay) {
                    Intent intent = new Intent(getApplicationContext(), BSRBusStationArrivalActivity.class);
                    intent.putExtra("bstopid", busStopId);    // 전달하고자 하는 데이터를
                    // Hyphens are removed from the ARS id, so "12-345" is passed as "12345".
                    intent.putExtra("arsId", arsId.replace("-", ""));
                    intent.putExtra("stName", busStopName);    // 전달하고자 하는 데이터를
                    startActivity(intent);
                    return true;
                }
            });
        }
    }

    // 지도 초기화 ==================================================================================
    public void initMap(@NonNull NaverMap naverMap) {

        // Assigned first; every later step and every later call to addStationMarker, drawPath or
        // the camera methods uses this field.
        map = naverMap;

        map.setLocationSource(locationSource);
        // NoFollow shows the user's position without moving the camera to it.
        map.setLocationTrackingMode(LocationTrackingMode.NoFollow);   // 위치 추적 모드 변경

        // 교통 정보 표시 설정
        map.setLayerGroupEnabled("ctt", false);

        // 지도 UI 설정
        map.getUiSettings().s(true);
        map.getUiSettings().z(false);
        map.getUiSettings().q(false);

        // 지도 위젯 연결
        binding.mapWidget.setMap(map);

        // Makes the location marker visible on the map.
        map.getLocationOverlay().setVisible(true);
    }

    // 카메라 이동 ----------------------------------------------------------------------------------------------------

    public void animateCamera(double latitude, double longitude) {

        // scrollTo moves the centre without changing zoom, using a linear animation.
        CameraUpdate cameraUpdate = CameraUpdate.scrollTo(new LatLng(latitude, longitude))
                .animate(CameraAnimation.Linear);
        map.moveCamera(cameraUpdate);
    }

    // 카메라 지정 ---------------------------------------------------------------------------------------------------

    public void setInitialCamera(double latitude, double longitude) {
        // 카메라 포지션 조정, 위치와 줌 사이즈 지정
        map.setCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 13));
    }

}
