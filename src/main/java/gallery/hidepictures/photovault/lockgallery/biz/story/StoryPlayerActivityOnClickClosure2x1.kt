/*
 * Loads the current story's row from the database and copies its filter name onto activity.story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the current story's filter name from the database.
 */
internal class StoryPlayerActivityOnClickClosure2x1(
    private val activity: StoryPlayerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null story makes the lookup use id 0 and turns the assignment below into a no-op. A
        // missing row falls back to an empty name.
        val bean = GalleryDatabase.getInstance(activity).storyDao().getStoryById(activity.story?.id ?: 0L)
        activity.story?.filterName = bean?.filterName ?: ""
    }
}
