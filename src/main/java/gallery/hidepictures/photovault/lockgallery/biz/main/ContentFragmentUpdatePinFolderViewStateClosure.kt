/*
 * Enables the pin action in the fragment's bottom actions only when the adapter reports an
 * unpinned folder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentUpdatePinFolderViewStateClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mediaAdapter = fragment.mediaAdapter
        // A null adapter counts as having no unpinned folder, so pin is disabled.
        val hasUnpinned = if (mediaAdapter == null) false else mediaAdapter.haveUnPinFolder()
        fragment.bottomActions?.setPinEnabled(hasUnpinned)
    }
}
