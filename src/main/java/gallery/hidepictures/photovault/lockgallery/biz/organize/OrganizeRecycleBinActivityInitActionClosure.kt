/*
 * Suspending initial load for the recycle bin screen. It reads the bin's media through
 * MediaDataProvider, turns on selection mode in the fragment's adapter, then gives the list to the
 * fragment as its models. Each fragment step is skipped silently when the fragment or adapter is
 * null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope

class OrganizeRecycleBinActivityInitActionClosure(
    private val activity: OrganizeRecycleBinActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: OrganizeRecycleBinActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val list = MediaDataProvider.loadRecycleBinMedia(activity)
        activity.contentFragment?.mediaAdapter?.setSelectionMode(true)
        activity.contentFragment?.setModels(list as List<Any>)
    }
}
