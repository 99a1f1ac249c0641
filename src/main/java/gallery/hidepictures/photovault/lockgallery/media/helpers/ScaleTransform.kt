/*
 * A Glide transformation that shrinks a bitmap uniformly by the larger of the two target ratios,
 * so it still covers the target. It never enlarges the bitmap, and halves the scale for strips
 * more than six times longer than wide. Bitmaps already at target size, or needing a scale of 1,
 * are returned unchanged. All other bitmaps are drawn scaled onto a pool bitmap.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import java.security.MessageDigest

/**
 * A [BitmapTransformation] which downscales a bitmap so that it still covers the target
 * bounds and never upscales it. Very long or very wide bitmaps get half of that scale.
 */

class ScaleTransform : BitmapTransformation() {


    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform
        var strategy = 1f
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        if (height > width * 6f || width > height * 6f) {
            strategy = 0.5f
        }
        // For 4000x3000 into 400x300, fraction = max(0.1, 0.1) = 0.1, giving 400x300. For
        // 1000x7000 into 500x500, max(0.5, 0.0714) * 0.5 = 0.25, giving 250x1750.
        var fraction = Math.max (outWidth / width, outHeight / height)*strategy
        // For 200x100 into 400x400, max(2, 4) = 4 is capped at 1, so the size check below returns
        // the original.
        fraction = fraction.coerceAtMost(1f)
        val w = Math.round(fraction * toTransform.width)
        val h = Math.round(fraction * toTransform.height)
        if (toTransform.width == w && toTransform.height == h) return toTransform
        // The size check above rounds, but the new bitmap's size truncates.
        val newWidth = (fraction * toTransform.width).toInt()
        val newHeight = (fraction * toTransform.height).toInt()
        val newBitmap = pool.get(newWidth, newHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        newBitmap.setHasAlpha(toTransform.hasAlpha())
        val m = Matrix()
        m.setScale(fraction, fraction)
        // This is the lock Glide's own transformations hold while drawing with a Canvas.
        val lock = TransformationUtils.getBitmapDrawableLock()
        lock.lock()
        try {
            Canvas(newBitmap).apply {
                drawBitmap(toTransform, m, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
                // Detaches the canvas so it holds no reference to the pooled bitmap.
                setBitmap(null)
            }
        } finally {
            lock.unlock()
        }
        return newBitmap
    }

    /**
     * All instances are equal and share one hash and one disk-cache key, so Glide treats them as
     * the same transformation.
     */
    override fun equals(other: Any?) = other is ScaleTransform

    override fun hashCode() = -1972787717

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private companion object {
        val ID = "com.bumptech.glide.load.resource.bitmap.ImageProviderBitmapTransformation"
        val ID_BYTES = ID.toByteArray(charset = Charsets.UTF_8)
    }
}
