/*
 * Returns, as a suspend function taking a coroutine scope, the recommended stories that the
 * picture story manager reports as ready, looked up with the application-wide context.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope

internal class MediaAdapterModelsAddHeaderAndFooterStoryDataListStoryClosure : suspend (CoroutineScope) -> List<ImageStory> {

    override suspend fun invoke(scope: CoroutineScope): List<ImageStory> {
        return PictureStoryManager.getAllReadyRecommendStories(App.AppUtils.getAppContext())
    }
}
