/*
 * Coroutine body that only runs the supplied callback, as a final step.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content

import kotlinx.coroutines.CoroutineScope

internal class PrivateViewModelMoveActionClosure3(
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack()
    }
}
