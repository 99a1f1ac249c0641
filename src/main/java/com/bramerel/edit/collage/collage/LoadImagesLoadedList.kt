/*
 * Decodes an image file into a bitmap bounded by a requested size and by a texture limit, and
 * returns it paired with its path. decodeBoundedBitmap first picks a power-of-two sample size and
 * decodes, falling back to Utils.decodeMappedBitmap. It then applies the EXIF orientation and
 * scales the result to fit. decodeLoadedListBitmap caps each side at maxTextureSize and pads or
 * rounds odd widths toward even ones.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.ExifInterface
import android.os.Build
import android.util.Size
import com.lanbetec.photoeditor.util.Utils
import gallery.hidepictures.photovault.lockgallery.common.utils.RomUtils
import java.io.IOException

internal suspend fun decodeLoadedListBitmap(
    path: String,
    size: Size,
    maxTextureSize: Int
): Pair<String, Bitmap>? {
    val maxWidth = size.width
    val maxHeight = size.height
    // Any throwable from decoding, including out-of-memory errors, is printed and becomes a null
    // result, as does a null bitmap.
    val bitmap = try {
        decodeBoundedBitmap(path, maxWidth, maxHeight)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    } ?: return null

    val finalBitmap = when {
        // GIF paths below API 26 on the first known device profile only get a plain bitmap copy.
        path.endsWith(".gif", ignoreCase = true) &&
            RomUtils.isHuawei() &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> Bitmap.createBitmap(bitmap)

        // Downscale bitmaps larger than maxTextureSize.
        bitmap.width > maxTextureSize || bitmap.height > maxTextureSize -> {
            // Example: 5000x3000 with maxTextureSize 4096 gives scale 0.8192, so about 4096x2457;
            // only the width is nudged to even, the height is left as truncated.
            val scale = maxTextureSize.toFloat() / maxOf(bitmap.width, bitmap.height)
            // An odd width such as 2457 becomes 2458, unless adding one would pass maxTextureSize.
            val scaledWidth = (bitmap.width * scale).toInt().let { width ->
                if (width % 2 == 1) minOf(width + 1, maxTextureSize) else width
            }
            Bitmap.createScaledBitmap(
                bitmap,
                scaledWidth,
                (bitmap.height * scale).toInt(),
                true
            )
        }

        // Pads an odd width with one transparent column.
        bitmap.width % 2 == 1 -> {
            // Example: 301x200 becomes 302x200 in ARGB_8888 with the source density; drawing at
            // the origin leaves the new rightmost column transparent.
            val evenWidthBitmap = Bitmap.createBitmap(
                bitmap.width + 1,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            ).apply {
                density = bitmap.density
            }
            Canvas(evenWidthBitmap).apply {
                drawARGB(0, 0, 0, 0)
                drawBitmap(bitmap, 0f, 0f, null)
            }
            evenWidthBitmap
        }

        else -> bitmap
    }

    return path to finalBitmap
}

private fun decodeBoundedBitmap(path: String, maxWidth: Int, maxHeight: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // Only outWidth and outHeight are filled here; no pixels are allocated.
    BitmapFactory.decodeFile(path, bounds)

    // Double the sample size while both sides still exceed the target.
    var sampleSize = 1
    val outHeight = bounds.outHeight
    val outWidth = bounds.outWidth
    // Example: 4000x3000 with a 1000x1000 target; 2000 and 1500 both exceed 1000, so the size
    // becomes 2, while 1000 does not exceed 1000, so it stops at 2.
    while (outHeight / (sampleSize * 2) > maxHeight && outWidth / (sampleSize * 2) > maxWidth) {
        sampleSize *= 2
    }

    // The same Options object is reused, so the real decode overwrites its out fields.
    val options = bounds.apply {
        inSampleSize = sampleSize
        inJustDecodeBounds = false
    }

    var decoded = BitmapFactory.decodeFile(path, options)
    if (decoded == null) {
        // If the fallback also yields null, the whole decode yields null.
        decoded = Utils.decodeMappedBitmap(path, options) ?: return null
    }

    // An IOException reading EXIF counts as normal orientation, keeping the decode as is.
    val orientation = try {
        ExifInterface(path).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (ignore: IOException) {
        ExifInterface.ORIENTATION_NORMAL
    }
    if (orientation != ExifInterface.ORIENTATION_NORMAL) {
        // Rotation happens before the final fit, so the bounds apply to the rotated dimensions.
        decoded = Utils.applyExifOrientation(orientation, decoded)
    }

    // Shrinks to fit within maxWidth by maxHeight, keeping the aspect ratio. If scaling throws,
    // the rotated decode is returned unchanged.
    return if (decoded.width > maxWidth || decoded.height > maxHeight) {
        // Example: 2000x1500 into 1000x1000 gives min(0.5, 0.667) = 0.5, so 1000x750.
        val scale = minOf(maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
        runCatching { Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true) }
            .getOrDefault(decoded)
    } else {
        decoded
    }
}
