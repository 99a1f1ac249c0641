/*
 * Runs a scheduled reminder as a coroutine-based background job, reading the reminder kind and a
 * run timestamp from its input data. A CLEAN reminder passes a LowStorageChecker to
 * ErrorLogger.execute. A PRIVACY reminder first queries WorkManager for work tagged
 * reminder_tag_CLEAN and checks whether a running job carries the same timestamp tag. If both
 * reminders fire together, the privacy notice is posted only when neither the free-space check nor
 * the media-size check holds. Otherwise it is always posted through ColumnsListener, with
 * PinCodeActivity passed as the trigger activity class.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import app.dispatch.LowStorageChecker
import app.events.ErrorLogger
import extensions.primaryStoragePath
import extensions.secondaryStoragePath
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.PathHelper
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationType
import gallery.hidepictures.photovault.lockgallery.media.helpers2.FileSummaryHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import prefs.config
import tracing.TraceLog

class ReminderWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result {
        // A missing reminder_type ends the run as failed, and Result.failure() does not ask
        // WorkManager to retry.
        val reminderTypeString = inputData.getString("reminder_type") ?: return Result.failure()
        // 获取任务的唯一标识符（执行时间戳）
        val executeAtMillis = inputData.keyValueMap["executeAtMillis"] as? Long ?: 0L
        
        // valueOf throws for a name outside the enum, so an unrecognised type also fails the run
        // instead of throwing out of the worker.
        val type = try {
            ReminderType.valueOf(reminderTypeString)
        } catch (_: IllegalArgumentException) {
            return Result.failure()
        }

        when (type) {
            ReminderType.CLEAN -> {
                ErrorLogger.execute(LowStorageChecker(12))
            }
            ReminderType.PRIVACY -> {
                val workManager = WorkManager.getInstance(context)
                val future = workManager.getWorkInfosByTag("reminder_tag_CLEAN")
                // await suspends this coroutine until the ListenableFuture completes, rather than
                // blocking the worker thread.
                val workInfos = future.await()

                // 检查清理通知是否正在运行
                val runningCleanNotifications = workInfos.filter { it.state == WorkInfo.State.RUNNING }
                runningCleanNotifications.forEach {
                    Logger2.log("rowan, 194涂鸦: 清理还在运行中的状态：${it.state},")
                }

                // A privacy notification is posted at most once per run, whether or not any CLEAN
                // work is running.
                run {
                    // The timestamp pairs the two reminders: a running CLEAN job tagged with the
                    // same value means both fire at once. If the input held no Long under that
                    // key, 0 is used, so only a job tagged "0" would match.
                    val showTogether = runningCleanNotifications.any { it.tags.contains(executeAtMillis.toString()) }
                    TraceLog.logValue(
                        "rowan, 194涂鸦: 是否两个提醒（隐私 + 清理）同时展示 = ",
                        showTogether
                    )

                    // Example: both reminders fire together, free space is above the threshold
                    // (storage false) and media is below it with debug off (screenshot false), so
                    // !false && !false gives true and the privacy notice is shown.
                    val shouldShowPrivacyDialog = if (showTogether) {
                        // 存储空间与截图条件都不满足时才展示隐私提醒
                        !canShowStorage() && !canShowScreenshot()
                    } else {
                        // 不是两个提醒同时展示的情况，展示传入的隐私提醒
                        true
                    }
                    TraceLog.logValue("rowan, 194涂鸦: 判断是否需要展示隐私提醒 = ", shouldShowPrivacyDialog)


                    if (shouldShowPrivacyDialog) {
                        // Falls back to PLAN_A while the plan LiveData holds no value.
                        val executePlan = ColumnsListener.plan.value ?: NotificationPlan.PLAN_A

                        ColumnsListener.showNotification(
                            executePlan,
                            NotificationType.PRIVACY,
                            triggerNotificationActivityClass = PinCodeActivity::class.java
                        )
                    }
                }
            }
        }

        return Result.success()
    }

    // 检查数据分区剩余空间是否低于阈值
    private suspend fun canShowStorage(): Boolean = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because StatFs queries the filesystem.
        val dataDirectory = Environment.getDataDirectory()
        val fs = StatFs(dataDirectory.absolutePath)
        val availableBlocks = fs.availableBlocksLong
        // StatFs reports space in blocks, so free bytes are the block size times the available
        // block count.
        val availableBytes = fs.blockSizeLong * availableBlocks
        // Returns false only when free bytes exceed both the ColumnsListener threshold and the
        // debug_low_space_value pref, each converted from MB by 1048576. With the pref at its
        // default 0, only the first test decides. Example: 600 MB free against a 500 MB threshold
        // gives false.
        if (availableBytes > ColumnsListener.storageThresholdMb() * 1048576) {
            if (availableBytes >= App.getAppContext().config.prefs.getInt("debug_low_space_value", 0) * 1048576) {
                return@withContext false
            }
        }
        true
    }

    // 检查相机与截图文件大小是否达到清理条件
    private suspend fun canShowScreenshot(): Boolean = withContext(Dispatchers.IO) {
        val context = App.getAppContext()
        val storageContext = App.getAppContext()
        val dcimPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}"
        if (storageContext.primaryStoragePath().isNotEmpty()) {
            PathHelper.checkPath(storageContext.primaryStoragePath())
        }
        if (storageContext.secondaryStoragePath().isNotEmpty()) {
            PathHelper.checkPath(storageContext.secondaryStoragePath())
        }
        val cameraPath = Environment.DIRECTORY_DCIM.lowercase(Locale.getDefault()) + "/Camera"
        val summary = FileSummaryHelper(context).getSummary()
        // The summary total is compared in bytes. Below the threshold the check returns false,
        // unless the reminder debug flag is on, which makes it return true.
        val thresholdBytes = ColumnsListener.mediaThresholdMb() * 1048576
        if (summary.totalSize < thresholdBytes && !App.getAppContext().config.isReminderDebugEnabled) {
            return@withContext false
        }
        true
    }
}
