/*
 * Fetches the recommended stories that are ready, packaged as a suspend function of a
 * CoroutineScope so a caller can run it inside a coroutine.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope

internal class StoryFeatureManagerStoryUpdateStoryListClosure1x1 : suspend (CoroutineScope) -> List<ImageStory> {

    override suspend fun invoke(scope: CoroutineScope): List<ImageStory> {
        // Takes the context from the app-wide provider, so nothing has to be captured when this
        // object is built.
        return PictureStoryManager.getAllReadyRecommendStories(App.AppContextProvider.getAppContext())
    }
}
