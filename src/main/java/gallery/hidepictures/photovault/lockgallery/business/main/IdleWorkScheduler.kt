/*
 * Does deferred startup work once, when the main thread's message queue first goes idle. It
 * enqueues a one-time VideoDurationWorker through WorkManager unless the process-wide
 * VideoDurationWorker.isWorking flag is already set. It then hands a MainMoreActionHandler backup
 * task to a thread pool. It returns false, so the queue drops the handler after this single run.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.os.MessageQueue
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.callbacks.TaskRunner
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VideoDurationWorker
import report.ErrorReporter

class IdleWorkScheduler(private val activity: MainActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val context = App.getAppContext()

        // Enqueue the video duration work only once per process
        if (!VideoDurationWorker.isWorking) {
            // The flag is set before enqueueing, so repeated idle callbacks or other schedulers in
            // the same process see it and skip.
            VideoDurationWorker.isWorking = true
            try {
                val request = OneTimeWorkRequest.Builder(VideoDurationWorker::class.java).build()
                WorkManager.getInstance(context).enqueue(request)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

        // The backup task goes to PrivateBackup's pool (type -1, priority 5) instead of running
        // inside the idle callback.
        ThreadUtils.getPool(-1, 5).execute(TaskRunner(MainMoreActionHandler(activity, 1), 18))

        // Returning false tells MessageQueue to remove this IdleHandler; re-adding it is the only
        // way to run it again.
        return false
    }
}
