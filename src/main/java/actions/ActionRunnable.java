/*
 * Runs one deferred action on a target, chosen by kind: kind 10 closes the loading dialog of the
 * MainActivity held as target, and any other kind does nothing.
 */
package actions;

import com.tiranga.app.MainActivity;

public final class ActionRunnable implements Runnable {
    // 10: target is a MainActivity whose loading dialog is closed
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((MainActivity) target).loadingDialog.dismiss();
                break;
        }
    }

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
