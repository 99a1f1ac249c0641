package app.fonts

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's font resources, keeping each loaded Typeface so a font is read once. A font
 * that cannot be loaded gives the default typeface.
 */
object FontLoader {

    /** Told when a font asked for with [loadAsync] is ready. */
    interface FontCallback {
        fun onFontLoaded(typeface: Typeface?)

        fun onTypefaceReady(typeface: Typeface) = onFontLoaded(typeface)
    }

    private val cache = SparseArray<Typeface>()

    @JvmStatic
    fun load(fontResId: Int, context: Context): Typeface {
        synchronized(cache) { cache.get(fontResId)?.let { return it } }
        val typeface = try {
            ResourcesCompat.getFont(context, fontResId)
        } catch (e: Exception) {
            null
        } ?: return Typeface.DEFAULT
        synchronized(cache) { cache.put(fontResId, typeface) }
        return typeface
    }

    /** Loads the font on a background thread and hands it to [callback] on the main thread. */
    @JvmStatic
    fun loadAsync(fontResId: Int, context: Context, callback: FontCallback) {
        val appContext = context.applicationContext
        Thread {
            val typeface = load(fontResId, appContext)
            Handler(Looper.getMainLooper()).post { callback.onFontLoaded(typeface) }
        }.start()
    }
}
