/*
 * Turns a Drawable into a Bitmap of a requested size. A BitmapDrawable hands back its own bitmap
 * when the size already matches, or a filtered scaled copy when it does not. Any other drawable is
 * drawn into a new ARGB_8888 bitmap. toBitmapWithDefaults can first swap either dimension for the
 * drawable's intrinsic size, then delegates to toBitmap.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;

public final class BitmapUtils {

    @NotNull
    public static final Bitmap toBitmap(int width, int height, @NotNull Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable without a bitmap is rejected instead of falling through to the
            // drawing path below.
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            } else if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                // Same instance as the drawable holds, so changes or recycling by the caller also
                // affect the drawable.
                return bitmapDrawable.getBitmap();
            } else {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            }
        } else {
            Rect bounds = drawable.getBounds();

            // The four values are copied out before setBounds on the next lines changes the
            // drawable's bounds, so they can be put back afterwards.
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;

            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stretching the drawable to the whole bitmap makes it fill the requested size
            // regardless of where it was placed before.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            return bitmap;
        }
    }




    // Bit 1 of the mask takes the drawable's intrinsic width, bit 2 its intrinsic height.
    public static Bitmap toBitmapWithDefaults(Drawable drawable, int width, int height, int defaultsMask) {
        // Example: mask 2 with width 64 keeps 64 and takes only the intrinsic height; mask 3
        // replaces both.
        if ((defaultsMask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }

        if ((defaultsMask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }

        return app.graphics.BitmapUtils.toBitmap(width, height, drawable);
    }

}
