/*
 * Checks the settings screen: the database version offer, two stored switches, and buttons that
 * start other apps or screens. Version 2 is published to the Firestore document app/info before a
 * new main screen starts. Settings then shows installed v1 against server v2 with an enabled
 * update button. The update stores current_version 2 in preferences and hides the offer. Each
 * switch writes its preference, and a new settings screen reads it back. The remaining buttons are
 * checked only through the intents they start.
 */
package com.galvedex.busrogwangju;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.galvedex.busrogwangju.activity.BSRLocationGuideActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.galvedex.busrogwangju.activity.BSRSettingsActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import util.PrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    @Test
    public void newerPublishedVersionIsOfferedInSettingsFromMainAndUpdatesDatabase() {
        startBehindCheck();
        // The version is written between two main-screen starts, and only the second main screen
        // goes on to open settings.
        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 2));
        BSRMainActivity main = startBehindCheck();
        // Runs queued main-thread tasks, so results posted there are handled before settings is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_settings).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // Settings is built from the exact intent the main screen started, so any extras it
        // carries are kept.
        Activity settings = Robolectric.buildActivity(BSRSettingsActivity.class, opened).setup().get();
        assertEquals("1.0", text(settings, R.id.tv_version_name));
        assertEquals("v1", text(settings, R.id.tv_current_version));
        assertEquals("v2", text(settings, R.id.tv_server_version));
        Button update = settings.findViewById(R.id.btn_db_update);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_update_info).getVisibility());
        assertTrue(update.isEnabled());
        assertEquals("업데이트", update.getText().toString());

        update.performClick();
        // The update finishes asynchronously, so the test waits on the stored preference, not the
        // views. Afterwards both labels read v2, the offer is hidden, and the base-info database
        // holds 36 stations.
        waitFor(() -> new PrefHelper(app).getInt("current_version", 0) == 2);
        assertEquals("v2", text(settings, R.id.tv_current_version));
        assertEquals("v2", text(settings, R.id.tv_server_version));
        assertNotOffered(settings);
        assertEquals(36, app.getBaseInfoDatabase().getAllStations().getCount());
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        Activity settings = Robolectric.buildActivity(BSRSettingsActivity.class).setup().get();
        Switch air = settings.findViewById(R.id.sw_air_info);
        Switch location = settings.findViewById(R.id.sw_use_location);
        // By default air information is on and location use is off.
        assertTrue(air.isChecked());
        assertFalse(location.isChecked());

        air.performClick();
        // Each click flips its switch, shows a toast naming the new state, and stores it under
        // air_info_use or location_use.
        assertEquals("대기오염 정보를 표시하지 않습니다.", ShadowToast.getTextOfLatestToast());
        location.performClick();
        assertEquals("위치정보를 사용합니다.", ShadowToast.getTextOfLatestToast());
        PrefHelper prefs = new PrefHelper(app);
        assertFalse(prefs.getBoolean("air_info_use", true));
        assertTrue(prefs.getBoolean("location_use", false));

        // A fresh instance has to read both values back from preferences to show the flipped
        // states.
        Activity again = Robolectric.buildActivity(BSRSettingsActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.sw_air_info)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_use_location)).isChecked());
    }

    @Test
    public void buttonsShareRateShowMoreAppsAndOpenClosableLocationGuide() {
        Activity settings = Robolectric.buildActivity(BSRSettingsActivity.class).setup().get();
        String pkg = app.getPackageName();

        settings.findViewById(R.id.btn_recommend).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser. Its text must contain this package's store
        // listing, "details?id=" plus the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));

        settings.findViewById(R.id.btn_evaluate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        settings.findViewById(R.id.btn_more).performClick();
        Intent more = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the market search scheme is checked, not the query.
        assertTrue(more.getDataString().startsWith("market://search?q="));

        settings.findViewById(R.id.btn_location_detail).performClick();
        Intent guideIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(BSRLocationGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(BSRLocationGuideActivity.class, guideIntent).setup().get();
        // The guide's close button finishes the guide screen.
        guide.findViewById(R.id.ib_close).performClick();
        assertTrue(guide.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertNotOffered(Activity settings) {
        Button update = settings.findViewById(R.id.btn_db_update);
        assertEquals(View.GONE, settings.findViewById(R.id.ll_update_info).getVisibility());
        // With no newer version, the update button is disabled and reads "최신버전", and the info row
        // is hidden.
        assertFalse(update.isEnabled());
        assertEquals("최신버전", update.getText().toString());
    }
}
