/*
 * A flow that, when collected, collects upstream through HandleDataMapCollector, so each group
 * list starts media loading and sends Unit downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CleanSelectActivityHandleDataInlinedMapClosure(
    val upstream: Flow<ArrayList<CleanGroup>>,
    val activity: CleanSelectActivity,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(HandleDataMapCollector(collector, activity))
    }
}
