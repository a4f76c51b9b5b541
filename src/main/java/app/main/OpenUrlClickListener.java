/*
 * Opens the stored URL in whatever app handles an ACTION_VIEW intent when the view is clicked. If
 * no app can handle it, startActivity throws ActivityNotFoundException to the caller.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tiranga.app.MainActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String url;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }

    public OpenUrlClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
