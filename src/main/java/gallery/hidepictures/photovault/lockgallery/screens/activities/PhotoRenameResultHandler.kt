/*
 * Serves two callbacks chosen by kind. Kind 0 is a click on a text view and calls the activity's
 * onRestoreClick. Any other kind receives a Boolean rename result and logs a save or cancel
 * analytics event.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import androidx.appcompat.widget.AppCompatTextView
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.player.PlayerBundleHelper

class PhotoRenameResultHandler(
    val activity: ViewPagerActivity,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        // Every kind other than 0 falls to the else branch, where p must be a Boolean or the cast
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val view = p as AppCompatTextView
                val i = ViewPagerActivity.DEFAULT_INDEX
                activity.onRestoreClick()
                return Unit
            }
            else -> {
                val saved = p as Boolean
                val i = ViewPagerActivity.DEFAULT_INDEX
                // True logs the save event and false logs the cancel event. Both are logged only
                // for a PhotoFragment page outside recycle-bin and private modes, so video pages
                // and private items log nothing.
                if (saved) {
                    val model = activity.viewModel
                    val k = activity.currentFragment
                    val isPvt = activity.isPrivate
                    val inRecycle = activity.isRecycleBinMode()
                    if (k is PhotoFragment && !inRecycle && !isPvt) {
                        PlayerBundleHelper.logAndSend("photo_more", "action", "photo_rename_save")
                    }
                } else {
                    val model = activity.viewModel
                    val k = activity.currentFragment
                    val isPvt = activity.isPrivate
                    val inRecycle = activity.isRecycleBinMode()
                    if (k is PhotoFragment && !inRecycle && !isPvt) {
                        PlayerBundleHelper.logAndSend("photo_more", "action", "photo_rename_cancel")
                    }
                }
                return Unit
            }
        }
    }
}
