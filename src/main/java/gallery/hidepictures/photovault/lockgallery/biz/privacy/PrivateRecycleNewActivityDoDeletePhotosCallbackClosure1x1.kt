/*
 * Runs after photos are deleted from the recycle bin, bringing the activity's in-memory state and
 * screen in line with the deletion. It drops the deleted ids from the activity's recycle map and
 * saves that map in the background. It then builds the new page list from a copy of the fragment's
 * current items, removing the selected ones or emptying it when everything was deleted. While
 * searching it also prunes the search results by path. Last, it reloads data, leaves selection
 * mode, shows the new list, closes the progress dialog, posts a recycle-bin change, shows a toast
 * and logs analytics.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import app.analytics.AnalyticsConstants
import bus.EventHub as EventCenter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import kotlinx.coroutines.CoroutineScope
import events.RecycleBinChangedEvent
import app.intent.ToastUtils

internal class PrivateRecycleNewActivityDoDeletePhotosCallbackClosure1x1(
    private val selectMediumIds: List<Long>,
    private val activity: PrivateRecycleNewActivity,
    private val isDeleteAll: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(selectMediumIds: List<Long>, activity: PrivateRecycleNewActivity, isDeleteAll: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(selectMediumIds, activity, isDeleteAll)

    override suspend fun invoke(scope: CoroutineScope) {
        val selectMediumIdsLen = selectMediumIds.size
        var index = 0

        while (index < selectMediumIdsLen) {
            val mediumId = selectMediumIds[index]
            // Ids not present in the map are skipped, so duplicate or already-removed ids cause no
            // change.
            if (activity.recycleBeans.containsKey(mediumId)) {
                activity.recycleBeans.remove(mediumId)
            }
            index++
        }

        PrivateFolderManager.persistFolderNamesInBackground(activity.recycleBeans)

        // Only an ArrayList of the current items is copied; anything else leaves no list
        val originalList = (activity.contentFragment?.currentItems() as? ArrayList<Any>)?.clone() as? ArrayList<Any>
        val resultList = originalList
        val selectItems = activity.contentFragment?.mediaAdapter?.getSelectedItems() ?: emptyList()

        if (!isDeleteAll) {
            resultList?.removeAll(selectItems.toSet())
        } else {
            resultList?.clear()
        }

        if (activity.isSearching) {
            val mediaItems = selectItems.filterIsInstance<MediaItem>().map {
                it.media.path
            }
            activity.mediaList.removeAll { mediaItems.contains(it.medium.path) }
        }

        val isNeedUpdate = !activity.isSearching
        activity.loadRecycleData(isNeedUpdate)
        activity.contentFragment?.exitSelectMode()
        // If the current items were not an ArrayList, resultList is null and the page is updated
        // with an empty list.
        activity.updatePageData((resultList ?: emptyList()) as List<MediaListItem>)
        activity.dismissProgressDialog()
        EventCenter.getInstance().post(RecycleBinChangedEvent())
        ToastUtils.show(activity, 2131886404, 0, true, true, false)
        AnalyticsConstants.onDeleteFinished()
    }
}
