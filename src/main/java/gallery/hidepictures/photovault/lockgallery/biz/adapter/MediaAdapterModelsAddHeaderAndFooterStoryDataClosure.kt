package gallery.hidepictures.photovault.lockgallery.biz.adapter

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Checks today's story against the database and its cover file, refreshing or clearing it,
 * and returns the story that was current before the check.
 */
internal class MediaAdapterModelsAddHeaderAndFooterStoryDataClosure : suspend (CoroutineScope) -> ImageStory? {

    override suspend fun invoke(scope: CoroutineScope): ImageStory? {

        // Captured before the check, so the caller receives the earlier story even when it gets
        // cleared or replaced below.
        var todayStory = StoryFeatureManager.todayStory
        if (todayStory == null) return null

        val context = App.AppUtils.getAppContext()
        val story = GalleryDatabase.getInstance(context).storyDao().getStoryById(todayStory.id)
        // A story whose row is gone or whose cover file is missing cannot be shown, so it is
        // dropped and the clear hook runs.
        if(story == null || !File(story.cover).exists()) {
            StoryFeatureManager.todayStory = null
            StoryFeatureManager.refreshTodayStory()
        }else{
            // Replaces the held story with the database row so later reads see its current fields.
            StoryFeatureManager.todayStory = story
        }
        return todayStory
    }
}
