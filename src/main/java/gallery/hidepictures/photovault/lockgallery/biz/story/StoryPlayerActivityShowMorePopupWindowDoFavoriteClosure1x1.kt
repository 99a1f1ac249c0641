package gallery.hidepictures.photovault.lockgallery.biz.story

import tracking.EventTracker
import kotlinx.coroutines.CoroutineScope
import prefs.PrefStore

/**
 * Toggles the favorite state of the current story.
 * The first like of a theme is logged only once, remembered in preferences.
 */
internal class StoryPlayerActivityShowMorePopupWindowDoFavoriteClosure1x1(
    internal val activity: StoryPlayerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Events are sent only when the story is not yet a favorite, so removing a favorite logs
        // nothing.
        if (activity.story!!.isFavorite == 0) {
            // User event: favorite action
            EventTracker.logEvent("story_play", "story_favorite_click_2")
            val numbers = StoryUtils.formatNumberKey(activity.story!!.storyId)
            EventTracker.logEvent("story_theme", "theme_like2_$numbers")

            val name = "theme_like$numbers"
            // The preference flag is set before posting, so theme_like_ is sent once per theme
            // while theme_like2_ is sent on every like.
            if (!PrefStore.getBoolean(name, false)) {
                PrefStore.put(true, name)
                EventTracker.logEvent("story_theme", "theme_like_$numbers")
            }
        }

        // Runs on both paths, so the same action likes or unlikes depending on the current state.
        StoryFeatureManager.toggleFavorite(activity, activity.story!!)
    }
}
