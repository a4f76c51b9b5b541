/*
 * Sets MainActivity.alertDialog to null whenever that dialog is dismissed, however it is
 * dismissed, so the cancel handler's null check then finds no dialog.
 */
package app.main;

import android.content.DialogInterface;

import com.tiranga.app.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity mainActivity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.mainActivity.alertDialog = null;
    }

    public MainDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
