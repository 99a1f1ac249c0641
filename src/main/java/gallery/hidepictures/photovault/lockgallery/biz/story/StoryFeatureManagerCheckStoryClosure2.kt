/*
 * Works as a suspend function over a coroutine scope, which it ignores. It persists the outcome of
 * a story check through the story DAO: an empty material list removes the story row by its id, and
 * otherwise the story object is written back.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * 更新或删除数据库中的故事
 */
internal class StoryFeatureManagerCheckStoryClosure2(
    private val materialList: List<String>,
    private val context: Context,
    private val currentStory: ImageStory
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (materialList.isEmpty()) {
            // 没有素材时删除故事
            GalleryDatabase.getInstance(context).storyDao().deleteStory(currentStory.id)
        } else {
            // Any non-empty list, even a single path, keeps the story and saves the field values
            // the caller has already set on currentStory.
            GalleryDatabase.getInstance(context).storyDao().update(currentStory)
        }
    }
}
