/*
 * Deferred scale step for an image view, meant to run once the view has been measured.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;
import android.widget.ImageView;

/**
 * Scales the image around its bottom-left corner.
 */
public final class PivotScaleRunnable implements Runnable {

    public final ImageView imageView;
    public final float scale;

    public PivotScaleRunnable(ImageView imageView, float f) {
        this.imageView = imageView;
        this.scale = f;
    }

    @Override
    public final void run() {
        View view = this.imageView;
        view.setPivotX(0.0f);
        // Pivot Y is the measured height, the bottom edge; before measurement that height is 0,
        // which would pivot on the top-left corner instead.
        view.setPivotY(view.getMeasuredHeight());

        float f = this.scale;
        view.setScaleX(f);
        view.setScaleY(f);
    }

}
