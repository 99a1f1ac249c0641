/*
 * Uploads a bitmap into the filter's texture slot c, first copying an odd-width bitmap onto a
 * canvas one column wider, then stores the bitmap's own width and height in j and k and calls b().
 */
package dispatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import jp.co.cyberagent.android.gpuimage.b_2;

public final class FilterBitmapTask implements Runnable {
    public final b_2 filter;
    public final Bitmap bitmap;

    public FilterBitmapTask(b_2 renderer, Bitmap bmp) {
        this.filter = renderer;
        this.bitmap = bmp;
    }

    @Override
    public final void run() {
        Bitmap inputBitmap = this.bitmap;
        Bitmap paddedBitmap = null;
        // Odd widths are padded by one transparent column.
        if (inputBitmap.getWidth() % 2 == 1) {
            paddedBitmap = Bitmap.createBitmap(inputBitmap.getWidth() + 1, inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // Matching densities keeps drawBitmap from rescaling the source, so a 101x50 bitmap
            // lands pixel for pixel at the left of a 102x50 copy, with the blank column on the
            // right.
            paddedBitmap.setDensity(inputBitmap.getDensity());
            Canvas canvas = new Canvas(paddedBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(inputBitmap, 0.0f, 0.0f, null);
            this.filter.getClass();
        } else {
            this.filter.getClass();
        }
        Bitmap targetBitmap = paddedBitmap;
        if (paddedBitmap == null) {
            targetBitmap = inputBitmap;
        }
        this.filter.c = SelectableItemFactory.updateTexture(this.filter.c, targetBitmap);
        // Only the temporary copy is recycled, after the upload call has returned; the caller's
        // bitmap is left alone.
        if (paddedBitmap != null) {
            paddedBitmap.recycle();
        }
        // Sizes come from the unpadded bitmap, so the 101x50 example stores 101, not 102.
        this.filter.j = this.bitmap.getWidth();
        this.filter.k = this.bitmap.getHeight();
        this.filter.b();
    }
}
