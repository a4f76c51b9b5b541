// Stand-in for appcompat's AlertController.AlertParams: what a DialogBuilder puts in its dialog.
package appcompat;

import android.content.Context;
import android.view.View;

public final class DialogParams {
    public final Context context;
    public View view;
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
