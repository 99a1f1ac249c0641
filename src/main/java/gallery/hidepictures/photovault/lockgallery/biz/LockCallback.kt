/*
 * Handles LockController events for locking the single medium shown in a ViewPagerActivity page.
 * On failure (onPath), it passes the path to a DispatchRunnable on the host's UI thread and puts
 * the medium back into view. On success (onLockSet), it updates the pager's lists, shows the
 * counts, dismisses progress and posts FolderRefreshEvent. Each of onPath, onLockSet and
 * onPendingPath releases sceneLock, but none of them clears LockFilesManager.currentTask.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.settings.PinnedFolders
import org.greenrobot.eventbus.EventBus
import android.widget.Toast
import callbacks.FolderNameCallback
import app.settings.ErrorReporter
import app.favorite.FolderRefreshEvent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import app.dispatch6.DispatchRunnable

class LockCallback(
    val host: LockFilesManager,
    val pageTask: ViewPagerActivity.PageTask
) : LockController.LockCallback {

    override fun onPath(path: String?) {
        LockFilesManager.postRefresh(host)
        val hostActivity = host.activity
        if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
            hostActivity.runOnUiThread(DispatchRunnable(path, host))
        }
        LockFilesManager.sceneLock.release()

        val activity = pageTask.activity
        LogUtils.log(activity, activity.tag + "-->lock失败")

        if (!activity.isFinishing) {
            // Removing the path from hiddenPaths undoes the temporary hiding after the failed
            // lock. This is skipped while the activity is finishing.
            activity.hiddenPaths.remove(pageTask.medium.path)
        }
    }

    override fun onLockSet(successPathSet: Set<String>, successSize: Int, failSize: Int, sdcardPath: String?) {
        LockFilesManager.postRefresh(host)
        LockFilesManager.sceneLock.release()

        val items = pageTask.items
        val activity = pageTask.activity

        // This is posted even when the activity is finishing, unless the checks below apply.
        activity.runOnUiThread(DispatchRunnable(11, activity, items))

        if (!activity.isFinishing) {
            val medium = pageTask.medium
            // This check keeps removeList free of duplicate entries.
            if (!activity.removeList.contains(medium.path)) {
                activity.removeList.add(medium.path)
            }

            // The flag marks that the pager's contents changed because of this lock.
            activity.isDataModified = true

            // Example: 3 succeeded and 1 failed uses the detail string, while 3 with no failures
            // uses the short one.
            val message = if (failSize > 0) {
                activity.getString(R.string.private_file_import_detail, successSize, failSize)
            } else {
                activity.getString(R.string.private_file_import, successSize)
            }
            activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }

            // Guess: the decompiled 'orientationDialog' is the pager's progress dialog shown while locking.
            activity.progressDialog?.dismissSafely()

            ErrorReporter.runOnUiThread(FolderNameCallback(activity, pageTask.folderName))

            PinnedFolders.putBoolean("show_private_new", true)

            // Both the medium's own path and the task's hidden path are cleared now that the lock
            // has finished.
            activity.hiddenPaths.remove(medium.path)
            activity.hiddenPaths.remove(pageTask.hiddenPath)

            if (!AppDatabases.getPreferences(activity).isFiveStared &&
                    !AppDatabases.getPreferences(activity).isStartPrivateShowed()) {
                AppSettings.setStartPrivateCanShow(true)
            }

            // currentPosition must be a valid index into the active list, and the item there must
            // be a Medium, or this line throws.
            activity.currentPath = (activity.getActiveList()[activity.currentPosition] as Medium).path

            EventBus.getDefault().post(FolderRefreshEvent())
        }
    }

    override fun onProgress(current: Int, total: Int) {
        LockFilesManager.updateProgress(host, current, total)
    }

    override fun onDone() {
        val source = FilesLockSource.DETAIL
        val activity = host.activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The dialog is shown for a total of one item with the DETAIL source.
            activity.runOnUiThread(ShowProgressDialogRunnable(host, false, source, R.string.lock_progress, false, 1))
        }
    }

    /**
     * A pending path only refreshes and releases the lock, with no UI change.
     */
    override fun onPendingPath(path: String?) {
        LockFilesManager.postRefresh(host)
        LockFilesManager.sceneLock.release()
    }
}
