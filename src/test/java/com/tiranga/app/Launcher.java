/*
 * Starts the whole app in Robolectric and prints what the screen shows: any showing dialog other
 * than the loading dialog, the WebView's last loaded URL and the latest toast. The offline system
 * property decides whether the network counts as connected.
 */
package com.tiranga.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric and prints what its screen shows (see README):
 * mvn -B test -Dtest=Launcher -Dremote.documents=FOLDER [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // -Doffline=true makes the Wi-Fi network unvalidated, which the app treats as no
        // connection.
        MainActivityTest.setOnline(!Boolean.getBoolean("offline"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work posted during start-up has run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != activity.loadingDialog) {
            System.out.println("Dialog:" + texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("Loaded URL: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the text of every non-empty TextView under view, depth-first and in child order,
     * each as " [text]". A view that is neither a TextView nor a ViewGroup gives "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : " [" + text + "]";
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
