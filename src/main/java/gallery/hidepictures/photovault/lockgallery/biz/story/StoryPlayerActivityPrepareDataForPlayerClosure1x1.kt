/*
 * Closes the player when the loaded story list is empty; otherwise sets the current story's
 * recommend status to 2 and starts playback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope

internal class StoryPlayerActivityPrepareDataForPlayerClosure1x1(
    internal val allStories: List<ImageStory>,
    internal val activity: StoryPlayerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (allStories.isEmpty()) {
            activity.finish()
        } else {
            // With no current story the status write is skipped, but playback still starts.
            activity.story?.recommendStatus = 2
            activity.startStoryPlayback()
        }
    }
}
