/*
 * Tells the fragment's bottom actions whether the adapter holds only empty folders, and treats a
 * missing adapter as false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentUpdateMoveFolderViewStateClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mediaAdapter = fragment.mediaAdapter
        val onlyEmptyFolders = if (mediaAdapter == null) false else mediaAdapter.isEmptyFolderOnly()
        // Skipped silently when bottomActions is null, though the adapter check still runs first.
        fragment.bottomActions?.updateMoveFolderState(onlyEmptyFolders)
    }
}
