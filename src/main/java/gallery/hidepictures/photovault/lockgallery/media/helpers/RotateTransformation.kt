/*
 * Glide transformation that rotates a bitmap by degrees with filtering, ignoring the requested
 * output size.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation : BitmapTransformation() {
    @JvmField
    var degrees = 0

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // createBitmap with this matrix sizes the output to the rotated bounds. With 90 degrees, a
        // 400x300 bitmap becomes 300x400.
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    // The class name and the rotation are added to the disk cache key
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Different rotations therefore get different disk cache entries. degrees must be set
        // before Glide computes the key.
        messageDigest.update((javaClass.name + degrees).toByteArray(Charsets.UTF_8))
    }
}
