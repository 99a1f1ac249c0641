/*
 * A Glide transformation that scales a bitmap by the larger of its two target-to-source ratios and
 * draws the result into a bitmap taken from Glide's pool. The ratio is halved for images more than
 * six times as long as they are wide, or the reverse, and then passed through MathUtils.atLeast
 * with 1. Inputs already at the target size, or whose rounded scaled size matches their own, come
 * back unchanged. Every instance writes the same disk cache key bytes and equals every other
 * instance, so Glide treats them all as one transformation.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import math.MathUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.max

class FitBitmapTransform(version: Int) : BitmapTransformation() {
    /**
     * Only the constant ID bytes go in, so results cached on disk stay matched to this
     * transformation until ID changes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        currentBitmap: Bitmap,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {
        var bitmap = currentBitmap
        val paint: Paint = PaintHolder.paint

        // 尺寸合适就不转换大小
        if (bitmap.width == targetWidth && bitmap.height == targetHeight) {
            return bitmap
        }
        val width = bitmap.width
        val height = bitmap.height
        var fudgeScale = 1f // 宽高比极端时缩小缩放比例
        // Take a 100x700 source with a 300x300 target. The height exceeds 600, so the larger ratio
        // of 3 is halved to 1.5.
        if (height > 6f * width || width > 6f * height) {
            fudgeScale = 0.5f
        }
        // Take a 100x50 source with a 300x300 target. The ratios are 3 and 6, the larger one wins,
        // and the scaled size is 600x300, which covers the target.
        val scale = MathUtils.atLeast(
            max(targetWidth / width.toFloat(), targetHeight / height.toFloat()) * fudgeScale, 1f)
        // Rounding is used for this check, but truncation is used for the bitmap's size. With
        // width 3 and scale 1.5, the check sees 5 while the new bitmap is 4 wide.
        val scaledWidth = Math.round(bitmap.width * scale)
        val scaledHeight = Math.round(bitmap.height* scale)
        if (bitmap.width == scaledWidth && bitmap.height == scaledHeight) {
            return bitmap
        }

        // Create a scaled copy of the bitmap.
        val config: Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
        val fittedWidth = (bitmap.width * scale).toInt()
        val fittedHeight = (bitmap.height * scale).toInt()
        val result: Bitmap = pool.get(fittedWidth, fittedHeight, config)

        // Copies the source's alpha flag so an opaque source stays marked opaque.
        result.setHasAlpha(bitmap.hasAlpha())

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // Drawing happens under Glide's bitmap drawable lock, which the finally block releases
        // even if drawBitmap throws.
        TransformationUtils.getBitmapDrawableLock().lock()
        try {
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, matrix, paint)
            // Detaches the canvas from result before result is returned.
            canvas.setBitmap(null)
        } finally {
            TransformationUtils.getBitmapDrawableLock().unlock()
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is FitBitmapTransform
    }

    override fun hashCode(): Int {
        // A constant hash, in line with equals treating all instances as equal.
        return -1972787717
    }

    companion object {
        private const val ID = "com.bumptech.glide.load.resource.bitmap.ImageProviderBitmapTransformation"
        @JvmField
        val ID_BYTES: ByteArray = ID.toByteArray(Charsets.UTF_8)
    }
}
