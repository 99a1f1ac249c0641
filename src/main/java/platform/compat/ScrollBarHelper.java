package platform.compat;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Static wrappers over the vertical scroll bar thumb setter, public from API 29 on; callers
 * reach the thumb by reflection below that level.
 */
public final class ScrollBarHelper {
    public static void setThumbDrawable(View view, Drawable drawable) {
        view.setVerticalScrollbarThumbDrawable(drawable);
    }

    public static void setVerticalThumbDrawable(View view, Drawable drawable) {
        view.setVerticalScrollbarThumbDrawable(drawable);
    }
}
