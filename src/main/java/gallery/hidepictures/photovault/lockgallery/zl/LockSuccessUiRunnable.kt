package gallery.hidepictures.photovault.lockgallery.zl

/**
 * Dismisses the lock progress dialog after a finished lock run, if one exists.
 */
class LockSuccessUiRunnable(private val owner: LockResultListener) : Runnable {
    override fun run() {
        val listener = owner.activity.lockProgressDialog
        if (listener != null) {
            listener.dismissDialog()
        }
    }
}
