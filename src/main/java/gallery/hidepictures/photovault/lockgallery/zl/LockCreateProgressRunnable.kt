/*
 * Creates the lock progress dialog and stores it on the activity so later updates can reach it.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import bg.LockProgressDialog

class LockCreateProgressRunnable(private val owner: LockResultListener) : Runnable {
    override fun run() {
        owner.activity.lockProgressDialog = LockProgressDialog(owner.activity)
    }
}
