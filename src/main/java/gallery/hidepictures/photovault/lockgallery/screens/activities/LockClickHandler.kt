/*
 * Handles a click on the viewer's lock control. It logs a video-detail lock event, and it logs a
 * photo lock click only for a PhotoFragment page that is outside recycle-bin and private modes. It
 * then opens the lock dialog through a coroutine.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityShowLockDialogClosure
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.events.Analytics
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper

class LockClickHandler(
    val activity: ViewPagerActivity,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        val view = p as LinearLayout
        val i = ViewPagerActivity.DEFAULT_INDEX
        Analytics.ensureInit()
        val a = activity
        a.logVideoDetailEvent("video_detail_lock")
        val model = a.viewModel
        val k = a.currentFragment
        val isPvt = a.isPrivate
        val inRecycle = a.isRecycleBinMode()
        // Video pages, private items and recycle-bin views skip this photo event.
        if (k is PhotoFragment && !inRecycle && !isPvt) PlayerBundleHelper.logAndSend("photo", "action", "photo_lock_click")
        // The closure runs in the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        a.lifecycleScope.launch(block = ViewPagerActivityShowLockDialogClosure(a))
        return Unit
    }
}
