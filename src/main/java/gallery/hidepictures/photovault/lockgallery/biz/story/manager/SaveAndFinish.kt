/*
 * Returns storyResult to the calling activity under the "key_story_result" extra with RESULT_OK,
 * then closes this activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.app.Activity
import com.selvovan.room.bean.story.ImageStory

fun Activity.saveAndFinish(storyResult: ImageStory) {
    val intent = android.content.Intent().apply { putExtra("key_story_result", storyResult) }
    this.setResult(android.app.Activity.RESULT_OK, intent)
    this.finish()
}
