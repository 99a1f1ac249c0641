/*
 * Runs a background reminder job whose kind comes from the input data, and decides which
 * notification, if any, to post. A CLEAN run measures free space on the data partition and, only
 * when space is ample, scans screenshots. It then posts a memory or screenshot notification
 * opening CleanResultActivity and records the check. A PRIVACY run looks for a running CLEAN job
 * tagged with the same execute time. When one exists, it repeats that job's two tests through
 * canShowStorage and canShowScreenshot, so the PinCodeActivity notification is posted only if
 * neither clean notification applies.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.concurrent.futures.await
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scanner.ScreenshotsScanner as WorkerReminder
import gallery.hidepictures.photovault.lockgallery.commons.core.helpers.runInBackground

/**
 * appContext is kept as a property because the PRIVACY branch needs it for WorkManager; the other
 * checks use App.getAppContext().
 */
class ReminderWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Returns failure only for a missing or unknown type; any other path, including a ReminderType
     * with no branch, returns success.
     */
    override suspend fun doWork(): Result {
        val type = inputData.getString("reminder_type")
        // The safe cast turns a missing key, or a value stored as another type such as Int, into
        // 0, so the PRIVACY tag match then looks for the tag "0".
        val executeAt = inputData.keyValueMap["executeAtMillis"] as? Long ?: 0L
        val reminderType = try {
            // A null type returns failure through the elvis; a name with no matching constant
            // makes valueOf throw IllegalArgumentException, handled below.
            type?.let { ReminderType.valueOf(it) } ?: return Result.failure()
        } catch (e: IllegalArgumentException) {
            return Result.failure()
        }

        when (reminderType) {
            ReminderType.CLEAN -> withContext(Dispatchers.IO) {
                // Low free space shows the memory reminder, otherwise the screenshot reminder when screenshots take enough space
                val statFs = StatFs(Environment.getDataDirectory().absolutePath)
                val availableBytes = statFs.availableBlocksLong * statFs.blockSizeLong
                val thresholdBytes = NotificationHelper.getStorageCleanThreshold() * 1024 * 1024
                // The preference is widened to Long before scaling to bytes; a value above the
                // real free space forces the memory reminder.
                val debugValue = App.getAppContext().config.prefs.getInt("debug_low_space_value",0).toLong()  * 1024 * 1024
                // With the debug value at its default 0, the second test always holds and only the
                // threshold decides: a threshold of 500 gives 524,288,000 bytes, so 400 MB free
                // (419,430,400 bytes) takes the memory branch.
                if(availableBytes > thresholdBytes && availableBytes >= debugValue){
                    val workerReminder = WorkerReminder(App.getAppContext(), MediaFetcher(App.getAppContext()))
                    val scanResult = workerReminder.scan()
                    val shotSize = scanResult.totalSize
                    val needLimit = NotificationHelper.getScreenshotCleanThreshold() * 1024 * 1024
                    // Below the threshold and not forced, nothing is posted, but the check is
                    // still marked after the branches.
                    if(shotSize >= needLimit || App.getAppContext().config.forceScreenshotReminder){
                        CleanReminderState.prepare()
                        NotificationHelper.showNotification(
                            plan = NotificationHelper.notificationPlan,
                            planForStatistics = NotificationHelper.notificationPlanForStatistics,
                            type = NotificationType.SCREENSHOT,
                            activityClass = CleanResultActivity::class.java
                        )
                        App.getAppContext()
                        // Set only after a notification is posted, so the quiet screenshot path
                        // leaves it unchanged.
                        App.getAppContext().config.cleanReminderShown = true
                    }else{
                        App.getAppContext()
                    }
                }else{
                    CleanReminderState.prepare()
                    NotificationHelper.showNotification(
                        plan = NotificationHelper.notificationPlan,
                        planForStatistics = NotificationHelper.notificationPlanForStatistics,
                        type = NotificationType.MEMORY,
                        activityClass = CleanResultActivity::class.java
                    )
                    App.getAppContext()
                    App.getAppContext().config.cleanReminderShown = true
                }
                // Runs after either branch, so the check is marked even when no notification was
                // posted.
                CleanReminderState.setChecked(true)
            }

            ReminderType.PRIVACY -> {
                val workManager = WorkManager.getInstance(appContext)
                // await suspends on the ListenableFuture instead of blocking; only RUNNING jobs
                // are kept from this list.
                val workInfos = workManager.getWorkInfosByTag("reminder_tag_${ReminderType.CLEAN.name}").await()
                val worker = workInfos.filter { it.state == WorkInfo.State.RUNNING }
                worker.forEach {
                    it.state.toString()
                    App.getAppContext()
                }
                run {
                    // When a running CLEAN job carries this run's execute time as a tag, the
                    // privacy reminder is shown only if neither the memory nor the screenshot
                    // reminder would be; otherwise it is always shown. This runs once, whether
                    // or not any CLEAN job is running.
                    val showPerm = if (worker.any { it.tags.contains(executeAt.toString()) }){
                        App.getAppContext()

                        // Both tests run afresh here, including a new screenshot scan, using the
                        // same conditions as the CLEAN branch.
                        if(!canShowStorage() && !canShowScreenshot()){
                            true
                        }else{
                            false
                        }
                    }else{
                        App.getAppContext()
                        true
                    }
                    App.getAppContext()
                    if(showPerm){
                        NotificationHelper.showNotification(
                            plan = NotificationHelper.notificationPlan,
                            planForStatistics = NotificationHelper.notificationPlanForStatistics,
                            type = NotificationType.PRIVACY,
                            activityClass = PinCodeActivity::class.java
                        )
                        App.getAppContext()
                        App.getAppContext()
                    }else{
                        App.getAppContext()
                    }
                }
            }
            else -> {}
        }

        // Success is returned for every known type; the CLEAN branch finishes its work
        // before returning.
        return Result.success()
    }

    /**
     * True when the scanned screenshot total reaches the threshold in bytes or the force flag is
     * set, matching the CLEAN branch's screenshot test.
     */
    private suspend fun canShowScreenshot(): Boolean = withContext(Dispatchers.IO) {

        val workerReminder = WorkerReminder(App.getAppContext(), MediaFetcher(App.getAppContext()))
        val shotSize = workerReminder.scan().totalSize
        val needLimit = NotificationHelper.getScreenshotCleanThreshold() * 1024 * 1024
        if (shotSize < needLimit && !App.getAppContext().config.forceScreenshotReminder){
            App.getAppContext()
            false
        }else{
            App.getAppContext()
            true
        }
    }

    /**
     * True when the CLEAN branch would post the memory reminder: free bytes at or below the
     * threshold, or below the debug value, which is read only when free space exceeds the
     * threshold.
     */
    private suspend fun canShowStorage() : Boolean = withContext(Dispatchers.IO) {
        val statFs = StatFs(Environment.getDataDirectory().absolutePath)
        val availableBytes = statFs.availableBlocksLong * statFs.blockSizeLong
        val thresholdBytes = NotificationHelper.getStorageCleanThreshold() * 1024 * 1024

        if (availableBytes > thresholdBytes){
            val debugValue = App.getAppContext().config.prefs.getInt("debug_low_space_value",0).toLong() * 1024 * 1024
            if (availableBytes >= debugValue){
                App.getAppContext()
                false
            }else{
                App.getAppContext()
                true
            }
        }else{
            App.getAppContext()
            true
        }
    }
}
