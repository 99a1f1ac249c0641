/*
 * Sets the dialog to the shared count divided by two using integer division, so a count of 3 shows
 * 1.
 */
package gallery.hidepictures.photovault.lockgallery.zl

internal class ProgressUpdateRunnable(val parent: MoveToBinCallback) : Runnable {
    override fun run() {
        parent.parent.activity.progressDialog?.update(parent.progress.get()!! / 2, parent.items.size)

    }
}
