/*
 * Applies a finished rename to a Medium and its stored records. It sets the medium's path, name
 * and modified time, writes the new path to the record and path DAOs, posts a MediaTaskRunnable to
 * the UI thread and logs a rename event. The work runs on whichever thread invokes it.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import app.dispatch7.AppDatabases
import app.settings.ErrorReporter
import app.intent.PathUtils
import analytics.AnalyticsConstants
import com.google.android.exoplayer2.MediaTaskRunnable
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 实际执行重命名的任务
 */
class RenameFileAction(
    private val medium: Medium,
    private val activity: BaseSimpleActivity,
    private val oldPath: String,
    private val newPath: String,
    private val dialogRef: Ref.ObjectRef<CopyProgressDialog?>,
    private val callback: FilterPredicate
) : Callback {
    override fun invoke(): Any? {
        try {
            medium.path = newPath
            medium.name = PathUtils.getFilenameFromPath(newPath)
            // lastModified is read from the new path, so it is 0 when no file exists there.
            medium.modified = File(newPath).lastModified()

            val modified = medium.modified
            // 更新数据库中该文件的记录
            try {
                val name = PathUtils.getFilenameFromPath(newPath)
                val fileParentDir = PathUtils.getParentPath(newPath)
                AppDatabases.getRecordDao(activity)
                    .insertPath(modified, name, newPath, newPath, oldPath)
                AppDatabases.getPathDao(activity)
                    .insertRecord(newPath, name, fileParentDir, oldPath)
            } catch (e: Throwable) {
                ErrorReporter.logError(e)
            }
            // Kind 2 with the new path. The runnable shares the same dialog holder as the error
            // path below.
            activity.runOnUiThread(
                MediaTaskRunnable(
                    activity,
                    dialogRef,
                    callback,
                    newPath,
                    2
                )
            )
            AnalyticsConstants.logRename()
        } catch (e: Throwable) {
            // The medium may already hold the new path and name when this runs, because those
            // fields are set first and are not restored.
            dialogRef.element?.dismissOnUiThread()
            LogUtils.logError("renameFile error: " + e.message)
            e.printStackTrace()
        }
        return Unit
    }
}
