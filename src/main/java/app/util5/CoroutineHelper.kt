/*
 * Wraps the callback-based requestPathAccess in a suspend call that returns its result. A result
 * that arrives after cancellation is dropped.
 */
package app.util5

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object CoroutineHelper {
    suspend fun awaitResult(activity: BaseSimpleActivity, path: String) = suspendCancellableCoroutine<Any?> { continuation ->
        activity.requestPathAccess(path) { result, _ ->
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }
}
