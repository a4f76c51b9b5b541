/*
 * Reacts to an asynchronous font load in one of two modes chosen by kind. With a Chip target, a
 * successful load sets the text again and asks for layout and redraw, while a failure does
 * nothing. With a TextDrawableHelper target, a failure or a load that arrived asynchronously sets
 * the helper's d flag. If e.get() still yields a delegate, that ChipDrawable is refreshed through
 * u() and invalidated.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import resources.TextAppearanceFontCallback;
import text.TextDrawableDelegate;
import text.TextDrawableHelper;

public final class ChipFontLoadCallback extends TextAppearanceFontCallback {
    // 0: target is a Chip; otherwise target is a TextDrawableHelper
    public final int kind;
    public final Object target;

    public ChipFontLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (kind) {
            // Kind 0 ignores failures, so the chip keeps the typeface it already has.
            case 0:
                break;
            default:
                TextDrawableHelper helper = (TextDrawableHelper) target;
                helper.d = true;
                TextDrawableDelegate delegate = helper.e.get();
                if (delegate != null) {
                    // The cast assumes every delegate is a ChipDrawable; any other type throws
                    // ClassCastException.
                    ChipDrawable drawable = (ChipDrawable) delegate;
                    drawable.u();
                    drawable.invalidateSelf();
                }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawable drawable = chip.o;
                // When the drawable's M0 is set, its O text is used instead of the chip's own.
                // Setting the text again, then calling requestLayout and invalidate, makes the
                // chip re-measure and redraw with the new font.
                chip.setText(drawable.M0 ? drawable.O : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // Synchronous results are skipped, so only fonts that arrive later cause the
                // refresh.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper helper = (TextDrawableHelper) target;
                    helper.d = true;
                    TextDrawableDelegate delegate = helper.e.get();
                    if (delegate != null) {
                        ChipDrawable chipDrawable = (ChipDrawable) delegate;
                        chipDrawable.u();
                        chipDrawable.invalidateSelf();
                    }
                }
        }
    }
}
