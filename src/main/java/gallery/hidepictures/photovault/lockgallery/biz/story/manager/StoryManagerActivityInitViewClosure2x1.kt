/*
 * Copies the fragment's selected paths into the story's play list and opens the sort screen, whose
 * result comes back through storyResultLauncher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import kotlinx.coroutines.CoroutineScope

internal class StoryManagerActivityInitViewClosure2x1(
    private val activity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no content fragment, nothing happens.
        val checkList = activity.contentFragment?.getSelectedFilesPath() ?: return
        activity.currentStory?.playList = checkList.toMutableList()
        StorySortActivity.IntentLauncher.start(activity, activity.currentStory, activity.storyResultLauncher)
    }
}
