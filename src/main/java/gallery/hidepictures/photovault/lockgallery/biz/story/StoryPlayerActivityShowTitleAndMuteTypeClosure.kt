/*
 * Stores the given random value in the current story's database row through the story DAO, keyed
 * by its id; the story must be non-null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

internal class StoryPlayerActivityShowTitleAndMuteTypeClosure(
    internal val activity: StoryPlayerActivity,
    internal val random: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = GalleryDatabase.getInstance(activity).storyDao()
        val id = activity.story!!.id
        dao.updateStoryField(random, id)
    }
}
