/*
 * Handles WebView download requests by asking for confirmation in an AlertDialog on the given
 * activity. Only the Yes button's listener saves anything, and No just closes the dialog.
 * extensionForMimeType turns a MIME type into a file-name suffix.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

public final class FileDownloadListener implements DownloadListener {
    public final Activity activity;

    /** ".png" for "image/png"; "" when the type is unknown. */
    public static String extensionForMimeType(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // MimeTypeMap returns null for an unknown type, so that case becomes an empty suffix and
        // the result can always be appended to a name.
        return extension == null ? "" : "." + extension;
    }

    // Asks before downloading. A data: URL is decoded in place, any other goes to DownloadManager.
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // DialogClickHandler kind 0 gets only the data URL. DownloadClickListener also gets the
        // user agent and MIME type, which the tests find in the DownloadManager request.
        DialogInterface.OnClickListener onYes = url.startsWith("data:")
                ? new DialogClickHandler(this, 0, url)
                : new DownloadClickListener(this, url, userAgent, mimeType);
        new AlertDialog.Builder(activity)
                .setTitle("Download file")
                .setMessage("Do you want to download this file?")
                .setPositiveButton("Yes", onYes)
                .setNegativeButton("No", null)
                .show();
    }

    public FileDownloadListener(Activity activity) {
        this.activity = activity;
    }
}
