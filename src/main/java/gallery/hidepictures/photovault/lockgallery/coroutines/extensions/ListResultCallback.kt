/*
 * Resumes a suspended caller with the received string list through resumeSafely, ignoring calls
 * that come after cancellation or completion.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions

import kotlinx.coroutines.CancellableContinuation

class ListResultCallback(
    private val continuation: CancellableContinuation<ArrayList<String>>,
) : (ArrayList<String>) -> Unit {
    override fun invoke(list: ArrayList<String>) {
        continuation.resumeSafely(list)
    }
}
