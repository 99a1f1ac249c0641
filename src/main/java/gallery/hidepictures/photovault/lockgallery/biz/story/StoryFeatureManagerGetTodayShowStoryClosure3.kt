/*
 * Filters the shared list of today's stories, held in an AtomicReference, down to the stories
 * whose cover file exists on disk.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.concurrent.atomic.AtomicReference

internal class StoryFeatureManagerGetTodayShowStoryClosure3(
    private val todayStory: AtomicReference<List<ImageStory>?>
) : suspend (CoroutineScope) -> List<ImageStory> {

    /**
     * The reference must already hold a list when this runs, because a null value makes the !!
     * throw a NullPointerException.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ImageStory> = todayStory.get()!!.filter { story ->
        File(story.cover).exists()
    }
}
