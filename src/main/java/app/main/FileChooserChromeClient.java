/*
 * Answers a web page's file input by opening a system picker limited to images, but only when the
 * activity is a MainActivity. The WebView's callback is stored on the activity, and the picker
 * starts with request code 101, so the result comes back to that activity under that code. The
 * page's accepted types in fileChooserParams are not consulted. Returning false for other
 * activities leaves the request to the WebView's default handling.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tiranga.app.MainActivity;

public final class FileChooserChromeClient extends WebChromeClient {
    public final Activity activity;

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).filePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 101);
            // true tells the WebView the chooser is handled and the stored callback will be
            // answered later.
            return true;
        }
        return false;
    }

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }
}
