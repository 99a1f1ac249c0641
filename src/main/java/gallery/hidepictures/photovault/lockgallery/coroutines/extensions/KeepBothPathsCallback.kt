/*
 * Connects a three-argument result callback to a suspended caller by resuming it with the
 * destination path and the keep-both paths; successOldPaths is dropped.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions

import kotlinx.coroutines.CancellableContinuation

class KeepBothPathsCallback(
    private val continuation: CancellableContinuation<Pair<String, ArrayList<String>>>,
) : (String, ArrayList<String>, ArrayList<String>) -> Unit {
    override fun invoke(
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>,
    ) {
        continuation.resumeSafely(Pair(destinationPath, keepBothPaths))
    }
}
