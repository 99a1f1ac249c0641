package app.taskapi

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The producer side of a [Task]: whoever does the work hands its result or its error in here,
 * and [task] completes with it. The set forms throw when the task has already completed; the
 * offer forms then do nothing and return false.
 */
class CompletionCallback {

    private val source = TaskCompletionSource<Any?>()

    /** Completes once a result or an error has been given. */
    val task: Task<Any?>
        get() = source.task

    fun setResult(result: Any?) {
        source.setResult(result)
    }

    fun setError(error: Exception) {
        source.setException(error)
    }

    fun offerResult(result: Any?): Boolean = source.trySetResult(result)

    fun offerError(error: Exception?): Boolean =
        source.trySetException(error ?: IllegalStateException("task failed without an exception"))
}
