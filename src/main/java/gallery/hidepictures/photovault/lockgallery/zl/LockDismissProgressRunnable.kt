/*
 * After a single file fails, dismisses the activity's lock progress dialog, if one exists.
 */
package gallery.hidepictures.photovault.lockgallery.zl

class LockDismissProgressRunnable(private val owner: LockResultListener) : Runnable {
    override fun run() {
        val listener = owner.activity.lockProgressDialog
        if (listener != null) {
            listener.dismissDialog()
        }
    }
}
