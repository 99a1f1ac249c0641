/*
 * Wraps one emit of a page index onto the model's pager event stream as a suspend block for a
 * coroutine launcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import kotlinx.coroutines.CoroutineScope

internal final class SetViewPagerItemTask(
    private val model: ImgSelectViewModel,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.viewPagerEvents.emit(index)
    }
}
