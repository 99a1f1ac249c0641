/*
 * Writes the given story back to the database through the story DAO's update, so any field edits
 * must be made on the object before it is invoked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

class StoryFeatureManagerRenameStoryClosure2(
    private val context: Context,
    private val story: ImageStory
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is unused, and only the context and story supplied to the constructor
     * affect the result.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        GalleryDatabase.getInstance(context).storyDao().update(story)
    }
}
