/*
 * A background step that maps the chosen paths to FileDirItems and picks the copy target and root.
 * It then asks FileUtils.getAllRootPath to resolve the paths' roots, and passes the result,
 * together with this data, to RootPathsCallback.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.commons.core.dialogs.ProgressCounter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog

internal class ImportTask(val parent: ImportPathsCallback, val paths: ArrayList<String>, val progressCounter: ProgressCounter) : () -> Unit {
    override fun invoke() {
        importFiles()
    }

    private fun importFiles() {
        DebugLog.log("${parent.parent.activity.logTag} btn_import-回调子线程操作数据")
        // The sequence map yields one item per path, in the same order as the paths.
        val items = paths.asSequence().map(FileDirItemMapper).toMutableList() as ArrayList<FileDirItem>
        // The target is the parent of the first chosen item, so at least one path is expected
        // here.
        val targetPath = items[0].getParentPath()
        // This is the folder the activity is showing at the time the task runs.
        val rootPath = parent.parent.activity.currentPath

        DebugLog.log("${parent.parent.activity.logTag} btn_import-开始-getAllRootPath")
        FileUtils.getAllRootPath(parent.parent.activity, paths, RootPathsCallback(this, items, targetPath, rootPath))
    }
}
