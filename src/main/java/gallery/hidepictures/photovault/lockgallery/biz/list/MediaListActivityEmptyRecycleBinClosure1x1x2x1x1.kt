/*
 * Coroutine block that resets the activity to an empty list. It passes a fresh empty list to
 * initHashCode, gives the content fragment no models in the current view mode, then rebuilds the
 * options menu.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList

internal class MediaListActivityEmptyRecycleBinClosure1x1x2x1x1(private val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val emptyRecycleBin = ArrayList<Any>()
        activity.initHashCode(emptyRecycleBin)
        activity.contentFragment?.setModels(emptyList(), activity.viewMode)
        // Invalidated after the models change, so the recreated menu is built against the empty
        // list.
        activity.invalidateOptionsMenu()
    }
}
