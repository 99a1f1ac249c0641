/*
 * Receives the result of the story edit screen and, on RESULT_OK, forwards the returned story to
 * the view model as a change from the player's current story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.selvovan.room.bean.story.ImageStory

class StoryEditResultCallback(val activity: StoryPlayerActivity): ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val story =
                    result.data?.getSerializableExtra("key_story_result") as? ImageStory
                // A missing extra, or one that is not an ImageStory, closes the player. Results
                // other than RESULT_OK are ignored, and a null current story throws at the !!.
                if (story != null) {
                    activity.getViewModel().sendAction(StoryChangeAction(activity.story!!, story))
                } else {
                    activity.finish()
                }
            }
        }
    }
}
