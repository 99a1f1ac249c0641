/*
 * Bridges a Play services Task into a coroutine by resuming the continuation with the task result
 * on success, or with an empty string on failure, never with an exception.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TaskCompletionListener<TResult>(
    val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        if (it.isSuccessful) {
            continuation.resume(it.result)
        } else {
            continuation.resume("")
        }
    }
}
