package gallery.hidepictures.photovault.lockgallery.biz.organize

import kotlinx.coroutines.CoroutineScope

// Hands the observed list over to the content fragment
internal class UnorganizedListFragmentInitDataClosure1x1(
    private val fragment: UnorganizedListFragment,
    private val list: List<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Throws if the observed list is null, but does nothing if the content fragment is not yet
     * set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.contentFragment?.setModels(list!!.filterNotNull())
    }
}
