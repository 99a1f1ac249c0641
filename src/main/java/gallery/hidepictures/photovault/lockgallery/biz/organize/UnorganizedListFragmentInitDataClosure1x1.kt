package gallery.hidepictures.photovault.lockgallery.biz.organize

import gallery.hidepictures.photovault.lockgallery.biz.adapter.toMediaItem
import kotlinx.coroutines.CoroutineScope

// Hands the observed pictures over to the content fragment as its grid's media rows
internal class UnorganizedListFragmentInitDataClosure1x1(
    private val fragment: UnorganizedListFragment,
    private val list: List<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Throws if the observed list is null, but does nothing if the content fragment is not yet
     * set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.contentFragment?.setModels(list!!.map { (it as ImageBean).imageBean.toMediaItem(true) })
    }
}
