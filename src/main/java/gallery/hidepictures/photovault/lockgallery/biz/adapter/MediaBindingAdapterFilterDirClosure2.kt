/*
 * Suspendable callback that computes a filtered copy of the adapter's items and leaves the adapter
 * unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import kotlinx.coroutines.CoroutineScope
import app.events.ErrorLogger

internal class MediaBindingAdapterFilterDirClosure2(
    private val adapter: MediaBindingAdapter,
    private val filterDirPath: Set<String>
) : suspend (CoroutineScope) -> List<Any>? {

    // Drops the directories whose path is in filterDirPath, keeps everything else
    override suspend fun invoke(scope: CoroutineScope): List<Any>? = try {
        // Gives null when the adapter has no items; non-directory items always pass.
        adapter.items?.toMutableList()?.filter { it !is DirectoryModel || !filterDirPath.contains(it.directory.path) }
    } catch (e: Exception) {
        ErrorLogger.log(e)
        // A failure is logged and yields an empty list, not null.
        emptyList()
    }
}
