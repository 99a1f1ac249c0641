package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's font resources (res/font) and keeps each one once loaded, since the lists and
 * editors ask for the same few fonts over and over. A font that cannot be loaded (id 0, or a
 * resource that is missing or broken) gives [Typeface.DEFAULT], so that text still shows.
 */
object FontLoader {
    private const val TAG = "FontLoader"
    private val cache = SparseArray<Typeface>()

    @JvmStatic
    fun load(resId: Int, context: Context?): Typeface {
        if (resId == 0 || context == null) return Typeface.DEFAULT
        synchronized(cache) {
            cache.get(resId)?.let { return it }
        }
        val typeface = try {
            ResourcesCompat.getFont(context, resId)
        } catch (e: Resources.NotFoundException) {
            Log.w(TAG, "font $resId not found: ${e.message}")
            null
        } catch (e: RuntimeException) {
            Log.w(TAG, "font $resId failed to load: ${e.message}")
            null
        } ?: return Typeface.DEFAULT
        synchronized(cache) {
            cache.put(resId, typeface)
        }
        return typeface
    }

    /** Told when a font that was asked for in the background is ready. */
    interface FontCallback {
        fun onFontLoaded(typeface: Typeface?)
    }
}
