/*
 * On the UI thread, starts the import's progress counter and asks checkPathsPermission to check
 * the resolved paths. The result goes to CopyResultCallback, which starts the copy.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.checkPathsPermission

internal class RootPathsUiRunnable
    (
    val parent: RootPathsCallback,
    val rootPaths: ArrayList<String>,
    val mediaUriPaths: ArrayList<String>
) : Runnable {
    override fun run() {
        parent.parent.progressCounter.start()
        checkPathsPermission(
            parent.parent.parent.parent.activity, rootPaths, mediaUriPaths,
            callback = CopyResultCallback(this)
        )
    }
}
