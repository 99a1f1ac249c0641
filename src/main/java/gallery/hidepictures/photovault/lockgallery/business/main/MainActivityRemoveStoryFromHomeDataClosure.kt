package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem2
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The story switch was turned off while the home list holds a story row (StoryConfigObserver):
 * the story rows (MediaListItem2, what MediaQueryAction kind 8 matches) leave the home list and
 * the adapter shows the rest, without reading the media again.
 */
class MainActivityRemoveStoryFromHomeDataClosure(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.selectedItems.removeAll { it is MediaListItem2 }
        activity.mediaAdapter?.setModels(ArrayList(activity.selectedItems))
    }
}
