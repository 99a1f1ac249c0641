/*
 * Runs MediaBackup.backup on WorkManager's worker thread and returns success whenever backup
 * returns without throwing.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class BackupWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        MediaBackup.backup(context)
        return Result.success()
    }
}
