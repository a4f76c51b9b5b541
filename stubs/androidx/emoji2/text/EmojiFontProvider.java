// Stand-in for the device's downloadable emoji font provider: it is looked up through the
// PackageManager; the provider found is handed back as what was loaded, none found is a failure.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

public final class EmojiFontProvider {
    public static ProviderInfo load(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            if (info.providerInfo != null) {
                return info.providerInfo;
            }
        }
        throw new IllegalStateException("No emoji font provider found");
    }
}
