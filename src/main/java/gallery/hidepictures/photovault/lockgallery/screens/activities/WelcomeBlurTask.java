/*
 * Blurs a drawable in the background and hands the bitmap back to the UI. invoke builds the
 * blurred bitmap from the drawable, the target width and the radius. It then passes that bitmap to
 * DelayedToastTask mode 11 through runOnUiThread, which runs it on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import graphics.BitmapUtils;
import app.callbacks2.DelayedToastTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomeBlurTask implements Function0 {
    public final WelcomeActivity activity;
    public final float blurRadius;
    public final Drawable drawable;
    public final int width;

    public WelcomeBlurTask(Drawable drawable, int i, float f, WelcomeActivity welcomeActivity) {
        this.drawable = drawable;
        this.width = i;
        this.blurRadius = f;
        this.activity = welcomeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = WelcomeActivity.INITIAL_STATE;
        // The radius is cast to int, which truncates toward zero: 7.9f becomes 7 and 0.5f becomes
        // 0.
        Bitmap blur = BitmapUtils.blur(this.drawable, this.width, (int) this.blurRadius, 4);
        WelcomeActivity welcomeActivity = this.activity;
        welcomeActivity.runOnUiThread(new DelayedToastTask(11, welcomeActivity, blur));
        return Unit.INSTANCE;
    }
}
