/*
 * Asks the shared media provider to rescan by sending CompareData(true) on its refresh channel.
 * The send suspends until the channel accepts the value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope

internal class VideoActivityInitRefreshLayoutClosure1x1x1 : suspend (CoroutineScope) -> Unit {
    constructor()
    /**
     * Ignores its argument and builds the same stateless object as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?)
    override suspend fun invoke(scope: CoroutineScope) {
        MediaDataProvider.refreshChannel.send(
            CompareData(true)
        )

    }
}
