package gallery.hidepictures.photovault.lockgallery.coroutines.extensions

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a suspended caller with the list; later calls are ignored.
 */
class ListResultCallback(
    private val continuation: CancellableContinuation<ArrayList<Any?>>,
) : (ArrayList<Any?>) -> Unit {
    override fun invoke(list: ArrayList<Any?>) {
        continuation.resumeSafely(list)
    }
}
