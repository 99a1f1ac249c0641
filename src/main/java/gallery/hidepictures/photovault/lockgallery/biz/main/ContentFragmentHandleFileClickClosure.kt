/*
 * Handles a tap on a medium. It checks on the IO dispatcher whether the path is broken, then
 * either shows a centered error toast or opens the detail view for the medium.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.intent.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.ActivityStack

class ContentFragmentHandleFileClickClosure(
    private val fragment: ContentFragment,
    private val medium: Medium,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs off the main thread, and the result comes back to the caller's context
        // before any UI work.
        val isBroken = withContext(Dispatchers.IO) {
            // No toast from the helper: the broken case shows its own toast below.
            with(BrokenFileHelper) { path.markBrokenFile(false) }
        }

        if (isBroken) {
            // The toast needs the top activity. If there is none, a broken file gives no feedback
            // at all.
            ActivityStack.getTopActivity()?.let { ToastUtils.showCenteredToast(R.string.media_error, it) }
        } else {
            fragment.navigateToDetail(medium)
        }
    }
}
