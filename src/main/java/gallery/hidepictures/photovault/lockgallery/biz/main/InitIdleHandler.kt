/*
 * Runs when the main thread's message queue first goes idle. It enqueues the one-time
 * video-duration WorkManager job unless the worker's static running flag is already set. It then
 * hands the remaining start-up work to a background thread pool.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.os.MessageQueue
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.events.ErrorLogger
import app.dispatch4.LambdaDispatcher
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.backup.content.VideoDurationWorker
import app.tasks.TaskRunnable

class InitIdleHandler(val activity: MainActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val context = App.getAppContext()
        // 视频时长统计任务只入队一次
        if (!VideoDurationWorker.running) {
            // The flag is set before the enqueue, so it stays true even if the enqueue throws, and
            // later passes skip the job.
            VideoDurationWorker.running = true
            try {
                val request = OneTimeWorkRequest.Builder(VideoDurationWorker::class.java).build()
                WorkManager.getInstance(context).enqueue(request)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        // 主线程空闲后，在后台线程池中执行任务
        ThreadUtils.getPool(-1, 5).execute(TaskRunnable(LambdaDispatcher(activity, 8), 12))
        // Returning false removes this handler from the queue after this single call.
        return false
    }
}
