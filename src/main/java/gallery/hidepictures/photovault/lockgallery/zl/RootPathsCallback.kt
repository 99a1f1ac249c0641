/*
 * Receives the root paths and media Uri paths resolved by getAllRootPath and carries them, along
 * with the import data, onto the UI thread in RootPathsUiRunnable. CopyMoveFilesTask later reads
 * this object's items, targetPath and rootPath.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem

internal class RootPathsCallback
  (
    val parent: ImportTask,
    val items: ArrayList<FileDirItem>,
    val targetPath: String,
    val rootPath: String
) : (ArrayList<String>, ArrayList<String>) -> Unit {
    override fun invoke(p1: ArrayList<String>, p2: ArrayList<String>) {
        onRootPathsReady(p1, p2)
    }

    private fun onRootPathsReady(rootPaths: ArrayList<String>, mediaUriPaths: ArrayList<String>) {
        parent.parent.parent.activity.runOnUiThread(
            RootPathsUiRunnable(
                this,
                rootPaths,
                mediaUriPaths
            )
        )
    }
}
