/*
 * Handles a dialog button in one of two modes chosen by kind. Kind 0 treats payload as a data URL:
 * it decodes the base64 body and writes it to a timestamped file in the public Downloads folder,
 * then reports the outcome in a toast on the host FileDownloadListener's activity. Any other kind
 * passes the host, the activity held in payload, the dialog and the button index to a_2$b.b.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.onesignal.notifications.internal.registration.impl.a_2$b;

import java.io.File;
import java.io.FileOutputStream;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // 0: save a base64 data URL to Downloads; otherwise forward the click
    public final int kind;
    public final Object host;
    public final Object payload;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                String url = (String) this.payload;
                FileDownloadListener listener = (FileDownloadListener) this.host;
                Activity activity = listener.activity;
                try {
                    // For "data:image/png;base64,..." the first ':' is at 4 and the first ';' at
                    // 14, so substring(5, 14) gives "image/png". Everything after the first ',' is
                    // decoded. A URL without ';' makes substring throw, which ends in the failure
                    // toast.
                    int i = url.indexOf(":");
                    int i2 = url.indexOf(";");
                    String mimeType = url.substring(i + 1, i2);
                    i = url.indexOf(",");
                    // Malformed base64 throws IllegalArgumentException, which the catch handles.
                    byte[] data = Base64.decode(url.substring(i + 1), Base64.DEFAULT);
                    String extension = FileDownloadListener.extensionForMimeType(mimeType);
                    // The millisecond timestamp plus an extension chosen from the mime type forms
                    // the name, such as "file_<millis>.png".
                    String filename = "file_" + System.currentTimeMillis() + extension;
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(dir, filename);
                    // try-with-resources closes the stream even when write fails. Open and write
                    // errors both fall to the outer catch.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(data);
                    }
                    Toast.makeText(activity, "Saved: " + filename, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Failed to save file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
            default:
                // Here payload must be an Activity and host an a_2 instance; other types throw
                // ClassCastException.
                Activity activity = (Activity) this.payload;
                a_2$b.b((com.onesignal.notifications.internal.registration.impl.a_2) this.host, activity, dialog, which);
                break;
        }
    }

    public DialogClickHandler(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }
}
