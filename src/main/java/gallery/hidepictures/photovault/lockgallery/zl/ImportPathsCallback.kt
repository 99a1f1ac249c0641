/*
 * Receives the paths chosen in the dialog, creates a ProgressCounter sized to their count, and
 * starts ImportTask in the background.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.commons.core.dialogs.ProgressCounter
import gallery.hidepictures.photovault.lockgallery.commons.core.helpers.runInBackground

internal class ImportPathsCallback(val parent: ImportClickListener) : (ArrayList<String>) -> Unit {
    override fun invoke(paths: ArrayList<String>) {
        onPathsSelected(paths)
    }

    private fun onPathsSelected(paths: ArrayList<String>) {
        // The counter is created here but only started later by RootPathsUiRunnable. Its total is
        // the number of chosen paths.
        val progressCounter = ProgressCounter(parent.activity, paths.size)
        // This pairs with ImportClickListener, which set the flag before the chooser opened.
        if (parent.activity.isPrivateMode) App.isPickingFiles = false
        runInBackground(ImportTask(this, paths, progressCounter))
    }
}
