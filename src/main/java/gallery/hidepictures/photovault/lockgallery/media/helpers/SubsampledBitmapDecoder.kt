/*
 * Implements the subsampling image view's decoder by loading a file through Glide at a size
 * bounded by a texture limit and a pixel budget, both computed once. It reads the file's bounds
 * and grows them to at least the target size. It then clamps each edge to maxDimension and shrinks
 * both edges uniformly if the area exceeds maxPixels. Glide decodes as ARGB_8888 without hardware
 * bitmaps, applies the negated rotation and blocks until the result is ready. Any exception yields
 * null.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.stats.AppSession
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import me.selnotec.imaging.utils.TextureUtils

class SubsampledBitmapDecoder(
    val rotation: Int,
    val targetWidth: Int,
    val targetHeight: Int,
    val options: DownsampleStrategy
) : com.davemorrissey.labs.subscaleview.ImageDecoder {

    override fun a(context: Context, path: String): Bitmap? {
        return try {
            // The limits are shared by all instances and filled on first use; concurrent first
            // calls just compute the same values. Sizes below 4096 are raised to 4096. For
            // example, a reported texture size of 2048 gives dim 4096 and maxPixels 11744051,
            // which is 70% of 16777216.
            if (maxDimension <= 0) {
                val glMax = TextureUtils.maxTextureSize()
                val dim = if (glMax >= 4096) glMax else 4096
                val squarePixels = dim.toLong() * dim.toLong()
                maxPixels = (squarePixels * 0.70).toLong()
                maxDimension = dim
            }

            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)
            // If reading the bounds fails, outWidth and outHeight are -1, so the target size wins.
            val wantW = maxOf(opts.outWidth, targetWidth)
            val wantH = maxOf(opts.outHeight, targetHeight)
            val cappedW = minOf(wantW, maxDimension)
            val cappedH = minOf(wantH, maxDimension)
            val imagePixels = cappedW.toLong() * cappedH.toLong()
            val (decodeW, decodeH) = if (imagePixels > maxPixels) {
                // Scaling by the square root keeps the aspect ratio while the area drops to the
                // budget. For example, with dim 4096, a 4096x4096 request has 16777216 pixels, so
                // scale = sqrt(11744051/16777216) ≈ 0.8367, giving about 3426x3426.
                val scale = Math.sqrt(maxPixels.toDouble() / imagePixels).toFloat()
                val newW = (cappedW * scale).toInt()
                val newH = (cappedH * scale).toInt()
                newW to newH
            } else {
                cappedW to cappedH
            }
            AppSession.reset()

            // get() blocks the calling thread, so this decoder must run off the main thread.
            // Passing -rotation means a rotation of 90 turns the bitmap 90 degrees
            // counterclockwise.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .downsample(options)
                        .disallowHardwareConfig()
                )
                .transform(RotateTransformation().apply { degrees = -rotation })
                .override(decodeW, decodeH)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        } catch (e: Exception) {
            // Any failure, including a Glide load error, returns null instead of propagating.
            null
        }
    }

    companion object {
        // Largest decoded edge and pixel budget, computed once
        @JvmField
        @Volatile
        var maxDimension = 0
        @JvmField
        @Volatile
        var maxPixels = 0L
    }
}
