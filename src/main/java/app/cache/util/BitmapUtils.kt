/*
 * Decodes image files into bitmaps that are sized for a requested width and height and turned
 * upright by their EXIF orientation, and adds helpers to scale and check bitmaps.
 * decodeRotatedBitmap reads the orientation first. It then hands the file to ImageDecoder with a
 * DecodeSizeListener, or falls back to decodeScaledBitmap. That fallback samples with
 * calculateInSampleSize, then scales to computeScaledSize and rotates, both through one matrix.
 * applyMatrixToBitmap draws a bitmap through any matrix onto a canvas sized to the result. The
 * BitmapUtils companion forwards to the top-level functions for callers that use the class name.
 */
package app.cache.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Picks a power-of-two sample factor by doubling it until the sampled pixel count is at most twice
 * the requested area and each sampled side is at most twice its requested side. For example,
 * 4000x3000 against 1000x750 tries 1, 2 and 4, and stops at 4, which gives 1000x750.
 */
fun calculateInSampleSize(
    width: Int,
    height: Int,
    requestedSize: Size
): Int {
    val maxPixels: Int = requestedSize.getWidth() * requestedSize.getHeight()
    var inSampleSize = 1
    // A side of -1 means the size is unknown, so no sampling is done.
    if (width == -1 || height == -1) {
        return inSampleSize
    }
    while (width * height / (inSampleSize * inSampleSize) > maxPixels * 2 || height / inSampleSize > requestedSize.getHeight() * 2 || width / inSampleSize > requestedSize.getWidth() * 2) {
        inSampleSize *= 2
    }
    return inSampleSize
}

fun computeScaledSize(
    width: Int,
    height: Int,
    targetWidth: Int,
    targetHeight: Int
): Size {
    var width = width
    var height = height
    // Each source side fits within its own target. For example, 4000x3000 with target 1000 gives
    // ratio 4, so the size is 1000x750.
    val ratio = if (width > 0 && height > 0 && targetWidth > 0 && targetHeight > 0){
        maxOf(width / targetWidth.toFloat(), height / targetHeight.toFloat())
    }else{
        1f
    }
    // Each side is truncated and then rounded up to an even number: 3000x2001 against 1000x1000
    // gives ratio 3 and 1000x667, which becomes 1000x668. If any input is zero or less, the ratio
    // stays 1 and only the rounding applies. A source smaller than the target gets a ratio below 1
    // and is enlarged, so 500x400 against 1000x1000 becomes 1000x800.
    width = (width / ratio).toInt()
    if (width % 2 != 0){
        width += 1
    }
    height = (height / ratio).toInt()
    if (height % 2 != 0){
        height += 1
    }
    return Size(width, height)
}

/**
 * Decodes filePath at no more than about width x height once it is turned by rotateDegree. Returns
 * null when the bounds can't be read or the pixel decode fails.
 */
fun decodeScaledBitmap(rotateDegree: Int, width: Int, height: Int, filePath: String): Bitmap? {
    val options = BitmapFactory.Options()
    // This first pass reads only the bounds, so outWidth and outHeight are known before any pixels
    // are allocated.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    if (options.outWidth > 0 && options.outHeight > 0) {
        // The file is decoded unrotated, so for 90 or 270 degrees the request is swapped: a
        // 1080x1920 request is checked as 1920x1080 against the stored image.
        val reqSize = if (rotateDegree % 180 == 0) Size(width, height) else Size(height, width)
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqSize)
        options.inJustDecodeBounds = false
        var bmp: Bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null
        // After sampling, the bitmap can still be up to twice the request on a side. Only then is
        // it scaled, with the rotation folded into the same matrix so that one new bitmap covers
        // both steps.
        if (bmp.width > reqSize.getWidth() || bmp.height > reqSize.getHeight()) {
            val scaledSize = computeScaledSize(
                bmp.width,
                bmp.height,
                reqSize.getWidth(),
                reqSize.getHeight()
            )
            val scaleMatrix = Matrix()
            val curWidth: Int = bmp.width
            val curHeight: Int = bmp.height
            if (curWidth != scaledSize.getWidth() || curHeight != scaledSize.getHeight()) {
                scaleMatrix.postScale(
                    scaledSize.getWidth() / curWidth.toFloat(),
                    scaledSize.getHeight() / curHeight.toFloat()
                )
            }
            if (rotateDegree != 0) {
                scaleMatrix.postRotate(rotateDegree.toFloat())
            }
            // A rotation in the combined matrix also swaps the output's width and height.
            bmp = Bitmap.createBitmap(bmp, 0, 0, curWidth, curHeight, scaleMatrix, true)
        } else {
            // The bitmap is already small enough, so a new bitmap is needed only for a nonzero
            // rotation.
            if (rotateDegree != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotateDegree.toFloat())
                bmp = applyMatrixToBitmap(bmp, matrix)
            }
        }
        return bmp
    }
    return null
}

/**
 * Returns a bitmap of about width x height, turned by the file's EXIF orientation. Returns null on
 * an empty path or when every decode fails.
 */
