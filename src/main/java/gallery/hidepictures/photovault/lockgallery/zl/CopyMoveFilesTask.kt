/*
 * Runs as the background job at the end of the import chain and passes the chosen items, target
 * path and root path to the activity's copyFiles, with a CopyMoveCallback for the results.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import util.getConfig
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog

internal class CopyMoveFilesTask(val parent: CopyResultCallback) : () -> Unit {
    override fun invoke() {
        copyMoveFiles()
    }

    private fun copyMoveFiles() {
        val activity: ZLMediaActivity = parent.parent.parent.parent.parent.parent.activity
        DebugLog.log("${activity.logTag} btn_import-子线程移动开始-copyMoveFilesTo")
        // parent.parent.parent is the RootPathsCallback that holds items, targetPath and rootPath.
        // Six parents up is the ImportClickListener that owns the activity.
        parent.parent.parent.parent.parent.parent.activity.copyFiles(
            parent.parent.parent.items,
            parent.parent.parent.targetPath.trimEnd('/'),
            parent.parent.parent.rootPath,
            false,
            true,
            getConfig(parent.parent.parent.parent.parent.parent.activity).showHiddenMedia,
            CopyMoveCallback(this)
        )
    }
}
