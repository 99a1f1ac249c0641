package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.NPFog
import app.intent.ToastUtils

/**
 * Updates the title and subtitle of a story and marks it as user-edited.
 * Saves the change on the IO dispatcher.
 */
internal class StoryPlayerActivityShowMorePopupWindowEditTitleClosure1x2x1(
    internal val activity: StoryPlayerActivity,
    internal val title: String,
    internal val subTitle: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val story = activity.story!!
        story.title = title
        story.subTitle = subTitle
        // Setting titleFromUser to 1 records that the title came from the user.
        story.setTitleFromUser(1)
        // Fields change in memory first, then the whole story object is saved on IO.
        withContext(Dispatchers.IO, StoryFeatureManagerRenameStoryClosure2(activity, story))
        val string = activity.getString(NPFog.d(2126240747))
        ToastUtils.showToast(activity, string, 0, false, true, false, 0, false, 0, 246)
    }
}

/** Saves an edited title and subtitle of the story [activity] plays (see the closure above). */
internal suspend fun CoroutineScope.editTitle(activity: StoryPlayerActivity, title: String, subTitle: String) =
    StoryPlayerActivityShowMorePopupWindowEditTitleClosure1x2x1(activity, title, subTitle).invoke(this)
