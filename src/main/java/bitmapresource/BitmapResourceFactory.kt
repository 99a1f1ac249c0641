package bitmapresource

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/** Wraps decoded bitmaps as Glide resources that go back to [BitmapPool] when released. */
object BitmapResourceFactory {
    /** [bitmap] as a Glide resource, or null for a null bitmap. */
    @JvmStatic
    fun obtain(pool: BitmapPool, bitmap: Bitmap?): BitmapResource? = BitmapResource.obtain(bitmap, pool)
}
