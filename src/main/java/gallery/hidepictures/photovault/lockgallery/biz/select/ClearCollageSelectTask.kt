/*
 * Wraps one emit of the clear flag onto the model's collage event stream as a suspend block that a
 * coroutine launcher can run.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import kotlinx.coroutines.CoroutineScope

internal final class ClearCollageSelectTask(
    private val model: ImgSelectViewModel,
    private val clear: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.clearCollageEvents.emit(clear)
    }
}
