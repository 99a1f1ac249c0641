/*
 * Coroutine body that reports starting progress to the TaskCallback as zero done out of
 * totalNumber, through onProgress(0, totalNumber).
 */
package gallery.hidepictures.photovault.lockgallery.zl.content

import kotlinx.coroutines.CoroutineScope
import listener.TaskCallback

internal class PrivateViewModelMoveFolderRecycleClosure1x3(
    private val dealFileListener: TaskCallback,
    private val totalNumber: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dealFileListener.onProgress(0, totalNumber)
    }
}
