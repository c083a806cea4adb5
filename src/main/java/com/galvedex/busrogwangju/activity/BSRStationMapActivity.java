/*
 * Shows one bus station on a Naver map, with its name in the toolbar and in an info window that
 * opens right away, and the camera centered on it at zoom 14. The name, ARS id and coordinates
 * come from the intent extras "stName", "arsId", "gpsY" and "gpsX", and the coordinates arrive as
 * strings parsed to doubles. getMapAsync delivers the map, and initMap stores it before
 * showStation places the marker and camera. Location permission results go to the location source,
 * and the tracking mode becomes NoFollow or None depending on whether the source ended up
 * activated.
 */
package com.galvedex.busrogwangju.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.InfoWindow;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;

import app.databinding.ActivityBsrStationMapBinding;

import maputil.MapLocationSource;

/**
 * 정류장 지도페이지 클래스
 */
public class BSRStationMapActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityBsrStationMapBinding binding;
    private CommonAppMgr appMgr;

    /**
     * Null until onMapReady runs initMap; the traffic toggle and the permission handler check it.
     */
    private NaverMap map;
    private MapLocationSource locationSource;
    //     -------------------------------------------------------------------------------------
    //     onCreate()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_station_map);
        appMgr = (CommonAppMgr) getApplicationContext();
        appMgr.setStatusBarTransparent(this);

        // Built before the map exists; initMap attaches it, and permission results are forwarded
        // to it.
        locationSource = new MapLocationSource(this, 1000);

        setToolbarMargin();                                // 상태바 height 만큼 margin 설정해서 약간 내려가도록 함.
        initView();                               // 기타 설정

        FragmentManager fm = getSupportFragmentManager();
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.fm_map);
        // An existing fragment is reused so a recreated activity does not add a second map
        // fragment.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().add(R.id.fm_map, mapFragment).commit();
        }

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull NaverMap naverMap) {
                // initMap sets the map field that showStation's marker and camera calls need, so
                // it must run first.
                initMap(naverMap);
                showStation();
            }
        });
    }

    // -------------------------------------------------------------------------------------
    // 상태바 height 만큼 margin 설정해서 약간 내려가도록 함.

    private void setToolbarMargin() {
        // The status bar is transparent, so the toolbar is pushed down by the status bar's height.
        int statusBarHeight = appMgr.getStatusBarHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        binding.includeToolbar.headerLayout.setLayoutParams(params);
    }

    // -------------------------------------------------------------------------------------

    private void initView() {
        binding.includeToolbar.backButton.setOnClickListener(this);
        binding.includeToolbar.trafficButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:                                  // 닫기버튼
                finish();
                break;
            case R.id.tv_traffic:                               // 교통 정보 표시
                // map is set in onMapReady; a tap before that does nothing.
                if (map == null) {
                    break;
                }
                // Flips the layer group that initMap starts disabled.
                if (map.isLayerGroupEnabled("ctt")) {
                    map.setLayerGroupEnabled("ctt", false);
                } else {
                    map.setLayerGroupEnabled("ctt", true);
                }
                break;
        }
    }


    private void showStation() {

        // intent 로부터 전달받을 값 받기 ---------------------------------------------------
        String stName = getIntent().getStringExtra("stName");
        String arsId = getIntent().getStringExtra("arsId");
        // gpsY is used as latitude and gpsX as longitude; a missing or non-numeric extra makes
        // parseDouble throw.
        double gpsY = Double.parseDouble(getIntent().getStringExtra("gpsY"));
        double gpsX = Double.parseDouble(getIntent().getStringExtra("gpsX"));

        binding.includeToolbar.titleText.setText(stName);

        // 마커 표시, 정보창 표시 (마커 클릭 이벤트)
        addStationMarker(gpsY, gpsX, stName, arsId);

        // 카메라 위치 지정 (입력받은 위치로)
        setInitialCamera(gpsY, gpsX);
    }


    // 지도의 정류장 표시를 위한 메소드 ===================================================================

    public void addStationMarker(double latitude, double longitude, final String stationNm, final String arsId) {

        // There is no null check on map here, so this relies on being called only after initMap.
        final Marker marker = new Marker();
        marker.setWidth(appMgr.dpToPx(this, 30));
        marker.setHeight(appMgr.dpToPx(this, 40));
        marker.setPosition(new LatLng(latitude, longitude));
        marker.setMap(map);

        final InfoWindow infoWindow = new InfoWindow();
        // The window text is only the station name.
        infoWindow.setAdapter(new InfoWindow.DefaultTextAdapter(this) {
            @NonNull
            @Override
            public CharSequence getText(@NonNull InfoWindow infoWindow) {
                return stationNm;                       // 버스 정류장 이름 보여주기
            }
        });
        infoWindow.setPosition(new LatLng(latitude, longitude));
        // The window opens as soon as the screen loads, so the name is visible without a tap.
        infoWindow.open(marker);

        marker.setOnClickListener(new Overlay.OnClickListener() {
            @Override
            public boolean onClick(@NonNull Overlay overlay) {

                // With only one marker on this screen, a tap simply toggles its own window.
                if (marker.getInfoWindow() == null) {           // 정보창이 없을 때,
                    infoWindow.open(marker);           // 정보창 띄움
                } else {                                // 정보창이 열려 있을 때
                    infoWindow.close();                 // 정보창 닫기
                }

                // Returning true keeps the tap from reaching the map.
                return true;                    // 클릭 이벤트 처리된 것으로 마무리. 그렇지 않으면 지도로 전달됨
            }
        });
    }

    // 지도 초기화 ==================================================================================
    public void initMap(@NonNull NaverMap naverMap) {

        // Stored first; the UI settings, widget and overlay calls below use it.
        map = naverMap;

        map.setLocationSource(locationSource);
        // NoFollow shows the user's position without moving the camera.
        map.setLocationTrackingMode(LocationTrackingMode.NoFollow);   // 위치 추적 모드 변경

        // 교통 정보 표시 설정
        map.setLayerGroupEnabled("ctt", false);

        // 지도 UI 설정
        map.getUiSettings().s(true);
        map.getUiSettings().z(false);
        map.getUiSettings().q(false);

        // 지도 위젯 연결
        binding.mapWidget.setMap(map);

        map.getLocationOverlay().setVisible(true);
    }

    // 권한 확인 결과를 Naver Map 객체에 전달 ---------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Before the map is ready, the result goes only to default handling and the tracking mode
        // is left unchanged.
        if (locationSource == null || map == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // If the location source does not take this result, it passes to default handling.
        if (!locationSource.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An activated source keeps NoFollow tracking; otherwise tracking is switched off with
        // None.
        if (locationSource.isActivated()) {
            // 권한 부여 됐을때
            map.setLocationTrackingMode(LocationTrackingMode.NoFollow);
        } else {
            // 권한 없을때, 위치 추적 안함
            map.setLocationTrackingMode(LocationTrackingMode.None);
        }
    }

    // 카메라 지정 ---------------------------------------------------------------------------------------------------

    public void setInitialCamera(double latitude, double longitude) {
        // 카메라 포지션 조정, 위치와 줌 사이즈 지정
        map.setCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 14));
    }

}
