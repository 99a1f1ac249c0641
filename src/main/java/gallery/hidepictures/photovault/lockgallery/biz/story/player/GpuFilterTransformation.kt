/*
 * Applies a colour lookup table to images loaded through Glide by running a GPUImage lookup filter
 * over a copy of the source bitmap. The table comes from the constructor or, when that is null, is
 * looked up by filterName. The cache key, equals and hashCode all derive from filterName alone, so
 * Glide treats two instances with the same name as one transformation whatever bitmap they carry.
 * These three must change together.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import java.security.MessageDigest

class GpuFilterTransformation(context: Context, val filterName: String, val lutBitmap: Bitmap?) :
    BitmapTransformation() {

    /**
     * Keeps the application context instead of the one passed in, so an Activity given to the
     * constructor is not held by this object.
     */
    val appContext: Context = context.applicationContext

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "FilterTransformation-$filterName-v1".toByteArray(Charsets.UTF_8)
        )
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        // Works on a mutable ARGB_8888 copy and ignores width and height, so the output keeps the
        // source's size. Every failure path returns this copy unfiltered.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val context = appContext
        // With no table bitmap from either source, the copy is returned without filtering.
        val lut = lutBitmap ?: LutLibrary.loadLutBitmap(context, filterName)
        ?: return bitmap
        val textureHolder = GPUImageLookupFilter().apply { setBitmap(lut) }
        var result: Bitmap? = null
        try {
            val gpuImage = GPUImage(context)
            gpuImage.setFilter(textureHolder)
            result =  gpuImage.getBitmapWithFilterApplied(bitmap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (oom: OutOfMemoryError) {
            System.gc()
            oom.printStackTrace()
        }
        return result ?: bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is GpuFilterTransformation && other.filterName == filterName

    override fun hashCode(): Int = "FilterTransformation-$filterName-v1".hashCode()
}
