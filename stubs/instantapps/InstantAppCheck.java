// Stand-in for the instant apps library's check: on Oreo and later the PackageManager answers.
package instantapps;

import android.content.Context;

import platform.ApiLevels;

public final class InstantAppCheck {
    public static boolean isInstantApp(Context context) {
        return ApiLevels.isAtLeastOreo() && context.getPackageManager().isInstantApp();
    }
}
