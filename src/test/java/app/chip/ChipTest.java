/*
 * Robolectric tests of a Material Chip. They cover the accessibility node provider for the chip
 * body and its close icon, checked-change delivery, both kinds of ChipFontLoadCallback, and the
 * outline provider. Each test builds a fresh Chip on the test application and sets its fields
 * directly before checking the effect.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.TextDrawableHelper;

@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    final Chip chip = new Chip(RuntimeEnvironment.getApplication());

    @Test
    public void closeIconNodeIsListedWhenShownWithListenerAndDescribed() {
        // Layout comes first so the close icon has real bounds. The expected bounds (160, 0, 200,
        // 40) are a 40-px square at the right end of the 200x40 chip.
        chip.layout(0, 0, 200, 40);
        chip.setText("Tea");
        AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();
        // Setting the U flag alone still gives one child. Only once a close listener is also set
        // does the host list a second child.
        assertEquals(1, provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID).getChildCount());
        chip.o.U = true;
        assertEquals(1, provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID).getChildCount());
        chip.r = view -> { };
        assertEquals(2, provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID).getChildCount());

        // With the chip disabled, the close node keeps its click action but reports itself as
        // disabled.
        chip.setEnabled(false);
        // Virtual view id 1 is the close icon and id 0 is the chip body.
        AccessibilityNodeInfo close = provider.createAccessibilityNodeInfo(1);
        assertEquals("Remove Tea", close.getContentDescription().toString());
        Rect bounds = new Rect();
        close.getBoundsInParent(bounds);
        assertEquals(new Rect(160, 0, 200, 40), bounds);
        assertTrue(close.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertFalse(close.isEnabled());

        // With empty text the default description loses the name and reads just Remove. An
        // explicit close-icon description replaces it completely.
        chip.setText("");
        assertEquals("Remove", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());
        chip.setCloseIconContentDescription("Drop tea");
        assertEquals("Drop tea", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());
        AccessibilityNodeInfo body = provider.createAccessibilityNodeInfo(0);
        // The body node has an empty description and no actions.
        assertEquals("", body.getContentDescription().toString());
        assertTrue(body.getActionList().isEmpty());
    }

    @Test
    public void checkedChangesReachListenerSetLater() {
        // The listener is attached after the chip is already checked. It hears only the two later
        // changes, false and then true.
        chip.setChecked(true);
        List<Boolean> heard = new ArrayList<>();
        chip.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> heard.add(checked));
        chip.setChecked(false);
        chip.setChecked(true);
        assertEquals(List.of(false, true), heard);
    }

    @Test
    public void loadedFontResetsChipTextAndRelaysOut() {
        chip.setText("Tea");
        // chip.o.O is given text that differs from the chip's own text, so the two results below
        // can be told apart.
        chip.o.O = "Coffee";
        chip.layout(0, 0, 200, 40);
        // With M0 false the callback keeps the chip's text (Tea) but still requests layout. With
        // M0 true the chip takes Coffee.
        new ChipFontLoadCallback(0, chip).onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals("Tea", chip.getText().toString());
        assertTrue(chip.isLayoutRequested());
        chip.o.M0 = true;
        new ChipFontLoadCallback(0, chip).onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals("Coffee", chip.getText().toString());
    }

    @Test
    public void helperFontResultMarksAndRedrawsOnlyWhenAsync() {
        // Kind 1 wraps a TextDrawableHelper. A synchronous result (true) leaves d false and
        // requests no layout. An asynchronous result (false) sets d and makes the chip request
        // layout.
        chip.layout(0, 0, 200, 40);
        TextDrawableHelper helper = new TextDrawableHelper(chip.o);
        ChipFontLoadCallback callback = new ChipFontLoadCallback(1, helper);
        callback.onFontRetrieved(Typeface.DEFAULT, true);
        assertFalse(helper.d);
        assertFalse(chip.isLayoutRequested());
        callback.onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(helper.d);
        assertTrue(chip.isLayoutRequested());

        // Laying out again clears the pending request so the failure path is checked on its own.
        // Failure code -3 sets d and requests layout, just as an asynchronous success does.
        chip.layout(0, 0, 200, 40);
        helper.d = false;
        callback.onFontRetrievalFailed(-3);
        assertTrue(helper.d);
        assertTrue(chip.isLayoutRequested());

        // A helper built with null still gets d set on failure, without throwing.
        TextDrawableHelper orphan = new TextDrawableHelper(null);
        new ChipFontLoadCallback(1, orphan).onFontRetrievalFailed(-3);
        assertTrue(orphan.d);
    }

    @Test
    public void outlineFollowsDrawableShapeOrIsClear() {
        // The outline uses o's bounds: 200x40 gives a round rect with radius 20, half the height.
        chip.o.setBounds(0, 0, 200, 40);
        Outline outline = new Outline();
        chip.getOutlineProvider().getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 200, 40), rect);
        assertEquals(20f, outline.getRadius(), 0f);

        // With o null the provider yields a fully transparent outline (alpha 0) instead of
        // failing.
        chip.o = null;
        chip.getOutlineProvider().getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
