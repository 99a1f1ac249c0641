/*
 * A Glide bitmap transformation that recolors an image through a color lookup table using
 * GPUImage. It uses the LUT bitmap it was given, or else loads one by filter name, and it returns
 * the unfiltered copy when neither exists. Failures during filtering are printed and rethrown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class StoryBitmapTransform(val context: Context, val filterName: String, val lut: Bitmap?) :
    BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key depends only on filterName, so transforms with the same name but different
        // LUT bitmaps share cached results.
        messageDigest.update("FilterTransformation-${filterName}-v1".toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Filtering works on a mutable ARGB_8888 copy, and this copy is also the result when no
        // LUT is found.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)

        // The LUT passed in takes priority over the one loaded by name; if both are missing, the
        // copy is returned without filtering.
        val loadLut = lut ?: LutLibrary.loadLutBitmap(context, filterName) ?: return bitmap
        val lutFilter = GPUImageLookupFilter().apply { setBitmap(loadLut) }
        var resultBitmap: Bitmap? = null
        try {
            GPUImage(context).apply {
                setFilter(lutFilter)
                resultBitmap = getBitmapWithFilterApplied(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } catch (e: OutOfMemoryError) {
            // Asks for a garbage collection before rethrowing, so memory may be freed for later
            // loads.
            System.gc()
            e.printStackTrace()
            throw e
        }

        // An exception or OutOfMemoryError while filtering is rethrown, so no unfiltered copy is cached under this key.
        return resultBitmap ?: bitmap
    }
}
