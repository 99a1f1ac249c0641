/*
 * Passes the number of locked files and the total to the activity's progress dialog, and does
 * nothing while no dialog exists.
 */
package gallery.hidepictures.photovault.lockgallery.zl

class LockProgressUiRunnable(private val owner: LockResultListener, private val successCount: Int, private val total: Int) : Runnable {
    override fun run() {
        val listener = owner.activity.lockProgressDialog
        if (listener != null) {
            listener.updateProgress(successCount, total)
        }
    }
}
