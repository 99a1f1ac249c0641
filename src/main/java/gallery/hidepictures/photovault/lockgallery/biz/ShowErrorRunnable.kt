/*
 * Reports a failed lock and ends it as a failure. With a message it shows an alert titled by the
 * same string resource id that the no-message toast uses. Without a message it shows that toast
 * instead. It then hands a RefRunnable for the progress-dialog reference to runOnUiThread and
 * calls callback(false). Run it on the UI thread, since it shows a dialog or toast.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper

import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import reftask.RefRunnable
import java.util.concurrent.atomic.AtomicReference

class ShowErrorRunnable(
    private val message: String?,
    private val helper: LockHelper,
    private val callback: (Boolean) -> Unit,
    private val dialogRef: AtomicReference<ProgressDialog2?>
) : Runnable {

    override fun run() {
        // 提示错误
        if (message != null) {
            AlertDialog.Builder(helper.activity, R.style.MyAlertDialogStyle)
                .setTitle(helper.activity.getString(2131886762))
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            ToastUtils.showToastIfAttached(2131886762, helper.activity)
        }

        // If run is already on the UI thread, runOnUiThread executes the RefRunnable at once, so
        // it finishes before callback(false) below.
        helper.activity.runOnUiThread(
            RefRunnable(dialogRef, 8)
        )

        // 回调失败
        callback.invoke(false)
    }
}
