/*
 * Removes one story row from the database by its id, as a suspend function whose coroutine scope
 * argument is never used.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

class StoryFeatureManagerDeleteStoryClosure2(
    private val context: Context,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        GalleryDatabase.getInstance(context).storyDao().deleteStory(id)
    }
}
