/*
 * Start-up housekeeping run from the main view model. It launches a data migration on the IO
 * dispatcher without waiting for it. On Android 11 and later it moves an old recycle bin folder to
 * the newer root. It records the first-open time once the stored flag is found set, and it
 * schedules the reminder notifications. A remote config value picks one extra reminder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler as NotificationScheduler
import app.deferred.MediaDatabase
import app.intent.FileMoveUtils
import helpers.Helpers
import logging.Logger2
import recyclebin.RecycleBinFolder
import config.RemoteConfig
import app.util3.SdkChecks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class MainViewModelRecoveryClosure(
    private val model: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = App.AppUtils.getAppContext()
        val db = MediaDatabase.getInstance(context)

        // The migration is launched in the view model scope rather than the given scope, so it
        // runs alongside the rest of this block with the model's errorHandler in its context.
        model.viewModelScope.launch(
            Dispatchers.IO + model.errorHandler,
            block = MainViewModelInitMigrateDataOutClosure(context, model)
        )
        if (SdkChecks.isAndroid11OrLater()) {
            val newPath = MediaDatabase.getLegacyRecycleBinRoot(context)
            var oldRecycleFile = File(newPath + File.separator + RecycleBinFolder.getName())
            if ((SdkChecks.isAndroid11OrLater() && oldRecycleFile.exists())) {
                try {
                    // The move happens only when the old folder actually holds files, and an empty
                    // old folder is left where it is.
                    if (oldRecycleFile.exists() && FileMoveUtils.countFiles(oldRecycleFile) != 0) {
                        val recycleBinNewPath = MediaDatabase.getRecycleBinRoot(context)
                        val newRecycleFile = File(recycleBinNewPath + File.separator + RecycleBinFolder.getName())
                        if (!newRecycleFile.exists()) {
                            newRecycleFile.mkdirs()
                            Logger2.logDebug("--recycleBinNewPath:" + newRecycleFile.exists())
                        }
                        Logger2.logDebug("oldRecycleFile---" + oldRecycleFile.absolutePath)
                        // The old folder is deleted only after a fully successful copy, so a
                        // failed copy keeps the files in the old place. By default copyRecursively
                        // does not overwrite, so a name clash in the target throws and the catch
                        // below reports it.
                        if (oldRecycleFile.copyRecursively(newRecycleFile)) {
                            oldRecycleFile.deleteRecursively()
                        }
                    }
                } catch (e: Exception) {
                    Helpers.reportException(e, e)
                }
            }
        }
        // The flag is cleared before the timestamp is written, so first_open_time is set once each
        // time the flag is found true.
        if (db.prefs
                .getBoolean("isHaveUninstallAppOrNew", false)
        ) { //更新首次打开时间
            db.prefs
                .edit().putBoolean("isHaveUninstallAppOrNew", false).apply()
            Helpers.putLongPref(db, "first_open_time", System.currentTimeMillis())
        }

        App.AppUtils.getAppContext()
        Logger2.log("robin, 通知abt结果 = " + RemoteConfig.getString("v193_notification_abt", "2"))
        NotificationScheduler.schedulePrivateReminder()
        NotificationScheduler.scheduleCleanReminder(false)

        // With the default "A", or any value other than "B" or "C", no extra reminder is
        // scheduled; "B" and "C" each choose one reminder key.
        val type = RemoteConfig.getString("notify_type", "A");
        if ("B".equals(type)) {
            NotificationScheduler.scheduleNewReminder(context, "gallery.hidepictures.photovault.lockgallery.zl.reminder.guide.use");
        } else if ("C".equals(type)) {
            NotificationScheduler.scheduleNewReminder(
                context,
                "gallery.hidepictures.photovault.lockgallery.zl.reminder.positive.energy"
            );
        }
    }
}
