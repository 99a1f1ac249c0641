/*
 * Moves its work onto the activity's UI thread. Construction runs an ActivityAction built from the
 * message and this holder. dismissDialog runs a DelayedAction built from this holder.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dispatch.ActivityAction
import app.dispatch6.DelayedAction

class ProgressDialog3(val activity: Activity, messageRes: Int) {
    var dialog: AlertDialog? = null

    init {
        activity.runOnUiThread(ActivityAction(messageRes, 1, this@ProgressDialog3))
    }

    fun dismissDialog() = activity.runOnUiThread(
        DelayedAction(this, 17)
    )
}
