/*
 * Before each test it starts the data server, publishes version 1 in the document store and keeps
 * the application object. Subclasses reach the main screen through startBehindCheck, get a tab's
 * view with tab, force layout with layOut so that lists bind their rows, and poll asynchronous
 * results with waitFor, which runs the main looper between checks.
 */
package com.galvedex.busrogwangju;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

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
 * What the tests share: the data server runs and the document store publishes database version 1, as
 * on the start; {@link #startBehindCheck()} goes through the intro the way a Play Store install does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected CommonAppMgr app;

    @Before
    public void startServer() {
        DataServer.start();
        // Written for every test so the intro finds a version; tests that need another value
        // overwrite it afterwards.
        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 1));
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
    }

    /** The test's own call sets the installer; the intro then downloads the database and opens the main screen. */
    protected BSRMainActivity startBehindCheck() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        Robolectric.buildActivity(BSRIntroActivity.class).setup();
        // The intro starts the main screen only after its asynchronous checks, so this polls until
        // the started-activity queue yields an intent, which then builds the main activity.
        Intent main = waitFor(() -> shadowOf(app).getNextStartedActivity());
        return Robolectric.buildActivity(BSRMainActivity.class, main).setup().get();
    }

    /** The view of the main screen's tab that shows a fragment of that class, or null while there is none. */
    protected static View tab(BSRMainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The first matching fragment wins; one whose view is not created yet gives null.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    /** Lays a view out 1080 pixels wide and tall enough that a list makes all its rows. */
    protected static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** Runs the main looper (where Volley and Tasks answer) until the supplier gives a value or true. */
    protected static <T> T waitFor(Supplier<T> value) {
        // 500 rounds with a 20 ms sleep allow about ten seconds of waiting before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // A Boolean supplier counts as done only when it gives TRUE; any other non-null value
            // is returned as it is.
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
        // fail always throws, so this return is never reached.
        return null;
    }
}
