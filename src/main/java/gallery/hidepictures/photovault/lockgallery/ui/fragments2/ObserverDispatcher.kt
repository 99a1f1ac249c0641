package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import androidx.lifecycle.Observer
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryChangeAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import analytics.UsageTracker

/** PrivateListFragment 与 StoryPlayerActivity 共用的 observe 回调，按 kind 分派。 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val f = target
        // kind selects the target and payload type: 0 and 1 expect a PrivateListFragment with a
        // LockSnapshot or Boolean, any other value a StoryPlayerActivity with an ImageStory. A
        // mismatched cast throws.
        when (kind) {
            0 -> {
                val lockedItem = t as LockSnapshot?
                f as PrivateListFragment

                // A null item, a negative folderId, or the changed folder being the only selected
                // one triggers a full folder reload instead of a single-folder load.
                if (lockedItem == null || lockedItem.folderId < 0 ||
                    (f.selectedIds.size == 1 && f.selectedIds.contains(lockedItem.folderId))) {
                    f.exitSelectionMode()
                    f.swipeRefresh?.isRefreshing = true
                    f.loadFolders(false)
                } else {
                    val folderId = lockedItem.folderId
                    UsageTracker.trackDailyUsage()
                    f.viewModel!!.doMove(
                        folderId = folderId,
                        beans = f.folders,
                        selectedPathSet = f.selectedIds,
                        errorHandler = PrivateListStateHandler(f, 0),
                        callback = PrivateListRefreshAction(f, 1)
                    )
                }
            }
            1 -> {
                val needUpgrade = t as Boolean
                f as PrivateListFragment
                if (needUpgrade) {
                    // Only ever set to true here; a false value leaves the flag unchanged (the
                    // twin StoryChangeObserver sets the same pendingRefresh).
                    f.pendingRefresh = true
                }
            }
            else -> {
                val story = t as ImageStory?
                f as StoryPlayerActivity
                // Both the current story and the new one must be non-null or this throws.
                f.getViewModel().sendAction(StoryChangeAction(
                    f.story!!,
                    story!!
                ))
            }
        }
    }
}
