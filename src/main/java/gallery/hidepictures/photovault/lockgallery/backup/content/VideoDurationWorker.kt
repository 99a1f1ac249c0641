/*
 * A WorkManager worker that fills in missing durations for stored media and then runs a one-time
 * metadata refresh. Every stored medium whose videoDuration is at or below zero gets a value from
 * the cached durations map, or from ListUtils.getDurationSeconds when the map has none. All of
 * those entries are then written back with updateMedia. Failures are recorded, the result is still
 * success, and running is cleared in every case.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.data.refreshMediaMetadataOnce
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import logging.AppUtils

class VideoDurationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    val appContext = context

    override fun doWork(): ListenableWorker.Result {
        try {
            val start = System.currentTimeMillis()
            val dao = MediaDatabase.getMediaDao(appContext)
            val videos = dao.getAllMedia()
            AppUtils.log("VideoDurationWorker video count: ${videos.size}")
            // The filter covers every medium returned by getAllMedia, not only videos.
            val videoNotDuration = videos.filter {
                it.videoDuration <= 0
            }
            AppUtils.log("VideoDurationWorker video without duration count: ${videoNotDuration.size}")
            if (videoNotDuration.isNotEmpty()) {
                val noDurationVideos = videoNotDuration.mapNotNull {
                    val path = it.path
                    val duration = ListUtils.getVideoDurations()[path]
                    // A missing or non-positive cached value falls back to reading the duration
                    // from the file path.
                    if (duration == null || duration <= 0) {
                        it.videoDuration = ListUtils.getDurationSeconds(path, false)
                    } else {
                        it.videoDuration = duration
                    }
                    if (it.videoDuration > 0) it else null
                }

                if (videoNotDuration.isNotEmpty()) {
                    // Writes back every entry that lacked a duration, including those still at
                    // zero or below after the lookup.
                    MediaDatabase.getMediaDao(appContext).updateMedia(videoNotDuration)
                }
            }
            AppUtils.log("VideoDurationWorker videoInsert cost: ${System.currentTimeMillis() - start}ms")
            // The refresh runs only while the stored flag says it has not happened yet.
            val isMetadataRefreshed = MediaDatabase.getInstance(appContext).isMetadataRefreshed()
            if (!isMetadataRefreshed) {
                refreshMediaMetadataOnce()
            }
        } catch (ex: Exception) {
            CrashReporter.getInstance().recordException(ex)
        } finally {
            running = false
        }
        return ListenableWorker.Result.success()
    }

    companion object {
        /**
         * Cleared when doWork ends, whether or not it threw.
         */
        var running = false
    }
}
