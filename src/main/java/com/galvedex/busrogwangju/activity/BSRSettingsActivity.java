/*
 * Shows app information and settings: the installed version name, the local and server database
 * version numbers kept in preferences, and two switches that store booleans in preferences.
 * onCreate binds the layout, routes every button and switch click to this activity's single
 * onClick, loads a banner ad and sets the switches from stored values. onResume redraws the
 * database version panel each time the screen becomes visible, so version numbers written to
 * preferences while away show on return. The update button hands a progress dialog to the app
 * manager, and onDestroy dismisses that dialog if one was created.
 */
package com.galvedex.busrogwangju.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;

import app.databinding.ActivityBsrSettingsBinding;

import util.PrefHelper;

/**
 * 앱정보
 */
public class BSRSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate before any init method runs; every view access in this class goes
     * through it.
     */
    private ActivityBsrSettingsBinding binding;
    /**
     * Application object cast to CommonAppMgr; it supplies the banner size and runs the database
     * update.
     */
    private CommonAppMgr appMgr;
    private PrefHelper prefHelper;
    /**
     * The same object as this, kept for passing to updateDatabase from inside onClick.
     */
    private BSRSettingsActivity activity;
    /**
     * Assigned only when the database update button is pressed, so it stays null otherwise;
     * onDestroy relies on that null check.
     */
    private ProgressDialog progressDialog;

    //---------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and the other init calls, which all read views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_settings);
        appMgr = (CommonAppMgr) getApplicationContext();
        prefHelper = new PrefHelper(this);
        activity = this;

        // initView runs first so the toolbar and listeners exist before the ad, version text and
        // switch states are filled in.
        initView();
        initAdView();
        checkAppVersion();                        // 앱 버전 정보 체크
        initAirInfoSwitch();                      // 대기오염 정보 보기 스위치 셋팅
        initLocationSwitch();                     // 위치 정보 사용 스위치 셋팅
    }
    //--------------------------------------------------------------------------------------------------------------

    private void initView() {
        // toolbar setting
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // the resulting up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.title_app_info));

        // All seven clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        binding.btnDbUpdate.setOnClickListener(this);
        binding.btnRecommend.setOnClickListener(this);
        binding.btnEvaluate.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);
        // The switches use a click listener, so setChecked in the init methods fires no click and
        // writes nothing back; when a user tap reaches onClick, the switch has already flipped and
        // isChecked gives the new state.
        binding.swAirInfo.setOnClickListener(this);
        binding.swUseLocation.setOnClickListener(this);
        binding.btnLocationDetail.setOnClickListener(this);
    }
    //---------------------------------------------------------------------------------------------------------------

    // 배너광고 ---------------------------------

    private void initAdView() {
        AdView adView = new AdView(this);
        // The ad view is built in code, given its unit id and attached to the layout container
        // before its size is set.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        binding.llAdView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd, which comes next.
        adView.setAdSize(appMgr.getAdSize(this));                // 기기별 광고 크기
        adView.loadAd(adRequest); // 배너 광고 요청
    }

    // --------- 대기오염 정보 보기 ---------
    // 셋팅 시 현재 대기오염보기 보기 설정되어 있는지 체크해서 버튼 상태 지정해 줌

    private void initAirInfoSwitch() {
        // Defaults to true, so with nothing stored yet the air-pollution switch starts on.
        boolean air_info_use = prefHelper.getBoolean("air_info_use", true);
        binding.swAirInfo.setChecked(air_info_use);
    }

    // 위치 정보 사용 체크 스위치 보기 설정
    private void initLocationSwitch() {
        // Defaults to false, so location use starts off until the user turns it on.
        boolean location_use = prefHelper.getBoolean("location_use", false);
        binding.swUseLocation.setChecked(location_use);
    }

    //------------------------------------------------------------------------------------------------------
    // 앱 버전 정보 체크
    public void checkAppVersion() {
        String strCurrentVersionInfo;
        PackageInfo currentPInfo;
        try {
            // Flag 0 asks for basic package info, which is enough for versionName.
            currentPInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            strCurrentVersionInfo = currentPInfo.versionName;
            binding.tvVersionName.setText(strCurrentVersionInfo);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------------
    // DB 버전 정보 체크
    public void checkDbVersion() {
        // Called from onResume, so it runs after onCreate and again each time the screen returns.
        int intCurrentVersion, intServerVersion;

        // Both default to 0; with nothing stored the screen shows "v0" twice and the update button
        // is disabled, because 0 > 0 is false.
        intCurrentVersion = prefHelper.getInt("current_version", 0);
        intServerVersion = prefHelper.getInt("server_version", 0);

        binding.tvCurrentVersion.setText("v" + intCurrentVersion);
        binding.tvServerVersion.setText("v" + intServerVersion);

        // Example: current 3, server 5 shows the update panel and enables the button; equal
        // versions, or a local version above the server one, hide the panel and disable it.
        if (intServerVersion > intCurrentVersion) {         // DB 업데이트 필요
            binding.llUpdateInfo.setVisibility(View.VISIBLE);
            binding.btnDbUpdate.setEnabled(true);
            binding.btnDbUpdate.setClickable(true);
            binding.btnDbUpdate.setText("업데이트");
            binding.btnDbUpdate.setBackgroundColor(getResources().getColor(R.color.colorBtnGreyLight));
        } else {
            binding.llUpdateInfo.setVisibility(View.GONE);
            binding.btnDbUpdate.setEnabled(false);
            binding.btnDbUpdate.setClickable(false);
            binding.btnDbUpdate.setText("최신버전");
            binding.btnDbUpdate.setBackgroundColor(getResources().getColor(R.color.colorBtnGreySelect));
        }
    }


    //----------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Recommend: opens a chooser for sharing a plain-text subject and a store link built
            // from this app's package name.
            case R.id.btn_recommend:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.recommend_message_title) + " [" + getString(R.string.app_name) + "] - " + getString(R.string.recommend_app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend_download_title) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.recommend_popup_title)));
                break;
            case R.id.btn_evaluate:
                // Rate: opens this app's store page through the market scheme.
                String url = "market://details?id=" + getPackageName();
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                startActivity(intent1);
                break;
            case R.id.btn_more:                           // 개발사 다른 앱 보기
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                // Shows the publisher's other apps through a store search.
                intent2.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
                startActivity(intent2);
                break;
            case R.id.btn_db_update:
                // The server version is read from preferences at click time, and the app manager
                // receives it along with the dialog shown here.
                int intServerVersion = prefHelper.getInt("server_version", 0);
                // Title is empty and the indeterminate flag is true; the reference is kept so
                // onDestroy can dismiss it.
                progressDialog = ProgressDialog.show(this, "", "잠시만 기다려 주세요.", true);
                appMgr.updateDatabase(activity, intServerVersion, progressDialog);
                break;
            case R.id.sw_air_info:                                          // 대기오염정보 표시 설정
                // Stores the state the switch has just flipped to and confirms it with a short
                // toast.
                if (binding.swAirInfo.isChecked()) {
                    prefHelper.putBoolean("air_info_use", true);
                    Toast.makeText(BSRSettingsActivity.this, "대기오염 정보를 표시합니다.", Toast.LENGTH_SHORT).show();

                } else {
                    prefHelper.putBoolean("air_info_use", false);
                    Toast.makeText(BSRSettingsActivity.this, "대기오염 정보를 표시하지 않습니다.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sw_use_location:                                          // 위치정보 사용 여부 설정
                // Same pattern as the air-info switch, stored under "location_use".
                if (binding.swUseLocation.isChecked()) {
                    prefHelper.putBoolean("location_use", true);
                    Toast.makeText(BSRSettingsActivity.this, "위치정보를 사용합니다.", Toast.LENGTH_SHORT).show();

                } else {
                    prefHelper.putBoolean("location_use", false);
                    Toast.makeText(BSRSettingsActivity.this, "위치정보를 사용하지 않습니다.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_location_detail:                                          // 위치정보 안내 화면
                // Opens the screen explaining location use.
                startActivity(new Intent(this, BSRLocationGuideActivity.class));
                break;
        }
    }


    //-----------------------------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here removes the dialog if the activity is destroyed while it is still on
        // screen.
        if (progressDialog != null) progressDialog.dismiss();             // progressDialog 가 null이 아니면 dismiss
    }

    // -------------------------------------------------------------------------------------------------------------------

    //Toolbar back 버튼 누를 때 발생하는 이벤트
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled; it closes this screen, and every other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the database version panel on every resume.
        checkDbVersion();
    }

}
