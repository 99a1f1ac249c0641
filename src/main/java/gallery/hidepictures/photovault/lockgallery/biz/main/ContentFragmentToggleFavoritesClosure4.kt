/*
 * Sets favorite to add on the media selected in the fragment's adapter, ends select mode, queues a
 * toast, saves the media on the IO dispatcher, then reloads. It returns early unless the activity
 * is a BaseSimpleActivity and an adapter and selection exist.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContentFragmentToggleFavoritesClosure4(
    private val fragment: ContentFragment,
    private val add: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ContentFragment, add: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment, add)
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.activity !is BaseSimpleActivity) {
            return
        }
        val mediaAdapter = fragment.mediaAdapter ?: return
        val selected = mediaAdapter.getSelectedFiles() ?: return
        val media = selected.map { it.media }
        for (medium in media) {
            medium.isFavorite = add
        }
        // Select mode ends before the save, so the UI changes without waiting for IO.
        fragment.exitSelectMode()
        fragment.activity?.let { TaskHelper.enqueueToast(it) }
        // Persist the changed media off the main thread
        withContext(Dispatchers.IO) {
            MediaDataProvider.updateMedia(media)
        }
        // Reload waits until updateMedia has returned on the IO dispatcher.
        fragment.reload()
    }
}
