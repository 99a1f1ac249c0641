package bitmaps

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/** Wraps bitmaps as Glide resources that go back to the pool when released. */
object BitmapHandle {
    @JvmStatic
    fun obtain(pool: BitmapPool, bitmap: Bitmap?): BitmapResource? = BitmapResource.obtain(bitmap, pool)
}
