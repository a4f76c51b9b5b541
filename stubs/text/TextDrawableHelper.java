// Stand-in for Material's TextDrawableHelper: d marks the text width to be measured again, e holds
// the drawable it measures for.
package text;

import java.lang.ref.WeakReference;

public final class TextDrawableHelper {
    public boolean d;
    public final WeakReference<TextDrawableDelegate> e;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        e = new WeakReference<>(delegate);
    }
}
