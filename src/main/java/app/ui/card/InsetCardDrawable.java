/*
 * Wraps a drawable with fixed insets but reports no padding, so a view using it as a background
 * takes no padding from those insets.
 */
package app.ui.card;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class InsetCardDrawable extends InsetDrawable {
    public InsetCardDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return false;
    }

    /**
     * Returning -1 leaves the view's own minimum size in control.
     */
    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }
}
