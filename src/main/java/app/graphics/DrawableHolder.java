/*
 * Lets callers read and replace the drawable an object holds.
 */
package app.graphics;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {



    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
