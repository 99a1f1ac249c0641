/*
 * Coroutine body that tells the given TaskCallback the task is finished by calling its onComplete
 * method.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content

import kotlinx.coroutines.CoroutineScope
import listener.TaskCallback

internal class PrivateViewModelMoveFolderRecycleClosure1x2(
    private val dealFileListener: TaskCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dealFileListener.onComplete()
    }
}
