/*
 * Returns a story's subtitle; when subTitle is null it first runs a closure on the IO dispatcher,
 * then reads the field again.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StoryObtainSubTitleData {

    suspend fun obtainSubtitleStrategy(storyBean: ImageStory): String {
        if (storyBean.subTitle == null) {
            // withContext suspends the caller until the closure finishes, so the read below sees
            // any value it stored.
            withContext(Dispatchers.IO, StoryObtainSubTitleDataProcessSubtitleClosure2(storyBean))
        }
        // If subTitle is still null, an empty string is returned, so callers never get null.
        return storyBean.subTitle ?: ""
    }
}