fun decodeRotatedBitmap(width: Int, height: Int, filePath: String): Bitmap? {
    if (filePath.isEmpty()) return null
    var rotateDegree = 0
    var bmp: Bitmap? = null
    try {
        // Any orientation other than 3, 6 or 8, or a failure to read EXIF, leaves the rotation at
        // 0.
        when (ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            3 -> rotateDegree = 180
            6 -> rotateDegree = 90
            8 -> rotateDegree = 270
            else -> {}
        }
    } catch (throwable: Throwable) {
    }
    try
    {
        // BitmapFactory is used before Android Q and for a 270 degree rotation. Otherwise
        // ImageDecoder is tried first, without rotateDegree, and decodeScaledBitmap is the
        // fallback when it throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || rotateDegree == 270) {

            bmp = decodeScaledBitmap(rotateDegree, width, height, filePath)
        } else {
            val source: ImageDecoder.Source = ImageDecoder.createSource(File(filePath))
            bmp = try {
                 ImageDecoder.decodeBitmap(
                    source,
                    DecodeSizeListener(
                        width,
                        height
                    )
                )
            } catch (throwable: Throwable) {
                 decodeScaledBitmap(rotateDegree, width, height, filePath)
            }
        }
    } catch (throwable: Throwable) {
    }
    // A throwable from either path is swallowed and leaves bmp null.
    return bmp
}

/**
 * Draws bmp through mat into a new bitmap sized to the mapped bounds. For a 200x100 bitmap rotated
 * 90 degrees, the bounds map to left -100, top 0, right 0, bottom 200, which gives a 100x200
 * result.
 */
fun applyMatrixToBitmap(bmp: Bitmap, mat: Matrix): Bitmap {
    val rect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
    mat.mapRect(rect)
    val width = rect.width().toInt()
    val height = rect.height().toInt()
    // This translation moves the mapped bounds to the origin, so nothing is drawn at negative
    // coordinates. It also changes the caller's matrix.
    mat.postTranslate(-rect.left, -rect.top)
    // A bitmap that reports no config is copied as ARGB_8888.
    val config = bmp.config ?: Bitmap.Config.ARGB_8888
    return try {
        val result = Bitmap.createBitmap(width, height, config)
        result.setHasAlpha(bmp.hasAlpha())
        val canvas = Canvas(result)
        canvas.drawBitmap(bmp, mat, Paint())
        canvas.setBitmap(null)
        result
    } catch (e: OutOfMemoryError) {
        // If the new bitmap can't be allocated, the original bmp comes back untransformed.
        bmp
    }
}

/**
 * True when one side is more than three times the other: 1000x3001 counts, 1000x3000 does not.
 */
fun isExtremeAspectRatio(width: Int, height: Int): Boolean {
    return height > width * 3f || width > height * 3f
}

/**
 * Static entry point to the helpers above, for callers that reach them through the class name.
 */
class BitmapUtils private constructor() {
    companion object {
        @JvmStatic fun calculateInSampleSize(width: Int, height: Int, requestedSize: Size): Int =
            app.cache.util.calculateInSampleSize(width, height, requestedSize)

        @JvmStatic fun computeScaledSize(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Size =
            app.cache.util.computeScaledSize(width, height, targetWidth, targetHeight)

        @JvmStatic fun applyMatrixToBitmap(bmp: Bitmap, mat: Matrix): Bitmap = app.cache.util.applyMatrixToBitmap(bmp, mat)

        @JvmStatic fun isExtremeAspectRatio(width: Int, height: Int): Boolean = app.cache.util.isExtremeAspectRatio(width, height)

        /**
         * [bitmap] scaled down, keeping its aspect ratio, so that it holds at most [targetArea]
         * pixels and neither side exceeds [targetSide]. A bitmap that already fits is returned as
         * it is; a scaled copy replaces (and recycles) the original.
         */
        @JvmStatic fun scaleToFit(bitmap: Bitmap, targetArea: Int, targetSide: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            if (width <= 0 || height <= 0) return bitmap
            var scale = 1.0
            val area = width.toDouble() * height
            // Example: 4000x3000 with targetArea 3000000 and targetSide 1500 gets scale 0.5 from
            // the area. Its long side is then 2000, so the scale is multiplied by 0.75, which
            // gives 0.375 and 1500x1125. A target of zero or less is not applied.
            if (targetArea > 0 && area > targetArea) scale = Math.sqrt(targetArea / area)
            val longSide = maxOf(width, height) * scale
            if (targetSide > 0 && longSide > targetSide) scale *= targetSide / longSide
            if (scale >= 1.0) return bitmap
            val newWidth = maxOf(1, (width * scale).toInt())
            val newHeight = maxOf(1, (height * scale).toInt())
            val scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            // The input is freed only when a distinct bitmap came back; recycling the bitmap being
            // returned would leave the caller an unusable one.
            if (scaled !== bitmap) bitmap.recycle()
            return scaled
        }
    }
}
