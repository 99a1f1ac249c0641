/*
 * Coroutine body that emits the given index on the model's viewPagerEvents, suspending until
 * current collectors receive it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import kotlinx.coroutines.CoroutineScope

internal class ImgSelectViewModelSetViewPagerItemClosure(
    private val model: ImgSelectViewModel,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.viewPagerEvents.emit(index)
    }
}
