package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's pull-to-refresh compare step (UserRefreshHandler): asks the media provider to
 * compare the stored media with the disk over all folders (no folder named), as the list screen
 * does for its own folder.
 */
class MainActivityRefreshCompareDataClosure(
    private val needRefresh: Boolean,
    private val needCleanInvalid: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MediaDataProvider.compareChannel.send(CompareData(needRefresh, "", needCleanInvalid))
    }
}
