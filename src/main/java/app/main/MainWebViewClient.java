/*
 * Ties page loading to MainActivity. Each finished page dismisses the activity's loading dialog,
 * and a load error shows a short toast. The error path leaves the loading dialog to
 * onPageFinished.
 */
package app.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tiranga.app.MainActivity;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, "Failed to load webpage.", Toast.LENGTH_SHORT).show();
    }

    public MainWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
