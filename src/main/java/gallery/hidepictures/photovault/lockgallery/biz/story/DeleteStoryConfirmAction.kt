/*
 * Handles a confirm dialog's answer. On confirm it launches the delete closure in the activity's
 * lifecycle scope, which ties the coroutine to that activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteStoryConfirmAction(val activity : StoryPlayerActivity) : (Boolean, Dialog) -> Boolean {
    override fun invoke(confirm : Boolean, dialog : Dialog) : Boolean {
        if (confirm) {
            activity.lifecycleScope.launch(block = StoryPlayerActivityShowMorePopupWindowDeleteImgClosure1x1x1(activity))
        }
        // Returns false on both paths, whatever the answer.
        return false
    }
}
