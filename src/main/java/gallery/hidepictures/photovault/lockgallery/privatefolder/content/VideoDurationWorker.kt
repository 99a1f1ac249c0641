/*
 * A background WorkManager job that fills in missing video durations. It loads every video record,
 * keeps those with a duration of zero or less, looks each one up in the duration cache map or
 * reads it directly, and writes the updated records back. Afterwards it triggers a one-time media
 * metadata refresh if the database reports that the refresh hasn't happened yet.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import crash.CrashReporter
import app.dispatch7.AppDatabases
import extensions.VideoDurationCache
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.helpers.DebugLog

class VideoDurationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * This flag is shared through the companion and cleared in finally whatever the outcome, so
     * callers can tell the worker has finished.
     */
    companion object {
        @JvmField
        var isWorking = false
    }

    override fun doWork(): Result {
        try {
            val start = System.currentTimeMillis()
            val allVideos = AppDatabases.getRecordDao(context).getAllVideos()
            DebugLog.logWarning("VideoDurationWorker video count: ${allVideos.size}")
            val videoWithoutDuration =
                allVideos.filter { it.videoDuration <= 0 }
            DebugLog.logWarning("VideoDurationWorker video without duration count: ${videoWithoutDuration.size}")
            val insertVideos = videoWithoutDuration.ifEmpty {
                null
            }
            if (insertVideos != null) {
                val validVideos = mutableListOf<Medium>()
                insertVideos.forEach { medium ->
                    val duration = VideoDurationCache.getDurationMap()[medium.path]
                        ?: VideoDurationCache.getDuration(medium.path, false)
                    medium.videoDuration = duration
                    if (medium.videoDuration > 0) {
                        validVideos.add(medium)
                    }
                }
                if (!insertVideos.isEmpty()) {
                    AppDatabases.getRecordDao(context).updateMedia(insertVideos)
                }
            }
            DebugLog.logWarning("VideoDurationWorker videoInsert cost: ${System.currentTimeMillis() - start}ms")
            if (!app.deferred.MediaDatabase.getInstance(context).isMetadataRefreshed()) {
                gallery.hidepictures.photovault.lockgallery.data.refreshMediaMetadataOnce()
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        } finally {
            isWorking = false
        }
        // Exceptions are recorded rather than rethrown, and the result is always success, so
        // WorkManager never retries this run.
        return Result.success()
    }
}
