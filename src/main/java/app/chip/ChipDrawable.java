package app.chip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import text.TextDrawableDelegate;

/** A chip's background: a pill shape, and its own text O when M0 is set. */
public final class ChipDrawable extends Drawable implements TextDrawableDelegate {
    // U: the close icon is shown. M0: the drawable draws O itself.
    public boolean U;
    public boolean M0;
    public CharSequence O;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The text size changed: redraw, and lay out the view that shows this drawable again.
    public final void u() {
        invalidateSelf();
        if (getCallback() instanceof View) {
            ((View) getCallback()).requestLayout();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.height() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
        if (M0 && O != null) {
            paint.setColor(Color.BLACK);
            canvas.drawText(O.toString(), bounds.left + radius, bounds.exactCenterY(), paint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), getBounds().height() / 2f);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
