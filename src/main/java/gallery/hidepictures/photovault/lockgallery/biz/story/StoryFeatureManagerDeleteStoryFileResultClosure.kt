/*
 * Removes a single path from a story's materials through StoryMaterialCleaner and returns that
 * same story instance, so the caller continues with it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryMaterialCleaner
import kotlinx.coroutines.CoroutineScope

internal class StoryFeatureManagerDeleteStoryFileResultClosure(
    private val story: ImageStory,
    private val path: String
) : suspend (CoroutineScope) -> ImageStory {

    override suspend fun invoke(scope: CoroutineScope): ImageStory {
        StoryMaterialCleaner.removePaths(story, setOf(path), false)
        // Returns the input object itself, so the caller receives whatever state removePaths left
        // on it.
        return story
    }
}
