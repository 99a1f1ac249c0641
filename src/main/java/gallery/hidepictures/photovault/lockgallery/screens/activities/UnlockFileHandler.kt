/*
 * Serves two callbacks by kind. Kind 0 handles the unlock button click by logging analytics and
 * starting unlockFileV2 for the current medium. Any other kind receives a folder path and appends
 * it to the options list.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.unlockFileV2
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.events.Analytics
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.gallery.model.FolderItem
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper

class UnlockFileHandler(
    val activity: ViewPagerActivity,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val view = p as LinearLayout
                val i = ViewPagerActivity.DEFAULT_INDEX
                Analytics.ensureInit()
                val model = activity.viewModel
                val k = activity.currentFragment
                val isPvt = activity.isPrivate
                val inRecycle = activity.isRecycleBinMode()
                // This event fires only for private photos outside recycle-bin mode, which is the
                // reverse of the private check used by the lock handler.
                if (k is PhotoFragment && !inRecycle && isPvt) PlayerBundleHelper.logAndSend("private_photo", "action", "pvtphoto_unlock_click")
                activity.logPrivateVideoEvent("privideo_detail_unlock")
                val m = activity.currentMedium
                // Nothing starts when there is no current medium or the activity is finishing. The
                // unlock runs in lifecycleScope and is cancelled with the activity.
                if (m != null && !activity.isFinishing) activity.lifecycleScope.launch { activity.unlockFileV2(m) }
                return Unit
            }
            else -> {
                val path = p as String
                val i = ViewPagerActivity.DEFAULT_INDEX
                // The !! calls need optionItems, optionsAdapter and optionsDialog to be set,
                // meaning the options dialog is open. The old selection is cleared before the new
                // entry, created with a true flag, is appended.
                activity.optionItems!![activity.optionsAdapter!!.selectedIndex].selected = false
                activity.optionItems!!.add(FolderItem(path, true))
                // notifyDataSetChanged rebinds every row, so both the cleared and the new entry
                // are redrawn before the dialog relayouts.
                activity.optionsAdapter!!.notifyDataSetChanged()
                activity.optionItems!!.size
                activity.optionsDialog!!.refreshLayout()
                return Unit
            }
        }
    }
}
