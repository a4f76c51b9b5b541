// Stand-in for appcompat's AlertDialog: hands on to android.app.AlertDialog.
package appcompat;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }
}
