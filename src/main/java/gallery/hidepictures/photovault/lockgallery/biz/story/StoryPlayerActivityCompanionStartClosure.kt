/*
 * Runs in a coroutine, fetching the default music file first. It then starts StoryPlayerActivity
 * from the given context, with the image story serialized into the intent extras under
 * "imageStoryKey".
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStoryBean
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the default music, then opens the story player for the given story.
 */
internal class StoryPlayerActivityCompanionStartClosure(
    private val storyBean: StoryBean,
    private val context: Context,
    private val imageStory: ImageStoryBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This suspend call is awaited before the intent is built, so the player starts only after
        // it returns.
        StoryDefaultMusic.getDefaultMusicFile()
        val intent = Intent(context, StoryPlayerActivity::class.java).apply {
            val bundle = Bundle().apply {
                putSerializable("imageStoryKey", imageStory)
            }
            putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
