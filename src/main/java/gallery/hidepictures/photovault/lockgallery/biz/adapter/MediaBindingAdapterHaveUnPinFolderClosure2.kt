/*
 * Suspendable check of whether the current selection includes any folder missing from the
 * database's pinned-folder list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope

internal class MediaBindingAdapterHaveUnPinFolderClosure2(
    private val adapter: MediaBindingAdapter
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // With no attached RecyclerView there is no context, so the answer defaults to true.
        val context = adapter.recyclerView?.context ?: return true
        val pinDbEntities = MediaDatabase.getInstance(context).getPinnedFolders()

        return adapter.getSelectedDirs().firstOrNull { !pinDbEntities.contains(it.directory.path) } != null
    }
}
