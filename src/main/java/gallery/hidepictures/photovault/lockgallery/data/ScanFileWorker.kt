/*
 * Each run launches a coroutine on the main dispatcher that sends CompareData(false) into
 * MediaDataProvider.eventChannel, and reports success right away.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ScanFileWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        return try {
            MainScope().launch {
                val compareData = CompareData(false)
                MediaDataProvider.eventChannel.send(compareData)
            }
            // Success is returned before the send finishes. A failure inside the coroutine never
            // reaches this catch.
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
