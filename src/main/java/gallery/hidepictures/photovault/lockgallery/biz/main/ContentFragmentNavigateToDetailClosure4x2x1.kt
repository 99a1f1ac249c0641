/*
 * Asks the adapter to rebind the row at pos through notifyItemChanged, and does nothing when the
 * adapter is null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentNavigateToDetailClosure4x2x1(
    private val fragment: ContentFragment,
    private val pos: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mediaAdapter?.notifyItemChanged(pos)
    }
}
