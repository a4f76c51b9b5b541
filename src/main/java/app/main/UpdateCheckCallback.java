/*
 * Receives the result of a remote document fetch for MainActivity. A failure shows a toast, and a
 * document with null data causes no action. Otherwise the installed versionName is compared with
 * latest_version. If an update is required and they differ, a non-cancelable dialog appears whose
 * button opens update_url. If not, the WebView is configured and app_url is loaded.
 */
package app.main;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import appcompat.DialogParams;

import com.tiranga.app.MainActivity;
import com.tiranga.app.R;

import dialogs.DialogBuilder;

import remote.RemoteDocument;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class UpdateCheckCallback implements SuccessListener, FailureListener {
    public final MainActivity mainActivity;

    @Override
    public void onFailure(Exception exc) {
        Toast.makeText(mainActivity, "Failed to load data", Toast.LENGTH_SHORT).show();
    }

    // Shows a forced update dialog or loads the configured app URL.
    @Override
    public void onSuccess(Object obj) {
        RemoteDocument document = (RemoteDocument) obj;
        MainActivity activity = this.mainActivity;
        if (document.data != null) {
            String latestVersion = document.getValue(String.class, "latest_version");
            // Boolean.TRUE.equals turns a missing or null field into false instead of failing on
            // unboxing.
            boolean updateRequired = Boolean.TRUE.equals(document.getValue(Boolean.class, "update_required"));
            String updateUrl = document.getValue(String.class, "update_url");
            String updateMessage = document.getValue(String.class, "update_message");
            String appUrl = document.getValue(String.class, "app_url");
            String versionName;
            try {
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that can't be found yields "Unknown", which differs from any real
                // version string, so a required update still shows its dialog.
                versionName = "Unknown";
            }
            // Only equality is tested: installed 1.2 with latest_version 1.3 and update_required
            // true shows the dialog, and so does an older latest_version such as 1.1.
            if (updateRequired && !versionName.equals(latestVersion)) {
                DialogBuilder builder = new DialogBuilder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_update, null);
                DialogParams params = builder.params;
                params.view = view;
                // With cancelable false, back presses and outside touches don't close the dialog,
                // so the update button is the only way forward.
                params.cancelable = false;
                TextView messageView = view.findViewById(R.id.update_message);
                View updateButton = view.findViewById(R.id.update_button);
                messageView.setText(updateMessage);
                Dialog dialog = builder.create();
                // A transparent window background lets the layout draw its own background; the
                // elevation adds a shadow.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setElevation(20.0F);
                updateButton.setOnClickListener(new OpenUrlClickListener(activity, updateUrl));
                dialog.show();
            } else {
                WebSettings settings = activity.webView.getSettings();
                // Settings and clients are applied before loadUrl so the first page load already
                // uses them.
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                CookieManager.getInstance().setAcceptCookie(true);
                activity.webView.setWebViewClient(new WebViewClient());
                activity.webView.setWebChromeClient(new FileChooserChromeClient(activity));
                activity.webView.setDownloadListener(new FileDownloadListener(activity));
                // MainWebViewClient is the client in effect when loading starts; it dismisses the
                // loading dialog once the page finishes.
                activity.webView.setWebViewClient(new MainWebViewClient(activity));
                activity.webView.loadUrl(appUrl);
            }
        }
    }

    public UpdateCheckCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
