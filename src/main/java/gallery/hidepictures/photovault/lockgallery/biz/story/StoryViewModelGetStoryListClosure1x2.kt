package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import java.io.File
import kotlinx.coroutines.CoroutineScope

// Clears the cover of every story whose cover file no longer exists
class StoryViewModelGetStoryListClosure1x2(
    private val data: List<ImageStory>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (imageStory in data) {
            // A story with an empty cover path also gets an empty cover, since that file cannot
            // exist.
            val file = File(imageStory.cover)
            if (!file.exists()) {
                // The cover is changed in place, so every holder of this story sees the cleared
                // cover.
                imageStory.cover = ""
            }
        }
    }
}
