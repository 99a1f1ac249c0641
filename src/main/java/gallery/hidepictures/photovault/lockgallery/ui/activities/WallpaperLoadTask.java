/*
 * Renders a drawable into a bitmap of the stored size, then hands the bitmap to the
 * WelcomeActivity on the UI thread through a mode 1 DeleteOrShowBitmapTask. It returns Unit once
 * the hand-off is queued.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.graphics.BitmapUtils;

public final class WallpaperLoadTask implements kotlin.jvm.functions.Function0 {
    public final WelcomeActivity activity;
    public final Drawable drawable;
    public final float height;
    public final int width;

    /**
     * The constructor order is drawable, width, height, activity; height arrives as a float and is
     * truncated when used, so 1919.7 becomes 1919 pixels.
     */
    public WallpaperLoadTask(Drawable drawable, int i, float f, WelcomeActivity welcomeActivity) {
        this.drawable = drawable;
        this.width = i;
        this.height = f;
        this.activity = welcomeActivity;
    }

    @Override
    public final Object invoke() {
        int i = WelcomeActivity.INITIAL_FLAG;
        Drawable drawable = this.drawable;
        int i2 = this.width;
        int i3 = (int) this.height;
        final Bitmap bitmap = BitmapUtils.toBitmapWithDefaults(drawable, i2, i3, 4);
        final WelcomeActivity activity = this.activity;
        activity.runOnUiThread(new DeleteOrShowBitmapTask(activity, bitmap, 1));
        return kotlin.Unit.INSTANCE;
    }
}
