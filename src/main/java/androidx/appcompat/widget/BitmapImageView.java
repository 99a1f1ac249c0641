/*
 * An image view that will not show a bitmap drawable whose bitmap is missing or recycled.
 * setImageDrawable keeps any BitmapDrawable it is given, and passes null to the parent instead
 * when that bitmap is unusable. onDraw checks the kept bitmap again on every draw, because it may
 * be recycled after being set.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class BitmapImageView extends ShapeableImageView {
    /**
     * The last usable BitmapDrawable that was set. It is null after any other drawable, null or an
     * unusable bitmap.
     */
    public BitmapDrawable bitmapDrawable;

    public BitmapImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // A missing or recycled bitmap is cleared instead of being drawn.
    @Override
    public final void onDraw(final Canvas canvas) {
        final BitmapDrawable bitmapDrawable = this.bitmapDrawable;
        if (bitmapDrawable != null) {
            final Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                // This goes through the override below, which sets the field to null, so later
                // draws skip this check; the return skips drawing for this frame.
                this.setImageDrawable(null);
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap bitmap = this.bitmapDrawable.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                this.bitmapDrawable = null;
                drawable = null;
            }
        } else {
            // Resetting here keeps onDraw from checking a stale bitmap once a non-bitmap drawable
            // or null replaces it.
            this.bitmapDrawable = null;
        }
        super.setImageDrawable(drawable);
    }
}
