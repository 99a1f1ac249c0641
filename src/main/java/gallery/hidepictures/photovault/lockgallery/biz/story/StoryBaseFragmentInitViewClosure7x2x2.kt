/*
 * A suspend block that flips a story's favorite state and stores the result on the item. When the
 * story became a favorite, it logs a favorite click and theme-like events; theme_like_ fires only
 * once, guarded by a persistent PrefStore flag. The UI is then refreshed in one of two ways:
 * StoryAllFragment rebinds just that row with the positionKey payload, while any other fragment
 * asks the view model to reload the favorite list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import app.events.Analytics
import kotlinx.coroutines.CoroutineScope
import app.list.ItemAdapter
import prefs.PrefStore

internal class StoryBaseFragmentInitViewClosure7x2x2(
    private val fragment: StoryBaseFragment,
    private val item: ImageStory,
    private val itemAdapter: ItemAdapter,
    private val holder: ItemAdapter.AdapterBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val favorite = StoryFeatureManager.toggleFavorite(fragment.requireContext(), item)
        item.isFavorite = favorite
        // Events are logged only when the new state is 1, that is, the story was just favorited;
        // un-favoriting logs nothing.
        if(favorite == 1) {
            Analytics.logEvent("story_play", "story_favorite_click_1")

            val themeNumber = StoryUtils.formatNumberKey(item.storyId)
            var key = "theme_like2_$themeNumber"
            Analytics.logEvent("story_theme", key)

            val customConfigKey = "theme_like$themeNumber"
            if (!PrefStore.getBoolean(customConfigKey, false)) {
                PrefStore.putBoolean(true, customConfigKey)

                key = "theme_like_$themeNumber"
                Analytics.logEvent("story_theme", key)
            }
        }

        // Only StoryAllFragment updates in place; other fragments rebuild their list through
        // getStoryFavoriteList.
        if(fragment is StoryAllFragment) {
            itemAdapter.notifyItemChanged(holder.modelPosition, fragment.positionKey)
        } else {
            fragment.viewModel.getStoryFavoriteList(fragment.requireContext())
        }
    }
}
