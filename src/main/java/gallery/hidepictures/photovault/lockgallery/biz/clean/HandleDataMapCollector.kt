/*
 * Collector that hands each upstream group list to PermissionUtil.launchPhotoVideo with a
 * GotMediaHandler, then emits one Unit downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import permission.PermissionUtil
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.FlowCollector

class HandleDataMapCollector<T>(
    val downstream: FlowCollector<Unit>,
    val activity: CleanSelectActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val it = value as ArrayList<CleanGroup>
        PermissionUtil.launchPhotoVideo(activity, GotMediaHandler(activity, it))
        downstream.emit(Unit)
    }
}
