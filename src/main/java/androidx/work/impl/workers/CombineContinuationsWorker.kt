/*
 * A worker whose doWork passes its input Data object, unchanged, to ListenableWorker.Result.c_2
 * and returns what that call gives back.
 */
package androidx.work.impl.workers

import android.content.Context

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class CombineContinuationsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        val input: Data = inputData
        return ListenableWorker.Result.c_2(input)
    }
}
