/*
 * Shares the paths of the selected files. A single path goes to revealPath, and two or more paths
 * go to shareFiles, both with the fragment's activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import kotlinx.coroutines.CoroutineScope
import share.revealPath
import share.shareFiles

internal class ContentFragmentHandleShareFileClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedMediums = fragment.mediaAdapter?.getSelectedFiles() ?: return
        val paths = selectedMediums.map {
            it.media.path
        }
        // A null adapter or an empty selection returns before requireActivity is reached.
        if (paths.isEmpty()) return
        if (paths.size == 1) {
            paths.firstOrNull()?.let { path ->
                revealPath(fragment.requireActivity(), path)
            }
        } else if (paths.size > 1) {
            shareFiles(fragment.requireActivity(), paths)
        }
    }
}
