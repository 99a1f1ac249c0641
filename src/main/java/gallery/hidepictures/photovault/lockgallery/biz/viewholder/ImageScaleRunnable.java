/*
 * Runnable that scales an ImageView uniformly about its bottom-left corner.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.widget.ImageView;

public final class ImageScaleRunnable implements Runnable {
    public final float scale;
    public final ImageView view;

    public ImageScaleRunnable(ImageView view, float f) {
        this.view = view;
        this.scale = f;
    }

    @Override
    public final void run() {
        // The pivot (0, measured height) is the bottom-left corner, so at scale 0.5 that corner
        // stays put. Before the first measure the height is 0, which puts the pivot at the
        // top-left.
        this.view.setPivotX(0.0f);
        this.view.setPivotY(this.view.getMeasuredHeight());

        this.view.setScaleX(this.scale);
        this.view.setScaleY(this.scale);
    }
}
