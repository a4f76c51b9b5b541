/*
 * Hosts the app in a single WebView that fills the activity. onCreate builds the environment, the
 * loading dialog and a non-cancelable retry dialog, then either starts loading at once or waits
 * for the user to press retry. Loading reads the remote "config" document, and its callback
 * chooses between loading the page and asking for an update. Back presses go to
 * BackCallbackHolder, and file-chooser results come back through onActivityResult to
 * filePathCallback.
 */
package com.tiranga.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.main.AppEnvironment;
import app.main.BackCallbackHolder;
import app.main.LoadingDialog;
import app.main.MainDialogClickListener;
import app.main.UpdateCheckCallback;

import appcompat.AlertDialog;
import appcompat.DialogParams;

import dialogs.DialogBuilder;

import remote.DocumentStore;

public class MainActivity extends Activity {
    public AppEnvironment appEnvironment;
    public LoadingDialog loadingDialog;
    public Dialog retryDialog;
    public AlertDialog alertDialog;
    public WebView webView;
    /**
     * Pending answer for the page's file chooser. onActivityResult delivers one result and then
     * clears it, so a later result with no chooser waiting is ignored.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public final BackCallbackHolder backCallbackHolder = new BackCallbackHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        appEnvironment = new AppEnvironment(this, 0);
        loadingDialog = new LoadingDialog(this);
        View retryView = getLayoutInflater().inflate(R.layout.dialog_retry, null);
        MainDialogClickListener retryListener = new MainDialogClickListener(this, 0);
        retryView.findViewById(R.id.retry_button).setOnClickListener(retryListener);
        retryDialog = createDialog(retryView);
        retryDialog.setTitle(R.string.no_connection);
        // Online, the retry button's own work starts the app. Offline, the user retries.
        if (appEnvironment.isInternetConnected()) {
            retryListener.onClick(null);
        } else {
            retryDialog.show();
        }
    }

    /** Reads the remote config document; UpdateCheckCallback loads the page or asks for an update. */
    public void loadContent() {
        UpdateCheckCallback callback = new UpdateCheckCallback(this);
        // The same UpdateCheckCallback object is passed as both callback arguments.
        DocumentStore.get("config", callback, callback);
    }

    /** A dialog showing view that only the app can close. */
    public AlertDialog createDialog(View view) {
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = builder.params;
        params.view = view;
        params.cancelable = false;
        return builder.create();
    }

    @Override
    public void onBackPressed() {
        backCallbackHolder.handleOnBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 are handled, and only while a callback is waiting.
        if (requestCode == 101 && filePathCallback != null) {
            // A cancel, a null Intent or an Intent without data all give null. For example,
            // RESULT_CANCELED with null data leads to onReceiveValue(null), not an empty array.
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            // Cleared after one delivery so the WebView's callback is never answered twice.
            filePathCallback = null;
        }
    }
}
