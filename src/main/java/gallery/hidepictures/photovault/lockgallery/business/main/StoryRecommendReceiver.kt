/*
 * Listens for one specific broadcast action and, when it arrives, triggers a story update through
 * StoryFeatureManager. Any other action or a null intent is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager

class StoryRecommendReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.lanbetec.photo.component.story.daily.recommend") {
            StoryFeatureManager.storyUpdate()
        }
    }
}
