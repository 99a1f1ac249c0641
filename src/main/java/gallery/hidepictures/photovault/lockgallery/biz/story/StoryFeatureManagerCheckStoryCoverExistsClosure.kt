/*
 * Reports, as a suspend function taking an unused coroutine scope, whether the file named by the
 * story's cover path exists on disk when it is called.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class StoryFeatureManagerCheckStoryCoverExistsClosure(
    private val currentStory: ImageStory
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return File(currentStory.cover).exists()
    }
}
