/*
 * Handles LockController events while picked media are imported into the private folder from a
 * picker fragment. onPath reports a failure and onLockSet reports success. Both first clear
 * LockFilesManager.currentTask, post a refresh and release sceneLock before touching the fragment,
 * so the shared lock is freed even when the fragment is gone. onProgress and onDone drive the
 * host's progress display, sized by pendingMedia. onPendingPath releases the lock but leaves
 * currentTask set, and it reattaches the fragment's manager.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.settings.PinnedFolders
import app.util3.AppHelpers
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import app.holder.AppHolder
import app.favorite.FolderRefreshEvent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PopBackStackClickListener
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import logging.DebugLog
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import storage.FileWriter
import app.callbacks.SqlStrings
import app.callbacks.TextLayoutUtils

class FileImportCallback(
    val host: LockFilesManager,
    val fragmentHolder: PickerFileFragment.ResultHolder,
    val pendingMedia: List<MediumParcel>
) : LockController.LockCallback {

    override fun onPath(path: String?) {
        LockFilesManager.currentTask = null
        LockFilesManager.postRefresh(host)
        LockFilesManager.sceneLock.release()

        val fragment = fragmentHolder.fragment
        // The fragment's getString and its activity are used below, so a detached fragment returns
        // before any UI work.
        if (!fragment.isAdded) return

        // This specific path value ends the callback silently, with no dialog or toast.
        if (path == "权限获取失败") {
            return
        }

        // A non-null path becomes the dialog message, and its OK button pops the back stack
        // through PopBackStackClickListener. A null path shows a toast and pops right away.
        if (path != null) {
            AlertDialog.Builder(fragment.activity!!, R.style.MyAlertDialogStyle)
                .setTitle(fragment.getString(R.string.private_folder))
                .setMessage(path)
                .setPositiveButton(R.string.ok, PopBackStackClickListener(fragment))
                .show()
        } else {
            ToastUtils.showToastResShort(R.string.private_folder, fragment.activity)
            // popBackStackImmediate would throw after the state has been saved, so the pop is
            // skipped in that case.
            if (fragment.activity != null && !fragment.activity!!.supportFragmentManager.isStateSaved) {
                fragment.activity!!.supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    override fun onLockSet(successPathSet: Set<String>, successSize: Int, failSize: Int, sdcardPath: String?) {
        LockFilesManager.currentTask = null
        LockFilesManager.postRefresh(host)
        LockFilesManager.sceneLock.release()

        val fragment = fragmentHolder.fragment
        val activity = fragment.activity

        // This flag is stored even when the fragment is no longer added.
        FileWriter.saveBoolean(true, "config_private_import_file")

        if (activity is PrivateFolderActivity && activity.isVaultConvert) {
            // The analytics event is sent once, guarded by a stored flag. Example: vaultNoticeType
            // 1 sends notice_vault_convert_1, and any other value sends notice_vault_convert_3.
            if (!AppDatabases.getPreferences(activity).getBoolean("has_notice_vault_convert_tracked", false)) {
                PinnedFolders.putBoolean("has_notice_vault_convert_tracked", true)

                val type = when (activity.vaultNoticeType) {
                    1 -> 1
                    else -> 3
                }
                val action = "notice_vault_convert_$type"
                AppHolder.app
                TextLayoutUtils.logWithMessage("notice_vault", "action", action, "SendGA: notice_vault -> ", action)
            }
        }

        AppHolder.app
        AppHelpers.logAnalyticsParam(AppHolder.app, "private_home", "action", "private_photo_import")
        DebugLog.logError("SendGA: private_home -> private_photo_import")

        LogUtils.log(fragment.context, "PickerFragment-->导入文件失败数: $failSize")

        // pendingImport is reset whether or not the fragment is still attached.
        if (activity is PrivateFolderActivity && activity.pendingImport) {
            activity.pendingImport = false
        }

        if (fragment.isAdded) {
            // Example: successSize 5 with failSize 2 uses the detail string with both counts,
            // while failSize 0 uses the short string with just 5. A non-null sdcardPath is then
            // appended after a space.
            val resultMessage = if (failSize > 0) {
                fragment.getString(R.string.private_file_import_detail, successSize, failSize)
            } else {
                fragment.getString(R.string.private_file_import, successSize)
            }

            val finalMessage = if (sdcardPath != null) SqlStrings.concat3(resultMessage, " ", sdcardPath) else resultMessage

            // The message is set on the view model before the pop, so it is already there when the
            // screen below reads it.
            fragment.resultViewModel.resultMessage.setValue(finalMessage)
            if (fragment.activity != null && !fragment.activity!!.supportFragmentManager.isStateSaved) {
                fragment.activity!!.supportFragmentManager.popBackStackImmediate()
            }

            val snapshot = fragmentHolder.snapshot
            // With a snapshot, only that folder is refreshed, with no progress indicator.
            if (snapshot != null) {
                val event = FolderRefreshEvent(0)
                event.showProgress = false
                event.refreshing = false
                event.folderId = snapshot.folderId
                EventBus.getDefault().post(event)
            }

            // openList false means the list screen still needs opening. Example: with folderNum 3
            // and a newly created folder, 4 is passed. The launch is skipped when already inside
            // PrivateMediaListActivity or when there is no snapshot.
            if (!fragmentHolder.openList) {
                fragment.resultViewModel.importDone.setValue(true)
                val offset = if (fragment.isNewFolder) 1 else 0
                val currentActivity = fragment.activity
                if (currentActivity !is PrivateMediaListActivity && snapshot != null && currentActivity != null) {
                    PrivateMediaListActivity.Launcher.launch(currentActivity, snapshot, PickerFileFragment.folderNum + offset)
                }
            }

            // The start-private prompt is enabled only for users who have not rated five stars and
            // have not yet seen it.
            if (fragment.activity != null && !AppDatabases.getPreferences(fragment.activity!!.applicationContext).isFiveStared &&
                    !AppDatabases.getPreferences(fragment.activity!!.applicationContext).isStartPrivateShowed()) {
                AppSettings.setStartPrivateCanShow(true)
            }
        }
    }

    override fun onProgress(current: Int, total: Int) {
        LockFilesManager.updateProgress(host, current, total)
    }

    override fun onDone() {
        val size = pendingMedia.size
        val activity = host.activity
        // Shows the progress dialog only while the host activity is alive
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The dialog uses pendingMedia's size as its total, and the progress is then reset to
            // 0 of that total.
            activity.runOnUiThread(ShowProgressDialogRunnable(host, false, null, R.string.lock_progress, true, size))
        }
        LockFilesManager.updateProgress(host, 0, pendingMedia.size)
    }

    override fun onPendingPath(path: String?) {
        LockFilesManager.postRefresh(host)
        LockFilesManager.sceneLock.release()

        val fragment = fragmentHolder.fragment
        if (fragment.isAdded) {
            // Reattaching lets the fragment take over the manager's progress again after the
            // pending path.
            fragment.lockFilesManager.value.attachHost(fragment)
        }
    }
}
