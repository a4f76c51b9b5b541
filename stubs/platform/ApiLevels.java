// Stand-in for the platform library's API level checks.
package platform;

import android.os.Build;

public final class ApiLevels {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
