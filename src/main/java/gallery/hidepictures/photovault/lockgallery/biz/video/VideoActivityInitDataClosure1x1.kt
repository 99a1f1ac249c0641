/*
 * Applies each video state to the activity. On LoadedMedia it hands the built list to the content
 * fragment and sets txtNoImage from whether a real folder exists. It leaves selection mode when no
 * real folder is found, and stops the refresh spinner when needsRefresh is set. Idle is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.setGone
import gallery.hidepictures.photovault.lockgallery.biz.setVisible

internal class VideoActivityInitDataClosure1x1(
    private val activity: VideoActivity,
) : suspend (VideoState) -> Unit {
    override suspend fun invoke(state: VideoState) {
        when (state) {
            is VideoState.LoadedMedia -> {
                activity.contentFragment?.setData(
                    (activity.buildDirectoryList(state.data))
                )
                // A null state list falls back to what the fragment already holds.
                val directoryList = state.data ?: activity.contentFragment?.getListData()
                if (directoryList.isNullOrEmpty()) {
                    // An empty or missing list hides txtNoImage.
                    activity.viewBinding.txtNoImage.setGone()
                } else {
                    // Look for a real folder besides the recent-videos and recycle-bin entries
                    val notRecentDir = directoryList.find {
                        it is DirectoryItem &&
                            it.folderItem.path != "video_recent_default_path" && it.folderItem.path != "recycle_bin"
                    }
                    activity.viewBinding.txtNoImage.setVisible(notRecentDir != null)
                    // With only the two special entries present there is nothing real to select.
                    if (notRecentDir == null) {
                        activity.contentFragment?.exitSelectMode()
                    }
                }
                if (activity.needsRefresh) {
                    activity.viewBinding.swipeRefreshLayout.isRefreshing = false
                }
            }

            else -> {}
        }
    }
}
