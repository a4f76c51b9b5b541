// Stand-in for androidx's AccessibilityNodeInfoCompat: hands on to the framework node a.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo a;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo node) {
        a = node;
    }

    // Adds an action to the node.
    public void b(AccessibilityActionCompat action) {
        a.addAction(action.action);
    }
}
