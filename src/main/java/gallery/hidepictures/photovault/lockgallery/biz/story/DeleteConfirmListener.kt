/*
 * Handles the answer from a delete confirmation dialog: a confirm launches the delete work in the
 * player activity's lifecycle scope, and either answer returns false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val activity: StoryPlayerActivity) : (Boolean, Dialog) -> Boolean {
    override fun invoke(confirmed: Boolean, dialog: Dialog): Boolean {
        if(confirmed) {
            activity.lifecycleScope.launch(block = StoryPlayerActivityShowMorePopupWindowDeleteImgClosure1x1x1(activity))
        }
        return false
    }
}
