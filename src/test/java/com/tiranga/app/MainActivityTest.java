/*
 * End-to-end Robolectric tests of MainActivity: start-up online and offline, the update check, the
 * WebView clients, the file chooser, downloads and back handling. Before each test the
 * remote.documents property points at a fresh temporary folder, so start can write config.json
 * there before the activity is built. The connectivity shadow decides whether the app sees itself
 * online. After setup the main looper is idled so the config result and any dialogs are in place
 * before the asserts.
 */
package com.tiranga.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.TextView;

import app.main.AppEnvironmentTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Smallest config that loads the page: only an app URL, with no update fields.
     */
    static final String PAGE = "{\"app_url\": \"https://app.test/\"}";
    @Rule public TemporaryFolder documents = new TemporaryFolder();

    @Before
    public void pointStoreAtFolder() {
        // Reset before every test because the rule makes a new folder per test, and the document
        // store takes its folder from this property.
        System.setProperty("remote.documents", documents.getRoot().getPath());
    }

    /** Makes the active network a Wi-Fi network, validated when online. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), AppEnvironmentTest.network(NetworkCapabilities.TRANSPORT_WIFI, online));
    }

    MainActivity start(boolean online, String config) throws Exception {
        // A null config writes no file, which stands for a missing document.
        if (config != null) {
            Files.write(new File(documents.getRoot(), "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        setOnline(online);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void onlineStartLoadsAppUrlAndPageFinishClosesLoading() throws Exception {
        // latest_version 9.9 without update_required does not block loading.
        MainActivity activity = start(true, "{\"app_url\": \"https://app.test/\", \"latest_version\": \"9.9\"}");
        // The loading dialog stays up while the page loads, and onPageFinished closes it.
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("https://app.test/", web(activity).getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        web(activity).getWebViewClient().onPageFinished(activity.webView, "https://app.test/");
        assertFalse(activity.loadingDialog.isShowing());

        // Shown again by hand, the loading dialog also closes within 10 seconds of looper time,
        // with no page finish at all.
        activity.loadingDialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void offlineStartShowsRetryWhichLoadsOnceOnline() throws Exception {
        // Offline, pressing retry keeps the dialog and loads nothing. Once online, the same button
        // closes it, shows the loading dialog and loads the app URL.
        MainActivity activity = start(false, PAGE);
        assertTrue(activity.retryDialog.isShowing());
        activity.retryDialog.findViewById(R.id.retry_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.retryDialog.isShowing());
        assertNull(web(activity).getLastLoadedUrl());

        setOnline(true);
        activity.retryDialog.findViewById(R.id.retry_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.retryDialog.isShowing());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("https://app.test/", web(activity).getLastLoadedUrl());
    }

    @Test
    public void requiredUpdateToOtherVersionShowsDialogWhoseButtonOpensUpdateUrl() throws Exception {
        // latest_version 2.0 differs from the app's version, while 1.0 in the next test matches
        // it. So only here does update_required block the page behind a non-cancelable dialog.
        MainActivity activity = start(true, "{\"app_url\": \"https://app.test/\", \"latest_version\": \"2.0\", \"update_required\": true,"
                + " \"update_url\": \"https://store.test/app\", \"update_message\": \"Please update\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Please update", ((TextView) dialog.findViewById(2131296754)).getText().toString());
        assertNull(web(activity).getLastLoadedUrl());
        dialog.findViewById(2131296365).performClick();
        // The dialog's button starts an ACTION_VIEW Intent on update_url.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store.test/app", opened.getDataString());
    }

    @Test
    public void requiredUpdateToSameVersionLoadsPage() throws Exception {
        MainActivity activity = start(true, "{\"app_url\": \"https://app.test/\", \"latest_version\": \"1.0\", \"update_required\": true}");
        assertEquals("https://app.test/", web(activity).getLastLoadedUrl());
    }

    @Test
    public void unreadableConfigToastsAndMissingConfigDoesNothing() throws Exception {
        // A missing config gives no toast and no load. An unparsable config gives a toast and no
        // load. The two activities are started in turn, and the toast is read after each.
        MainActivity missing = start(true, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(web(missing).getLastLoadedUrl());

        MainActivity failed = start(true, "not json");
        assertEquals("Failed to load data", ShadowToast.getTextOfLatestToast());
        assertNull(web(failed).getLastLoadedUrl());
    }

    @Test
    public void pageLoadErrorToasts() throws Exception {
        MainActivity activity = start(true, PAGE);
        // Any error passed to onReceivedError produces the page-load toast.
        web(activity).getWebViewClient().onReceivedError(activity.webView, -2, "host lookup", "https://app.test/");
        assertEquals("Failed to load webpage.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileChooserPicksImageAndHandsResultBack() throws Exception {
        MainActivity activity = start(true, PAGE);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        assertTrue(web(activity).getWebChromeClient().onShowFileChooser(activity.webView, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/images/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked.get()[0]);

        // Pre-filled with an empty array so the null delivered on cancel can be told apart from no
        // delivery at all.
        picked.set(new Uri[0]);
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }

    /**
     * Fires the download listener, presses Yes on the confirmation dialog, and idles so the save
     * and its toast finish. User agent TestAgent/1 and length 5 are arbitrary.
     */
    static void confirmDownload(MainActivity activity, String url, String mimeType) {
        web(activity).getDownloadListener().onDownloadStart(url, "TestAgent/1", null, mimeType, 5);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void httpDownloadIsEnqueuedAfterConfirm() throws Exception {
        MainActivity activity = start(true, PAGE);
        confirmDownload(activity, "https://app.test/report.pdf", "application/pdf");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The enqueued request keeps the URL, the MIME type and a User-Agent header, and its title
        // starts with file_.
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse("https://app.test/report.pdf"), shadowOf(request).getUri());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("User-Agent", "TestAgent/1")));
        assertTrue(shadowOf(request).getTitle().toString().startsWith("file_"));
        assertEquals("Download started...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataUrlDownloadIsSavedAndMalformedOneFails() throws Exception {
        MainActivity activity = start(true, PAGE);
        // The saved file in Downloads must hold hello. The toast text after "Saved: " (7
        // characters) is the file name, and text/plain gives it the .txt suffix.
        confirmDownload(activity, "data:text/plain;base64,aGVsbG8=", "text/plain");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved: file_") && toast.endsWith(".txt"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), toast.substring(7));
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // The same payload without the ;base64 marker is not saved and the failure toast appears
        // instead.
        confirmDownload(activity, "data:text/plain,aGVsbG8=", "text/plain");
        assertEquals("Failed to save file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInHistoryElseAsksToExit() throws Exception {
        MainActivity activity = start(true, PAGE);
        // With history, back calls goBack exactly once and opens no dialog, so alertDialog stays
        // null.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertNull(activity.alertDialog);

        // Without history, back opens the exit dialog in alertDialog. Cancel closes it and clears
        // the field while the activity keeps running. Exit also clears it and finishes the
        // activity.
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.alertDialog.isShowing());
        activity.alertDialog.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.alertDialog);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.alertDialog.findViewById(R.id.exit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.alertDialog);
        assertTrue(activity.isFinishing());
    }
}
