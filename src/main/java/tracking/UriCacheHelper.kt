package tracking

import android.net.Uri
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The tree and document URIs the app holds a persisted permission for. App fills [uriCache] from
 * the content resolver at start; screens that take or give up a permission keep it current.
 */
object UriCacheHelper {
    @JvmField
    val uriCache: MutableSet<String> = CopyOnWriteArraySet()

    @JvmStatic
    fun hasPermission(uri: Uri?): Boolean = uri != null && uriCache.contains(uri.toString())

    @JvmStatic
    fun add(uri: Uri) {
        uriCache.add(uri.toString())
    }

    @JvmStatic
    fun remove(uri: Uri) {
        uriCache.remove(uri.toString())
    }
}
