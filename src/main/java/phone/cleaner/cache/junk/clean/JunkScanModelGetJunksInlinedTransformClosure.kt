/*
 * Wraps an upstream flow of group–entry pairs so each value passes through the emit adapter, which
 * updates the group before forwarding the pair downstream.
 */
package phone.cleaner.cache.junk.clean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
class JunkScanModelGetJunksInlinedTransformClosure(
    private val upstream: Flow<Pair<JunkGroup, JunkEntry>>
) : suspend (FlowCollector<Pair<JunkGroup, JunkEntry>>) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>>) {
        upstream.collect(JunkScanModelGetJunksInlinedTransform1Emit(collector))
    }
}
