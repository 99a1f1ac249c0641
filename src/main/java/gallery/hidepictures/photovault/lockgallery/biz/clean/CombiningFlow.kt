/*
 * The mode picks the behaviour. Mode 0 wraps a single flow with CancelResultCollector for the
 * activity. Any other mode combines the first four flows of an array through a four-argument
 * suspend transform.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombiningFlow(private val mode: Int, private val flows: Any, private val target: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (mode == 0) {
            (flows as Flow<Any?>).collect(CancelResultCollector(collector, target as CleanSelectActivity))
        } else {
            // Indexes 0 to 3 are read, so any further flows are ignored.
            val sources = flows as Array<Flow<Any?>>
            val transform = target as suspend (Any?, Any?, Any?, Any?) -> Any?
            combine(sources[0], sources[1], sources[2], sources[3], transform).collect(collector)
        }
    }
}
