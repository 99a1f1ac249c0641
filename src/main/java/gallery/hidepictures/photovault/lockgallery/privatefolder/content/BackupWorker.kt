/*
 * WorkManager job that runs the private-folder backup on the worker's background thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class BackupWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {


    override fun doWork(): Result {

        PrivateBackup.backup(appContext)
        // Success is returned whenever backup returns, so WorkManager won't retry.
        return Result.success()
    }
}
