package app.image.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.dispatch7.ResourceHolder;
import app.image.pool.BitmapPool;

/**
 * A bitmap as an image-pipeline resource; recycling returns the bitmap to its pool.
 */
public final class BitmapResource implements ResourceHolder<Bitmap> {
    private final BitmapPool pool;
    private final Bitmap bitmap;

    public BitmapResource(@NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        pool.put(bitmap);
    }
}
