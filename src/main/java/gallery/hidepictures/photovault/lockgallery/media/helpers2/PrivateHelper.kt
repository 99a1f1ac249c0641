/*
 * Cleans up empty private folders and shows the snackbar that follows an unlock.
 * deleteEmptyPrivateFolder removes directory records with no private media, sets the folder and
 * media changed flags and runs a backup. showUnlockToast reuses or creates a SnackView and shows
 * an open button only when the unlock prompt preference equals 15 and the items do not span
 * folders. It logs analytics and shows a count message. The callback handed to show does database
 * and preference work on IO, calls deleteEmptyPrivateFolder, then finishes several activities on
 * Main and opens MediaListActivity for the folder.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import analytics.Analytics
import appcontext.AppContextHolder
import debuglog.DebugLog
import analytics.EventLogger
import extensions.config
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import app.media.query.ParentPathMediaQuery
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.helpers.ActivityStack
import np.NPFog
import prefs.PreferenceStore
import utils.beGone
import utils.beVisible
import utils.getParentPath
import java.util.Locale

object PrivateHelper {

    // 删除不再包含任何媒体的私密文件夹
    @JvmStatic
    fun deleteEmptyPrivateFolder(context: Context) {
        // Null ids are dropped, and each remaining id costs one media query. If the directory
        // table is empty, the list is empty and nothing below runs.
        val emptyFolderIds = AppDatabases.getDirectoryDao(context).getRecordIds().filterNotNull().filter { folderId ->
            AppDatabases.getRecordDao(context).getPrivateFolderMedia(folderId).isEmpty()
        }
        // With no empty folders there are no writes, flag changes or backup, so a backup only
        // follows a real deletion.
        if (emptyFolderIds.isNotEmpty()) {
            Logger.log("PrivateHelper deleteEmptyPrivateFolder\uff0cfolderId=" + emptyFolderIds.joinToString(","))
            AppDatabases.getDirectoryDao(context).deleteRecords(emptyFolderIds)
            AppSettings.setPrivateFoldersChanged(true)
            AppSettings.setPrivateMediasChanged(true)
            // Runs after deleteRecords, so the backup sees the directory table without the removed
            // folders.
            PrivateBackup.backup(context)
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun showUnlockToast(activity: Activity, infos: List<MediumParcel>, currentUnlockOption: UnlockOption) {
        // Reuses a view already attached to the decor view under this id. The cast requires that
        // view to be a SnackView; when none is found, a new SnackView is built.
        val view = activity.window.decorView.findViewById<View>(NPFog.d(2124668898))
        val snackView = if (view == null) SnackView(activity) else view as SnackView
        // Only a preference value of exactly 15 allows the open button.
        val canShowOpen = AppDatabases.getPreferences(activity).getUnlockPromptMode() == 15
        // A restored folder uses the fixed key "restored_from_private". Otherwise the key is the
        // parent of the first item's path, e.g. /a/b/x.jpg gives /a/b. An empty list or a null
        // parent returns before anything is shown or logged.
        val firstFile = if (currentUnlockOption == UnlockOption.UNLOCKED_FOLDER) {
            "restored_from_private"
        } else {
            infos.firstOrNull()?.originalPath?.getParentPath()
        } ?: return

        // 文件来自多个文件夹时不提供查看入口
        val hasMultipleFolders = currentUnlockOption != UnlockOption.UNLOCKED_FOLDER &&
                infos.any { it.originalPath.getParentPath() != firstFile }
        val size = infos.size
        // For example, files in /a/b and /a/c make hasMultipleFolders true, so showOpen is false
        // even when canShowOpen is true.
        val showOpen = !hasMultipleFolders && canShowOpen

        // The !! requires the snack layout to contain this TextView.
        val openView = snackView.findViewById<TextView>(NPFog.d(2124665410))!!
        if (showOpen) {
            openView.beVisible()
        } else {
            openView.beGone()
        }
        // The toast stays longer (5000 ms instead of 3000 ms) when it offers the open action.
        val duration = if (showOpen) 5000L else 3000L

        val toastValue = "unlock_toast" + (if (showOpen) "_1" else "_2")
        EventLogger.send("private_unlock_toast", "action", toastValue, "SendGA: private_unlock_toast -> ", toastValue)
        val showSuffix = if (showOpen) "_y" else "_n"
        val sourceSuffix = if (currentUnlockOption == UnlockOption.UNLOCKED_FOLDER) "_restore" else "_original"
        // For example, an open button on a restored folder gives "unlock_toast_show_y_restore".
        val showValue = "unlock_toast_show" + showSuffix + sourceSuffix
        AppContextHolder.get()
        EventLogger.send("private_unlock", "action", showValue, "SendGA: private_unlock -> ", showValue)

        // Both branches pass the count as a string; a single item goes through String.format on
        // the second resource.
        val message = if (size > 1) {
            activity.getString(NPFog.d(2126241395), size.toString())
        } else {
            String.format(activity.getString(NPFog.d(2126241392)), size.toString())
        }

        snackView.show(activity, message, 0, duration) {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // Marks every unlocked path, not just the first, as viewed through the toast.
                    AppDatabases.getRecordDao(activity).markViewedByToast(infos.map { it.originalPath })
                    val firstPath = infos.first().originalPath
                    DebugLog.logValue(
                        "PrivateHelper showUnlockToast\uff0c\u70b9\u51fb\u4e86\u67e5\u770b\u79c1\u5bc6\u6587\u4ef6\uff0c\u66f4\u65b0media\u8868 viewedByToast \u5b57\u6bb5\uff0c\u6587\u4ef6\u5939=",
                        firstPath?.getParentPath()
                    )
                    // The flag cleared is "config_show_unlocked_new" for a restored folder.
                    // Otherwise it is a per-folder key made from the lowercased parent path.
                    if (currentUnlockOption == UnlockOption.UNLOCKED_FOLDER) {
                        PreferenceStore.put(false, "config_show_unlocked_new")
                    } else {
                        val parentPath = infos.first().originalPath.getParentPath()
                        PreferenceStore.put(false, parentPath.lowercase(Locale.getDefault()))
                    }
                    // Runs after the marking and preference writes, inside the same IO block, so
                    // its database scan stays off the main thread.
                    deleteEmptyPrivateFolder(activity)
                }
                // Starts only after the IO block completes, because withContext suspends the
                // coroutine until it returns.
                withContext(Dispatchers.Main) {
                    AppContextHolder.get()
                    Analytics.logEvent(AppContextHolder.get(), "private_unlock_toast", "action", "toast_click")
                    AppContextHolder.get()
                    Analytics.logEvent(AppContextHolder.get(), "private_unlock_toast", "action", "toast_click_ok")
                    // These screens are finished before the list is started, so the new list does
                    // not open on top of them.
                    ActivityStack.finishActivities(MediaListActivity::class.java)
                    ActivityStack.finishActivities(ViewPagerActivity::class.java)
                    ActivityStack.finishActivities(PrivateFolderActivity::class.java)
                    ActivityStack.finishActivities(PinCodeActivity::class.java)
                    // Marks the list as opened from the unlock toast and logs unlock_toast_ok + source suffix.
                    MediaListActivity.start(activity, firstFile, 1015, ParentPathMediaQuery(sourceSuffix, 2) as (MediaListParams) -> Unit)
                }
            }
        }
    }
}
