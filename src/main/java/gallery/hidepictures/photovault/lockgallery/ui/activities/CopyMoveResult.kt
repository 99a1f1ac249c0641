/*
 * Handles the result of copying or moving the medium shown in the pager screen to another folder.
 * invoke takes the destination folder and two path lists, shows a toast, rescans the new file path
 * and resets the temp folder setting. For a move, it drops the moved item from the activity's
 * media list and moves its records in the background. A copy only posts a detail-refresh event.
 * Both paths end with a success analytics event.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import com.lanbetec.photo.component.edit.composite.view.ActionRunnable
import eventbus.EventBus
import ui.event.MediaAction
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.util5.showToastOrAd
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.dispatch7.AppDatabases
import app.settings.Helpers.ensureBackgroundThread

class CopyMoveResult(
    val activity: ViewPagerActivity,
    val sourcePath: String,
    val isCopy: Boolean,
    val pathList: ArrayList<*>,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(destination: Any?, keepBoth: Any?, successOld: Any?): Any {
        // The arguments arrive as Any? and are cast to the types the caller is expected to pass; a
        // wrong type throws ClassCastException.
        val destinationPath = destination as String
        val keepBothPaths = keepBoth as ArrayList<String>
        val successOldPaths = successOld as ArrayList<String>
        activity.showToastOrAd(R.string.copy_moved_files_to_new_folder)
        // Example: destination /sdcard/Pics with source /dcim/a.jpg gives /sdcard/Pics/a.jpg.
        val text2 = destinationPath + "/" + PathUtils.getFilenameFromPath(sourcePath)
        // The new file path, built from the destination folder plus the source file name, is
        // sent to the media scanner.
        ActivityHelper.rescanPaths(
            activity,
            arrayListOf(text2),
            FolderListLoader(
                activity,
                text2,
                1
            )
        )
        AppDatabases.getPreferences(activity)
        AppSettings.resetTempFolderPath()

        if (!isCopy) {
            activity.isDataModified = true
            val removeList = activity.removeList
            // sourcePath is queued for removal at most once, and only when its move is in the
            // success list.
            if (!removeList.contains(sourcePath) && successOldPaths.contains(sourcePath)) {
                removeList.add(sourcePath)
            }
            if (successOldPaths.contains(sourcePath)) {
                activity.hiddenPaths.add(sourcePath)
            }
            val arrayList = activity.mediaList
            val destinationList = ArrayList<Medium>()
            // The shown list is rebuilt without any path now in hiddenPaths. For example, with
            // media [a, b, c] where b was moved, handleGotMedia receives [a, c].
            for (item in arrayList) {
                if (!activity.hiddenPaths.contains((item as Medium).path)) {
                    destinationList.add(item)
                }
            }
            activity.handleGotMedia(destinationList)
            // The rows follow the moved files off the main thread (the database refuses it), only when at least one old path moved.
            if (successOldPaths.isNotEmpty()) {
                ensureBackgroundThread(
                    ActionRunnable(
                        pathList,
                        2,
                        destinationPath,
                        activity
                    )::invoke
                )
            }
        } else {
            // A copy leaves the source in place, so only the detail view is told to refresh.
            EventBus.getInstance().with("event_refresh_detail")
                .post(MediaAction.Default.INSTANCE)
        }
        // The copy and move outcomes are logged as separate events.
        if (isCopy) {
            activity.logVideoDetailEvent("video_detail_copy_ok")
        } else {
            activity.logVideoDetailEvent("video_detail_moveto_ok")
        }
        // Unit is returned to satisfy the function type's Any result.
        return Unit
    }
}
