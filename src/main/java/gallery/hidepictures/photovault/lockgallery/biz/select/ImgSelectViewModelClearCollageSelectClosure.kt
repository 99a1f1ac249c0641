/*
 * Coroutine body that emits the given clear flag on the model's clearCollageEvents, suspending
 * until current collectors receive it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import kotlinx.coroutines.CoroutineScope

internal class ImgSelectViewModelClearCollageSelectClosure(
    private val model: ImgSelectViewModel,
    private val clear: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.clearCollageEvents.emit(clear)
    }
}
