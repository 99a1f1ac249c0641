/*
 * Resumes a suspended coroutine when a Play services Task completes, passing the task's result on
 * success.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TaskResumeListener<TResult : Any>(
    private val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
            if (task.isSuccessful){
                continuation.resume(task.result)
            }else {
                // Failure still resumes the coroutine normally, with an empty string cast to
                // TResult, so the caller receives no exception.
                @Suppress("UNCHECKED_CAST")
                continuation.resume(
  "" as TResult
                )
            }

    }
}
