/*
 * Covers the intro screen's start-up paths: a Play Store install that reads the server version,
 * stores it with the server key and downloads the stop database; an offline start with exit and
 * retry; an install from elsewhere stopped by a security dialog; a stored version that skips the
 * check; and a missing version document that shows the server error row until retry.
 */
package com.galvedex.busrogwangju;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void playStoreInstallReadsServerVersionDownloadsDatabaseAndOpensMain() {
        // Overwrites the version 1 that startServer published, since @Before runs first.
        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 3));
        BSRMainActivity main = startBehindCheck();
        PrefHelper prefs = new PrefHelper(main);
        assertEquals(3, prefs.getInt("server_version", 0));
        assertEquals(3, prefs.getInt("current_version", 0));
        assertEquals("placeholder-key", prefs.getString("server_key", null));
        // The stop count shows the downloaded database was opened and read.
        assertEquals(36, app.getBaseInfoDatabase().getAllStations().getCount());
    }

    @Test
    public void offlineShowsNetworkRowWhoseExitFinishesAndRetryGoesOnOnceOnline() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Kept before going offline so the last retry can restore it.
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

        // With no active network NetworkChecker reports offline.
        network.setActiveNetworkInfo(null);
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_network_error).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.ll_server_error).getVisibility());
        intro.findViewById(R.id.btn_exit_network).performClick();
        assertTrue(intro.isFinishing());

        // A network that exists but is disconnected must still count as offline, since
        // NetworkChecker also asks isConnected.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        BSRIntroActivity retried = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        View retry = retried.findViewById(R.id.btn_refresh_network);
        retry.performClick();
        assertEquals(View.VISIBLE, retried.findViewById(R.id.ll_network_error).getVisibility());
        // No activity start means the retry stayed on the intro.
        assertNull(shadowOf(app).getNextStartedActivity());

        network.setActiveNetworkInfo(online);
        retry.performClick();
        Intent main = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(BSRMainActivity.class.getName(), main.getComponent().getClassName());
        // Version 1 is the value startServer published.
        assertEquals(1, new PrefHelper(app).getInt("current_version", 0));
    }

    @Test
    public void otherInstallGetsSecurityDialogWhoseButtonsOpenStoreAndExit() {
        // No installer is set here, so PlayStoreChecker gives false and the intro shows its
        // security dialog.
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancellable, so the dialog can be left only through its buttons.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The store button opens a market link but keeps the intro running.
        assertFalse(intro.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(intro::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
        // No server version was stored, because the installer check came first and stopped the
        // start.
        assertEquals(0, new PrefHelper(app).getInt("server_version", 0));
    }

    @Test
    public void storedVersionSkipsDownloadAndMissingVersionDocumentShowsServerRowWhoseRetryGoesOn() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // With a version already stored the intro starts the main screen at once, before the
        // looper is idled.
        new PrefHelper(app).putInt("current_version", 1);
        Robolectric.buildActivity(BSRIntroActivity.class).setup();
        assertEquals(BSRMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling no version was fetched and no base info database file was written.
        assertEquals(0, new PrefHelper(app).getInt("server_version", 0));
        assertFalse(app.getDatabasePath("gjBusroBaseInfo.sqlite").exists());

        new PrefHelper(app).putInt("current_version", 0);
        // Deleting the version document makes the version check fail.
        FirebaseFirestore.getInstance().collection("app").document("info").delete();
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        waitFor(() -> "DB 버전을 확인할 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(intro.isFinishing());
        // Whatever dialog the intro showed last is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_server_error).getVisibility());

        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 1));
        // Retry runs the version check again, which now finds version 1.
        intro.findViewById(R.id.btn_refresh_server).performClick();
        Intent main = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(BSRMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
