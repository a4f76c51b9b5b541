/*
 * Exposes a chip and its close icon to accessibility services as virtual views. The list method
 * always reports id 0 and adds id 1 only when the chip's own checks pass. The populate method then
 * fills each node: id 1 gets a description, the chip's close-icon bounds, an action and the chip's
 * enabled state, and any other id gets an empty description and fixed bounds.
 */
package app.chip;

import accessibility.AccessibilityActionCompat;
import accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.tiranga.app.R;

import customview.ExploreByTouchHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    /**
     * chip supplies the state that is reported. host is the view handed to ExploreByTouchHelper.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, 1 is its close icon.
    @Override
    public final void l(ArrayList arrayList) {
        arrayList.add(0);
        // Id 1 is added only when all three checks hold: c() is true, o is non-null with U set,
        // and r is non-null. Otherwise the list holds id 0 alone.
        if (chip.c()) {
            if (chip.o != null && chip.o.U) {
                if (chip.r != null) {
                    arrayList.add(1);
                }
            }
        }
    }

    @Override
    public final void o(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        CharSequence charSequence = "";
        // Any id other than 1, including 0, gets an empty description and the shared Chip.G_3
        // bounds, and no action or enabled state.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.G_3);
            return;
        }
        // A null close-icon description falls back to a formatted string filled with the chip
        // text, or with "" when the text is null or empty. trim() strips any whitespace left at
        // either end when the argument is blank.
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            if (!TextUtils.isEmpty(text)) {
                charSequence = text;
            }
            accessibilityNodeInfo.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, charSequence).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        // Only the close-icon node gets this action and the enabled flag, so it mirrors whether
        // the chip can be used.
        node.b(AccessibilityActionCompat.e);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
