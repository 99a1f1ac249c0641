/*
 * Coroutine body that deletes the file at path from the story currently shown by the activity. It
 * casts pageData to StoryManagerData, so it must only run when the page holds a story, or the cast
 * throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import kotlinx.coroutines.CoroutineScope

internal class ViewPagerActivityHandleDeleteStoryClosure3(
    private val activity: ViewPagerActivity,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val story = (activity.pageData as DetailPageData.StoryManagerData).story
        StoryFeatureManager.deleteStoryFile(story, path)
    }
}
