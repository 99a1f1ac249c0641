/*
 * Runs after a media rescan finishes: it logs the event, then passes the file items to
 * RecycleBinMover.deleteFiles for the activity, with false as the third argument.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.c.k.g.FileDirItem
import gallery.hidepictures.photovault.lockgallery.d.d.RecycleBinMover
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog

/**
 * 删除到回收站资源的的回调
 */
internal class RescanCallback(
    private val activity: ZLMediaActivity,
    private val paths: ArrayList<FileDirItem>
): Function0<Unit> {

    override fun invoke() {
        DebugLog.log("${activity.logTag} rescanPaths 回调")
        activity.getHostActivity()
        RecycleBinMover.deleteFiles(activity, paths, false)
    }

}
