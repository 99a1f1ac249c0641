package gallery.hidepictures.photovault.lockgallery.biz.story.player

import G3.b_2
import M3.e_2
import android.content.Context
import android.graphics.Bitmap
import app.tasks4.TextureHolder
import app.ui2.DispatchRunnable
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.text.a_2
import java.security.MessageDigest

class GpuFilterTransformation(context: Context, val filterName: String, val lutBitmap: Bitmap?) :
    e_2(0) {

    val appContext: Context = context.applicationContext

    /**
     * The cache key depends only on filterName, matching equals and hashCode; changing this string
     * changes every key.
     */
    override fun b(messageDigest: MessageDigest) {
        messageDigest.update(
            "FilterTransformation-$filterName-v1".toByteArray(a_2.b)
        )
    }

    override fun c(pool: b_2, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        // Works on a mutable ARGB_8888 copy, so toTransform is never altered and the copy is the
        // fallback result.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val context = appContext
        // An unknown filter name with no lutBitmap returns the unfiltered copy.
        val lut = lutBitmap ?: StoryLutLoader.loadLutByName(context, filterName)
        ?: return bitmap
        val textureHolder = TextureHolder().apply { setBitmap(lut) }
        var result: Bitmap? = null
        try {
            val gpuImage = GPUImage(context)
            gpuImage.d = textureHolder
            val renderer = gpuImage.b
            renderer.d(DispatchRunnable(renderer, 1, textureHolder, false))
            result =  gpuImage.b(bitmap, bitmap.width, bitmap.height)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (oom: OutOfMemoryError) {
            System.gc()
            oom.printStackTrace()
        }
        return result ?: bitmap
    }

    /**
     * Equality ignores lutBitmap: two instances with the same filterName are equal even with
     * different LUTs.
     */
    override fun equals(other: Any?): Boolean =
        other is GpuFilterTransformation && other.filterName == filterName

    override fun hashCode(): Int = "FilterTransformation-$filterName-v1".hashCode()
}
