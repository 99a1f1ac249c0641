package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.MediaActivityHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Per upstream value, hands the groups to GotMediaHandler, then signals completion downstream with
 * Unit.
 */
class HandleDataMapCollector<T>(
    val downstream: FlowCollector<Unit>,
    val activity: CleanSelectActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val it = value as ArrayList<CleanGroup>
        MediaActivityHelper.Companion.execute(activity, GotMediaHandler(activity, it), 7)
        downstream.emit(Unit)
    }
}
