/*
 * Saves a story's edited cover from inside a coroutine, using the context and story given at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

internal class StoryFeatureManagerUpdateStoryCoverClosure2(
    private val context: Context,
    private val currentStory: ImageStory
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Writes currentStory as it is when invoke runs, so edits made after construction are
        // still saved.
        GalleryDatabase.getInstance(context).storyDao().saveStory(currentStory)
    }
}
