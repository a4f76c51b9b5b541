// Stand-in for appcompat's AlertDialog.Builder: builds an appcompat.AlertDialog from its params.
package dialogs;

import android.content.Context;

import appcompat.AlertDialog;
import appcompat.DialogParams;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Applies only view and cancelability; appcompat applies every param.
     */
    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(params.context);
        dialog.setView(params.view);
        dialog.setCancelable(params.cancelable);
        return dialog;
    }
}
