package app.image.pool;

import android.graphics.Bitmap;

/**
 * Where a bitmap resource hands its bitmap back when it is recycled, so the memory can be reused
 * for a later decode.
 */
public interface BitmapPool {

    /** Takes the bitmap back; the caller must not use it afterwards. */
    void put(Bitmap bitmap);
}
