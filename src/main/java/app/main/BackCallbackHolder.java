/*
 * Holds an enabled flag and a callback list for back handling, bound to one of two host kinds.
 * Only a MainActivity host reacts in handleOnBackPressed. It steps the activity's WebView back
 * through its history and, once none is left, shows an exit dialog whose buttons finish the
 * activity or close the dialog.
 */
package app.main;

import android.view.View;

import androidx.fragment.app.F_2;

import com.tiranga.app.MainActivity;
import com.tiranga.app.R;

import functions.Action;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackHolder {
    // 0: host is a MainActivity, 1: host is an F_2
    public int hostType;
    public Object host;

    public Action cancellable;

    public boolean enabled;
    /**
     * Copy-on-write list, so it can be iterated while callbacks are added or removed on other
     * threads.
     */
    public final CopyOnWriteArrayList callbacks;

    public BackCallbackHolder(MainActivity mainActivity) {
        // Activity hosts start enabled.
        this(true);
        this.hostType = 0;
        this.host = mainActivity;
    }

    public BackCallbackHolder(boolean enabled) {
        this.enabled = enabled;
        callbacks = new CopyOnWriteArrayList();
    }

    public BackCallbackHolder(F_2 fragmentHost) {
        // Fragment hosts start disabled, and handleOnBackPressed ignores them even if they are
        // later enabled.
        this(false);
        this.hostType = 1;
        this.host = fragmentHost;
    }

    /**
     * Handles a back press for a MainActivity host: the WebView goes back while it has history,
     * else the exit dialog shows.
     */
    public void handleOnBackPressed() {
        if (!enabled || hostType != 0) {
            return;
        }
        MainActivity activity = (MainActivity) host;
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }
        // A new dialog is built on each press. Its dismiss listener clears activity.alertDialog,
        // which the cancel handler's null check relies on.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
        // Exit (kind 1) dismisses and finishes the activity; cancel (kind 2) only dismisses.
        view.findViewById(R.id.exit_button).setOnClickListener(new MainDialogClickListener(activity, 1));
        view.findViewById(R.id.cancel_button).setOnClickListener(new MainDialogClickListener(activity, 2));
        activity.alertDialog = activity.createDialog(view);
        activity.alertDialog.setTitle(R.string.exit_question);
        activity.alertDialog.setOnDismissListener(new MainDismissListener(activity));
        activity.alertDialog.show();
    }
}
