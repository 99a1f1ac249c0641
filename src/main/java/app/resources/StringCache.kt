package app.resources

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Strings read once from resources and kept by resource id, so later readers (the price labels
 * the app fills at start) get the text without going back to the resources. A string is read in
 * the app's current locale when it is loaded.
 */
object StringCache {

    private val cache = ConcurrentHashMap<Int, String>()

    /** The cached text for [id], or the resource read now when nothing is cached yet. */
    @JvmStatic
    fun load(id: Int, context: Context): String = cache[id] ?: context.getString(id)

    /** Keeps [value] as the text of [id], replacing an earlier one. */
    @JvmStatic
    fun store(context: Context, id: Int, value: String) {
        cache[id] = value
    }

    /** The cached text for [id], or null when none was stored. */
    @JvmStatic
    fun get(id: Int): String? = cache[id]
}
