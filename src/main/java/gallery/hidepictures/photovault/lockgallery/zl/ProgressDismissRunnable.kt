/*
 * Dismisses the activity's progress dialog, if there is one, after a failed move.
 */
package gallery.hidepictures.photovault.lockgallery.zl

internal class ProgressDismissRunnable(val parent: MoveToBinCallback) : Runnable {
    override fun run() {
        parent.parent.activity.progressDialog?.dismiss()
    }
}
