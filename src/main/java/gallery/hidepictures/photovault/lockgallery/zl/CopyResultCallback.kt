/*
 * Takes the result of the permission check and starts CopyMoveFilesTask in the background only
 * when that result is true. The Uri argument is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.net.Uri

import gallery.hidepictures.photovault.lockgallery.commons.core.helpers.runInBackground

internal class CopyResultCallback(val parent: RootPathsUiRunnable) : (Boolean, Uri?) -> Unit {
    override fun invoke(p1: Boolean, p2: Uri?) {
        onCopyResult(p1, p2)
    }

    private fun onCopyResult(callback: Boolean, paths: Uri?) {
        if (callback) {
            runInBackground(CopyMoveFilesTask(this))
        }
    }
}
