/*
 * Decodes one image file into a collage Bitmap sized for a target Size. It first reads only the
 * bounds to pick a power-of-two sample size, then decodes, falling back to
 * Utils.decodeMappedBitmap. It applies EXIF orientation and stretches the result down to the
 * target. It then shrinks the Bitmap to fit maxTextureSize or pads an odd width to even, and
 * returns path paired with the Bitmap, or null on any failure.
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
import kotlinx.coroutines.CoroutineScope

// Decode/load the Bitmap in path
internal class CollageViewModelLoadImagesLoadedListClosure1x1x1(
    private val model: CollageViewModel,
    private val path: String,
    private val size: Size,
    private val maxTextureSize: Int
) : suspend (CoroutineScope) -> Pair<String, Bitmap>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<String, Bitmap>? {
        var bitmap = try {
            var bitmap: Bitmap?
            val imageWidth = size.width
            val imageHeight = size.height
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, opts)
            var scale = 1
            // Halves only while both halved sides stay above the target, so the decode never drops
            // below it. Example: a 4000x3000 file with target 1000x800 gives scale 2, because
            // 3000/4=750 is not above 800.
            while (opts.outHeight / (scale * 2) > imageHeight && opts.outWidth / (scale * 2) > imageWidth) {
                scale *= 2
            }
            opts.inSampleSize = scale
            opts.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(path, opts)
            if (bitmap == null) {
                // This return exits invoke itself, not just the try expression.
                bitmap = Utils.decodeMappedBitmap(path, opts) ?: return null
            }
            val orientation = try {
                ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                ExifInterface.ORIENTATION_NORMAL
            }
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                bitmap = Utils.applyExifOrientation(orientation, bitmap!!)
            }
            if (bitmap!!.width > imageWidth || bitmap.height > imageHeight) {
                try {
                    // Scales to exactly imageWidth x imageHeight, ignoring aspect ratio. If
                    // scaling throws, the unscaled bitmap is kept.
                    bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true)
                } catch (e: Throwable) {
                }
            }
            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (bitmap == null) {
            return null
        }
        // A GIF on Huawei devices below Android O is copied and skips the texture-size and
        // odd-width handling.
        bitmap = if (path.endsWith(".gif", true) && RomUtils.isHuawei() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap.createBitmap(bitmap)
        } else if (bitmap.width > maxTextureSize || bitmap.height > maxTextureSize) {
            // Example: 5000x3000 with maxTextureSize 4096 gives scale 0.8192, width 4096 and
            // height 2457. Only the width is forced even, capped at maxTextureSize.
            val scale = maxTextureSize.toFloat() / Math.max(bitmap.width, bitmap.height)
            var width = (scale * bitmap.width).toInt()
            if (width % 2 == 1) {
                width = Math.min(width + 1, maxTextureSize)
            }
            val height = (scale * bitmap.height).toInt()
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        } else if (bitmap.width % 2 == 1) {
            // Pad an odd width by one transparent column so the width is even
            val newBitmap = Bitmap.createBitmap(
                bitmap.getWidth() + 1,
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
            )
            newBitmap.density = bitmap.density
            val canvas = Canvas(newBitmap)
            // Clears to transparent so the padding column is invisible.
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            newBitmap
        } else {
            bitmap
        }
        return Pair(path, bitmap)
    }
}
