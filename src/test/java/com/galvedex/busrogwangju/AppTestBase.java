package com.galvedex.busrogwangju;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.galvedex.busrogwangju.activity.BSRMainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.Supplier;

import dataserver.DataServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the data server runs and the document store publishes database version 1, as
 * on the start; {@link #startBehindCheck()} goes through the intro the way a Play Store install does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected CommonAppMgr app;

    @Before
    public void startServer() {
        DataServer.start();
        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 1));
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
    }

    /** The test's own call sets the installer; the intro then downloads the database and opens the main screen. */
    protected BSRMainActivity startBehindCheck() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        Robolectric.buildActivity(BSRIntroActivity.class).setup();
        Intent main = waitFor(() -> shadowOf(app).getNextStartedActivity());
        return Robolectric.buildActivity(BSRMainActivity.class, main).setup().get();
    }

    /** Runs the main looper (where Volley and Tasks answer) until the supplier gives a value or true. */
    protected static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
        return null;
    }
}
