package com.galvedex.busrogwangju.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.galvedex.busrogwangju.CommonAppMgr;
import com.galvedex.busrogwangju.R;

import app.databinding.ButtonPanelBinding;

import java.util.Map;

import util.AppLog;
import util.NetworkChecker;
import util.PlayStoreChecker;
import util.PrefHelper;

/**
 * Launch screen. It checks the install source, then the network, then whether a local database
 * version exists, before opening the main screen.
 */
public class BSRIntroActivity extends AppCompatActivity implements View.OnClickListener {
    
    static {
        // Must be loaded before getServerKey1 is called.
        System.loadLibrary("my-libs");
    }
    
    private PrefHelper prefHelper;
    private CommonAppMgr commonAppMgr;
    private ProgressDialog progressDialog;
    private ButtonPanelBinding binding;
    private BSRIntroActivity currentActivity;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Its value is stored under "server_key" on every online start.
     */
    public native String getServerKey1();

    /**
     * Reads the "app" collection. The "version" field of the document with id "info" is saved as
     * "server_version" and handed to the database update together with the progress dialog.
     */
    private void requestServerVersion() {
        progressDialog = ProgressDialog.show(BSRIntroActivity.this, "", "잠시만 기다려 주세요.", true);
        firestore.collection("app").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if(task.isSuccessful()) {
                    Integer versionNo;
                    Map<String, Object> map = null;
                    // Only the document with id "info" is used, and if several match, the last one
                    // wins.
                    for(QueryDocumentSnapshot doc: task.getResult()) {
                        if(doc.getId().equals("info")) {
                            map = doc.getData();
                        }
                    }
                    if(map != null) {
                        // Going through toString accepts either a number or a string field. A
                        // non-integer value throws NumberFormatException.
                        versionNo = Integer.parseInt(map.get("version").toString());
                        prefHelper.putInt("server_version", versionNo);
                        commonAppMgr.updateDatabase(currentActivity, versionNo, progressDialog);
                        AppLog.debug("test", "serverVersion : " + versionNo);
                    } else {
                        // 데이터 오류
                        Toast.makeText(getApplicationContext(), "DB 버전을 확인할 수 없습니다.", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        binding.networkErrorLayout.setVisibility(View.GONE);
                        binding.serverErrorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The failure is logged and the server error row is shown.
                    AppLog.error("test", "Error getting documents." + task.getException());
                    progressDialog.dismiss();
                    binding.networkErrorLayout.setVisibility(View.GONE);
                    binding.serverErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void checkPlayStoreInstall() {
        if(PlayStoreChecker.isFromPlayStore(this)) {
            checkNetworkState();
        } else {
            // Installs not from the Play Store get a non-cancelable dialog whose only choices are
            // closing the app or opening the store listing.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("보안 알림")
                    .setMessage("구글 Play 스토어에서 설치한 앱이 아닙니다. 정보보안을 위해 Play 스토어에서 앱을 설치하고 이용해주세요.\n\n" +
                            "※ 이용에 문제가 있는 경우 리뷰나 메일을 통해 연락 부탁드립니다.")
                    .setPositiveButton("앱 종료", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("Play 스토어", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String url = "market://details?id=" + getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    private void checkNetworkState() {
        if(NetworkChecker.isConnected(this)) {
            saveServerKey();
            int currentVersion = prefHelper.getInt("current_version", 0);
            // 0 means no local database version is recorded yet, so the server version is fetched
            // first.
            if (currentVersion == 0) {
                requestServerVersion();
            } else {
                startMainActivity();
            }
        } else {
            // When offline, the network error row is shown and the server error row is hidden.
            binding.networkErrorLayout.setVisibility(View.VISIBLE);
            binding.serverErrorLayout.setVisibility(View.GONE);
        }
    }

    private void saveServerKey() {
        String serverKey = getServerKey1();
        prefHelper.putString("server_key", serverKey);
    }

    private void bindTextViews() {
        binding.networkErrorText.setText(Html.fromHtml(
                "인터넷에 연결되어 있지 않습니다. <font color='blue'>네트워크 연결</font>" +
                        "  상태를 확인 후 다시 이용해 주세요."));
        binding.serverErrorText.setText(Html.fromHtml(
                "<font color='blue'>데이터 제공 서버</font>에 문제가 발생한 것 같습니다.  " +
                        "이용에 불편을 드려 죄송합니다. 잠시 후 다시 이용해 주세요."));
        binding.refreshNetworkButton.setOnClickListener(this);
        binding.exitNetworkButton.setOnClickListener(this);
        binding.refreshServerButton.setOnClickListener(this);
        binding.exitServerButton.setOnClickListener(this);
    }

    /**
     *  try to start the main activity
     */
    public void startMainActivity() {
        startActivity(new Intent(getApplicationContext(), BSRMainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing keeps the intro screen out of the back stack.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_exit_network:
            case R.id.btn_exit_server:
                finish();
                break;
            case R.id.btn_refresh_network:
            case R.id.btn_refresh_server:
                checkNetworkState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_intro);
        commonAppMgr = (CommonAppMgr) getApplicationContext();
        prefHelper = new PrefHelper(this);
        currentActivity = this;
        // bind views
        bindTextViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the activity is destroyed while the version request is still
        // pending.
        if(progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the checks repeat whenever the screen returns to the foreground,
        // such as coming back from the Play Store.
        checkPlayStoreInstall();
    }
}
