/*
 * Supplies a flow body that builds one residual entry from stored values and passes it, with the
 * downstream collector, to the model's residual handler.
 */
package phone.cleaner.cache.junk.clean

import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.data.JunkSizeStore
import kotlinx.coroutines.flow.FlowCollector
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem
class JunkScanModelGetFakeJunksClosure2(private val model: JunkScanModel) :
    suspend (FlowCollector<Pair<JunkGroup, JunkEntry>>) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>>) {
        val residualItem = ResidualItem().apply {
            name = JunkCachePrefs.lastJunkName
            // The size comes from the store, not from a file on disk, and the path below is a
            // fixed literal rather than a scanned location.
            size = JunkSizeStore.fakeJunkSize()
            path = "/storage/emulated/0/.history/junk"
        }
        // The collector is widened to FlowCollector<Any> so that it fits onResidual; generics are
        // erased, so the cast does no runtime check.
        @Suppress("UNCHECKED_CAST")
        model.onResidual(residualItem, collector as FlowCollector<Any>)
    }
}
