/*
 * Runs after items are restored from the recycle bin and updates the screen to match. It copies
 * the fragment's current items and removes the selected ones, or empties the copy when the
 * activity is restoring everything. While searching it also prunes matching paths from the search
 * results. It then leaves selection mode, shows the new list, closes the progress dialog, reloads
 * data, posts a recycle-bin change event, logs a restore-all event when applicable and shows a
 * toast.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import bus.EventHub as EventCenter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import kotlinx.coroutines.CoroutineScope
import events.RecycleBinChangedEvent
import app.player.PlayerBundleHelper
import app.intent.ToastUtils

internal class PrivateRecycleNewActivityRestoreListenerOnDealSuccessClosure1x1(
    private val activity: PrivateRecycleNewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only an ArrayList of the current items is copied; anything else leaves no list
        val originalList = (activity.contentFragment?.currentItems() as? ArrayList<Any>)?.clone() as? ArrayList<Any>
        val resultList = originalList
        val selectItems = activity.contentFragment?.mediaAdapter?.getSelectedItems() ?: emptyList()

        // isRestoring selects the clear-all path here and also gates the restore-all event below.
        if (!activity.isRestoring) {
            resultList?.removeAll(selectItems.toSet())
        } else {
            resultList?.clear()
        }

        if (activity.isSearching) {
            val mediaItems = selectItems.filterIsInstance<MediaItem>().map {
                it.media.path
            }
            activity.mediaList.removeAll { it.medium.path in mediaItems }
        }

        activity.contentFragment?.exitSelectMode()
        activity.updatePageData((resultList ?: emptyList()) as List<MediaListItem>)
        activity.dismissProgressDialog()
        val isNeedUpdate = !activity.isSearching
        activity.loadRecycleData(isNeedUpdate)
        EventCenter.getInstance().post(RecycleBinChangedEvent(true))
        if (activity.isRestoring) {
            PlayerBundleHelper.logEvent(
                "pritrash",
                "action",
                "pritrash_more_restoreall_ok",
                "SendGA: pritrash -> pritrash_more_restoreall_ok"
            )
        }
        ToastUtils.show(activity, 2131887258, 0, true, true, false)
    }
}
