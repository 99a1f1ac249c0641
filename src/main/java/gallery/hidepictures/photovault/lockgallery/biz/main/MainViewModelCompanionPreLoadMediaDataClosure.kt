package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
/**
 * Preload task for the media list (the home screen's media, as business/main's preLoadData reads
 * it); any exception yields an empty list.
 */
internal class MainViewModelCompanionPreLoadMediaDataClosure : suspend (CoroutineScope) -> List<CleanGroup> {

    override suspend fun invoke(scope: CoroutineScope): List<CleanGroup> {
        return try {
            MediaDataProvider.preLoadMediaData().filterIsInstance<CleanGroup>()
        } catch (e: Exception) {
            // An empty result here means either no media or a failed load.
            emptyList()
        }
    }
}
