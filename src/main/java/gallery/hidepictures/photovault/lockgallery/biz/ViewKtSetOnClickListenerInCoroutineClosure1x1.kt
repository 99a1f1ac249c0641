package gallery.hidepictures.photovault.lockgallery.biz

import kotlinx.coroutines.CoroutineScope

/** The coroutine body of a click launched in a lifecycle scope: it runs the click's action. */
internal class ViewKtSetOnClickListenerInCoroutineClosure1x1(
    private val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
