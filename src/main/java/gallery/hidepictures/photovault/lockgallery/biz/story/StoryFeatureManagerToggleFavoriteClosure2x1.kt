/*
 * Sets a story's favorite flag from inside a coroutine, using the context, story and flag given at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

internal class StoryFeatureManagerToggleFavoriteClosure2x1(
    private val context: Context,
    private val story: ImageStory,
    private val isFavorite: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only story.id is read, so the row is matched by id; the flag goes in with the current
        // time in milliseconds.
        GalleryDatabase.getInstance(context).storyDao().updateStoryTimes(isFavorite, System.currentTimeMillis(), story.id)
    }
}
