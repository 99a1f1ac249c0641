/*
 * Fetches every story that PictureStoryManager reports as ready to recommend, using the
 * application context from App.AppUtils rather than one passed in by the caller.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope

internal class StoryFeatureManagerGetTodayShowStoryStoryListClosure : suspend (CoroutineScope) -> List<ImageStory> {

    /**
     * The class has no constructor state, so each call simply returns what the manager yields at
     * that moment; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ImageStory> {
        return PictureStoryManager.getAllReadyRecommendStories(App.AppUtils.getAppContext())
    }
}
