/*
 * Sends one CompareData message on MediaDataProvider's compareChannel based on the activity's
 * current path. It sends false with no path when isSpecialPath matches the path, and otherwise
 * true together with the path.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.main.CompareData
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import utils.isSpecialPath

internal class MediaListActivityInitViewClosure1x1(
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, so the closure behaves exactly like one built with the
     * primary constructor.
     */
    constructor(activity: MediaListActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        if (isSpecialPath(activity.state.path)) {
            MediaDataProvider.compareChannel.send(CompareData(false))
        } else {
            MediaDataProvider.compareChannel.send(CompareData(true, activity.state.path))
        }
    }
}
