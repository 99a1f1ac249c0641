/*
 * After the whole lock run fails, dismisses the activity's lock progress dialog, if one exists.
 */
package gallery.hidepictures.photovault.lockgallery.zl

class LockFailureUiRunnable(private val owner: LockResultListener) : Runnable {
    override fun run() {
        val listener = owner.activity.lockProgressDialog
        if (listener != null) {
            listener.dismissDialog()
        }
    }
}
