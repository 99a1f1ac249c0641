/*
 * Opens the detail pager from a tapped medium in story-manager mode. The tapped path is the start,
 * the fragment's full media list is the pager content, and the current selection becomes the
 * story's play list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class StoryManagerActivityHandleFileClickClosure(
    private val medium: Medium,
    private val activity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startPath = medium.path
        val paths = activity.contentFragment?.getAllMedia()
        val startPaths = activity.contentFragment?.getSelectedFilesPath() ?: emptyList()
        // Throws if currentStory is null. With no content fragment, the play list becomes empty
        // while paths is null.
        activity.currentStory!!.playList = startPaths.toMutableList()
        val pageData = DetailPageData.StoryManagerData(activity.currentStory!!)
        ViewPagerActivity.startWithPageData(activity, startPath, pageData, paths, startPaths)
    }
}
