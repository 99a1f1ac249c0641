/*
 * Turns a flow of loaded item lists into a flow of Unit? by passing each list through a
 * GotMediaFlowCollector bound to the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GotMediaFlow(
    private val upstream: Flow<List<Any>>,
    private val activity: CleanSelectActivity,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(GotMediaFlowCollector(collector, activity))
    }
}
