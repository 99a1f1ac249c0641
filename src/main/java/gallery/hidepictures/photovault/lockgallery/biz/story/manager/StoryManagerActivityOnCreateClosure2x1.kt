/*
 * Suspending callback that re-checks the activity's current story with StoryFeatureManager and
 * refreshes the activity's data from that story only when the check returns true.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import kotlinx.coroutines.CoroutineScope

/**
 * 确认后更新当前数据
 */
internal class StoryManagerActivityOnCreateClosure2x1(
    private val storyManagerActivity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A false result leaves the screen and its data unchanged.
        if (StoryFeatureManager.checkStory(
                context = storyManagerActivity, story = storyManagerActivity.currentStory
            )
        ) {
            storyManagerActivity.refreshData(storyManagerActivity.currentStory!!)
        }
    }
}
