/*
 * Starts the data server, publishes database version 1 in the Firestore "app/info" document and
 * brings up the intro screen. It then prints the text of every visible view on that screen,
 * followed by the title, message and button labels of any alert dialog it opened. Nothing is
 * asserted; the output is the result.
 */
package com.galvedex.busrogwangju;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvedex.busrogwangju.activity.BSRIntroActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import dataserver.DataServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher screen in Robolectric, the app's host here, with the data server running and
 * the database version published, and prints what the screen shows (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("data server: " + DataServer.start());
        // The version is written before the intro screen is built, so the screen finds it when it
        // starts.
        FirebaseFirestore.getInstance().collection("app").document("info")
                .set(Collections.<String, Object>singletonMap("version", 1));
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        // Runs the main-thread work the screen posted during setup, such as dialogs shown after a
        // load.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + intro.getClass().getSimpleName());
        print(intro.getWindow().getDecorView());
        // getLatestAlertDialog gives null if no dialog was ever built, and a dismissed one is
        // skipped by the isShowing check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
            System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped together with all its children, and
     * TextViews (buttons included) with empty text print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
