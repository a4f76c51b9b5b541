/*
 * Routes button clicks from MainActivity's dialogs back to the activity, choosing the action by
 * kind. It reads and changes the activity's retry, loading and alert dialogs as shared state.
 */
package app.main;

import actions.ActionRunnable;

import android.os.Handler;
import android.view.View;

import appcompat.AlertDialog;

import com.tiranga.app.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    // 0: retry when online, 1: close dialog and finish, otherwise: close dialog
    public final int kind;
    public final MainActivity mainActivity;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A click while offline does nothing, so the retry dialog stays up for another
                // attempt.
                if (mainActivity.appEnvironment.isInternetConnected()) {
                    mainActivity.loadContent();
                    mainActivity.loadingDialog.show();
                    (new Handler()).postDelayed(new ActionRunnable(10, mainActivity), 10000);
                    mainActivity.retryDialog.dismiss();
                }
                break;
            case 1:
                // The dialog is dismissed before finish so its window is not left on a finishing
                // activity.
                mainActivity.alertDialog.dismiss();
                mainActivity.finish();
                break;
            default:
                AlertDialog dialog = this.mainActivity.alertDialog;
                // It may be null here once MainDismissListener has cleared it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    public MainDialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }
}
