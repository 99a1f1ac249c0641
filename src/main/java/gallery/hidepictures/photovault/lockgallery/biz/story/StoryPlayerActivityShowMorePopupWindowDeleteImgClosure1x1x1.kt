/*
 * Needs a non-null story on the activity, or the !! reads throw before anything is logged or
 * deleted; the toast and back navigation wait for the IO deletion to return.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.NPFog
import text.StringConcat
import app.intent.ToastUtils
import tracking.GaTracker

/**
 * Logs analytics, deletes the story on the IO dispatcher and leaves the player.
 */
internal class StoryPlayerActivityShowMorePopupWindowDeleteImgClosure1x1x1(
    internal val activity: StoryPlayerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val stry = activity.story!!
        // The event name joins "theme_delete_", the formatted story id key and "value" with no
        // separators.
        val event = StringConcat.concat("theme_delete_", StoryUtils.formatNumberKey(stry.storyId), "value")
        GaTracker.send("story_theme", "action", event, "SendGA: story_theme -> ", event)

        // Deletion is keyed by the story's row id, not by the storyId used in the event name.
        val id = activity.story!!.id
        withContext(Dispatchers.IO, StoryFeatureManagerDeleteStoryClosure2(activity, id))
        val string = activity.getString(NPFog.d(2126240091))
        ToastUtils.showToast(activity, string, 0, false, true, false, 0, false, 0, 246)
        activity.onBackPressed()
    }
}
