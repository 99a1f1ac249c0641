/*
 * Passes each group/item pair from an upstream flow downstream unchanged, first adding the item to
 * its group; invoking the closure with a collector starts collection.
 */
package phone.cleaner.cache.junk.clean

import app.sizeselect.JunkCategory as JunkGroup
import app.sizeselect.JunkNode as JunkItem
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JunkScanModelGetFakeJunksInlinedTransformClosure(
    private val upstream: Flow<Pair<JunkGroup, JunkItem>>
) : suspend (FlowCollector<Pair<JunkGroup, JunkItem>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<JunkGroup, JunkItem>>) {
        upstream.collect(FakeJunksCollector(collector))
    }
}

private class FakeJunksCollector(private val collector: FlowCollector<Pair<JunkGroup, JunkItem>>) :
    FlowCollector<Pair<JunkGroup, JunkItem>> {

    override suspend fun emit(value: Pair<JunkGroup, JunkItem>) {
        // Runs before emit, so downstream already sees the group holding the item; duplicate pairs
        // are added again.
        value.first.addItem(value.second)
        collector.emit(value)
    }
}
