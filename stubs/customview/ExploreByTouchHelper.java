// Stand-in for customview's ExploreByTouchHelper: a framework AccessibilityDelegate whose node
// provider lists the host's virtual views from l() and fills each one's node with o().
package customview;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {
    public final View host;

    public ExploreByTouchHelper(View host) {
        this.host = host;
    }

    public abstract void l(ArrayList virtualViewIds);

    public abstract void o(int virtualViewId, AccessibilityNodeInfoCompat node);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                if (virtualViewId == HOST_VIEW_ID) {
                    AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(host);
                    host.onInitializeAccessibilityNodeInfo(node);
                    ArrayList<Integer> ids = new ArrayList<>();
                    l(ids);
                    for (int id : ids) {
                        node.addChild(host, id);
                    }
                    return node;
                }
                // Nothing checks the node after o(), unlike customview, which throws without
                // parent bounds or text; hover events and actions are not handled here.
                AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(host, virtualViewId);
                o(virtualViewId, new AccessibilityNodeInfoCompat(node));
                return node;
            }
        };
    }
}
