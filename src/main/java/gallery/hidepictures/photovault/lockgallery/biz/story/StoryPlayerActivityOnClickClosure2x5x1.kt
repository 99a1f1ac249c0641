package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the chosen lut's filter name to the current story and stores it in the database.
 */
internal class StoryPlayerActivityOnClickClosure2x5x1(
    private val activity: StoryPlayerActivity,
    private val lut: StoryLut
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // With no current story nothing is changed or stored, and null is returned.
        return activity.story?.let { s ->
            s.filterName = lut.name
            // The in-memory name is set first, so the screen shows the new filter even before the
            // database write finishes.
            GalleryDatabase.getInstance(activity)
                .storyDao().updateFilterName(s.id, lut.name)
        }
    }
}
