/*
 * Stories are pushed only when cancelMessaging returns true. The outcome of the push is then
 * stored under a preference key.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

suspend fun getRecommendStoryMain(recommendStory: List<ImageStory>, immediately: Boolean) {
    StoryNotificationManager.run {
        if (cancelMessaging()) {
            // pushDelayMessaging moves its network call to IO by itself.
            val result = withContext(Dispatchers.Main.immediate) {
                pushDelayMessaging(recommendStory, immediately)
            }
            PreferenceStore.put(result, "story_additional_send_notify")
        }
    }
}
