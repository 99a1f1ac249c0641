package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleCancelSelectFlow(
    private val upstream: Flow<ArrayList<Any?>?>,
    private val activity: CleanSelectActivity,
) : Flow<Any?> {
    /**
     * Every upstream list passes through a new HandleCancelSelectFlowCollector bound to this
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HandleCancelSelectFlowCollector(collector, activity))
    }
}
