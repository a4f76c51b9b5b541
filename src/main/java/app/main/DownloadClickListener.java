/*
 * Starts a system download of the stored URL when a dialog button is pressed. The file is named
 * "file_" plus the current milliseconds plus an extension from the mime type, and the stored user
 * agent is sent as a header. The download goes to the public Downloads folder with a notification
 * that stays after completion. Toasts on the listener's activity report a start, a missing
 * DownloadManager, or a failure.
 */
package app.main;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final FileDownloadListener downloadListener;
    public final String url;
    public final String userAgent;
    public final String mimeType;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = downloadListener.activity;
        try {
            String fileName = "file_" + System.currentTimeMillis() + FileDownloadListener.extensionForMimeType(mimeType);
            // DownloadManager.Request rejects anything but http or https URIs with
            // IllegalArgumentException, which the catch turns into the failure toast.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.addRequestHeader("User-Agent", userAgent);
            request.setTitle(fileName);
            request.setDescription("Downloading...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // This throws IllegalStateException when external storage or the Downloads folder
            // can't be used, which is also caught below.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm != null) {
                // From here the system service runs the download. The returned id is not kept, so
                // this listener does not follow its progress.
                dm.enqueue(request);
                Toast.makeText(activity, "Download started...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "DownloadManager not available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public DownloadClickListener(FileDownloadListener downloadListener, String url, String userAgent, String mimeType) {
        this.downloadListener = downloadListener;
        this.url = url;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
    }
}
