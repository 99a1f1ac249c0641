/*
 * A bitmap drawable that places its content with the platform Gravity rules and reports a
 * rounded-rectangle outline built from destRect and cornerRadius.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

public final class RoundedBitmapDrawable extends CrashLogger {

    @Override
    public final void applyGravity(int gravity, int w, int h, Rect rect1, Rect rect2) {
        // Layout direction 0 is left-to-right, so START and END gravities resolve as LEFT and
        // RIGHT.
        Gravity.apply(gravity, w, h, rect1, rect2, 0);
    }



    @Override
    public final void getOutline(Outline outline) {


        // Runs before destRect is read, so the outline uses whatever rectangle this call leaves
        // there.
        computeBounds();

        float f = this.cornerRadius;
        outline.setRoundRect(this.destRect, f);
    }

    public RoundedBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);


    }
}
