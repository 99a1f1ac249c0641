/*
 * Deletes the callback activity's entries under its lock, then rescans this task's own file items
 * and hands them to RescanCallback once the rescan finishes.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.c.k.d.MediaScanHelper
import gallery.hidepictures.photovault.lockgallery.c.k.g.FileDirItem
import gallery.hidepictures.photovault.lockgallery.d.d.AppConfig

/**
 *  主资源文件对应的直接删除任务
 */
internal class DeleteTask(
    private val callback: DeleteFilesCallback,
    private val paths: ArrayList<FileDirItem>
): Function0<Unit> {
    private fun deleteSelected() {
        callback.activity.apply {
            synchronized(this) {
                val isInRecycleBinPresent = AppConfig.config(this).useRecycleBin()
                callback.paths.forEach {
                    // A path's database row is removed when the recycle bin is off, or when the
                    // path already lies inside the recycle bin.
                    if (it.path.contains(AppConfig.recycleBinPath(this)) || !isInRecycleBinPresent) {
                        AppConfig.deleteFromDatabase(this, it.path)
                    }
                }
            }
            getHostActivity()
            MediaScanHelper.rescanPaths(this, paths, RescanCallback(this, paths))
        }
    }

    override fun invoke() {
        deleteSelected()
    }

}
