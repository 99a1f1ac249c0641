/*
 * Builds the new path order from the activity's mediums list in its current order and saves it
 * with StoryFeatureManager.sortStory. It then returns the story as RESULT_OK under
 * key_story_result and finishes the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import java.util.ArrayList

/**
 * Persist sort order then finish.
 */
class StorySortActivityInitViewClosure3x1(
    private val activity: StorySortActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no story, nothing is saved, no result is set and the activity stays open.
        if (activity.story == null) {
            return
        }
        val orderedPaths: MutableList<String> = ArrayList()
        for (media in activity.mediums) {
            orderedPaths.add(media.path)
        }
        Logger2.log("sortList: $orderedPaths")

        // sortStory gets a fresh ArrayList copy of the ordered paths.
        StoryFeatureManager.sortStory(activity, activity.story!!, ArrayList(orderedPaths))
        val resultIntent = Intent()
        resultIntent.putExtra("key_story_result", activity.story!!)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
