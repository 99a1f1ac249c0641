/*
 * Runs startup housekeeping for the main screen. It launches initMigrateDataOut on the IO
 * dispatcher under the view model's error handler. The rest of execute runs at once without
 * waiting for that coroutine. It moves an old recycle-bin folder into recycleBinPath, records a
 * first-open time when a flag is set, and then sets up notifications according to the notify_type
 * value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import ads.inmobi.init.ExceptionLogger
import androidx.lifecycle.viewModelScope
import app.helpers.VersionUtils
import app.prefs.PrefsUtil as ConfigStore
import app.util5.countVisibleChildren
import app.dispatch7.internalFilesPath
import app.dispatch7.preferences
import app.dispatch7.recycleBinPath
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** Performs recovery migration tasks (store migration, recycle bin, uninstall detection). */
internal class RecoveryTask(private val viewModel: MainViewModel) {
    fun execute() {
        val context = App.appContext
        val preferences = context.preferences

        // Start the data migration in the background
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.errorHandler) {
            // Runs concurrently with the file move below, so neither step can rely on the other
            // having finished.
            initMigrateDataOut(context, viewModel)
        }

        // Move old recycle bin files to the new location on Android R+
        if (VersionUtils.isAndroidR()) {
            val dataPath = File.separator
            // Environment.getStorageDirectory exists only from API 30, which is why this block is
            // behind the Android R check.
            val secondPathFile = File(context.internalFilesPath + dataPath + android.os.Environment.getStorageDirectory().toString())
            if (VersionUtils.isAndroidR() && secondPathFile.exists()) {
                try {
                    // A folder with no visible children is left in place and not copied.
                    if (secondPathFile.exists() && secondPathFile.countVisibleChildren() != 0) {
                        val recycleBinPath = File(context.recycleBinPath + dataPath + android.os.Environment.getStorageDirectory().toString())
                        if (!recycleBinPath.exists()) {
                            recycleBinPath.mkdirs()
                            LogUtils.logError("--recycleBinNewPath:${recycleBinPath.exists()}")
                        }
                        LogUtils.logError("oldRecycleFile---" + secondPathFile.absolutePath)
                        // With the default overwrite of false, a file already present at the
                        // target makes copyRecursively throw. The catch below then handles it, and
                        // the source is kept.
                        val copyExecute = secondPathFile.copyRecursively(recycleBinPath)
                        if (copyExecute) {
                            // The old folder is deleted only after a complete successful copy, so
                            // a failed copy never loses files.
                            secondPathFile.deleteRecursively()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ExceptionLogger.report(e)
                }
            }
        }

        // The flag is cleared when the time is saved, so first_open_time is written once each time
        // the flag becomes true.
        if (preferences.getBoolean("isHaveUninstallAppOrNew", false)) {
            ConfigStore.putBoolean("isHaveUninstallAppOrNew", false)
            saveLong(System.currentTimeMillis(), "first_open_time")
        }

        // Notification setup
        LogUtils.info("kim, 通知abt结果 = ${getString("v193_notification_abt", "2")}")

        NotificationHelper.ensureChannel()

        // Reminders are turned off before at most one notification is shown. Type "A", or any
        // value other than "B" or "C", shows nothing.
        NotificationHelper.setReminderEnabled(false)
        when (val notifyType = getString("notify_type", "A")) {
            "B" -> {
                NotificationHelper.showNotification(context, "gallery.hidepictures.photovault.lockgallery.zl.reminder.guide.use")
            }

            "C" -> {
                NotificationHelper.showNotification(context, "gallery.hidepictures.photovault.lockgallery.zl.reminder.positive.energy")
            }

            else -> {}
        }
    }
}
