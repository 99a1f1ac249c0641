/*
 * Loads the ready recommended stories, sets each one's title and subtitle, runs a follow-up block
 * on Dispatchers.IO, and then publishes the result through mutableFavorites. LoadEnd is set first,
 * then HomeListState with the list, or Empty when the list is empty.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取推荐（Favorites）智能相册列表，不为空时显示推荐列表，否则显示空状态
 */
internal class StoryViewModelGetStoryListClosure(
    private val context: Context,
    private val model: StoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val favoritesStoryList = PictureStoryManager.getAllReadyRecommendStories(context)
        favoritesStoryList.forEach {
            StoryTitleManager.getStoryTitleAndSubtitle(it)
        }
        // withContext suspends until the IO block finishes, so the state updates below happen only
        // after it completes.
        withContext(Dispatchers.IO, StoryViewModelGetStoryListClosure1x2(favoritesStoryList))

        // LoadEnd is assigned right before the final state, which then replaces it.
        model.mutableFavorites.value = StoryListState.LoadEnd
        if (favoritesStoryList.isNotEmpty()) {
            model.mutableFavorites.value = StoryListState.HomeListState(favoritesStoryList)
        } else {
            model.mutableFavorites.value = StoryListState.Empty
        }
    }
}
