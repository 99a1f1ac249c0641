package phone.cleaner.cache.junk.clean

import junkmodel.AppCacheChildItem
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
// Updates the group with each scanned entry, then forwards the pair downstream.
class JunkScanModelGetJunksInlinedTransform1Emit(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>>
) : kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>> {
    override suspend fun emit(value: Pair<JunkGroup, JunkEntry>) {
        val pair = value
        val entry = pair.second
        if (entry is AppCacheChildItem) {
            val group = pair.first
            val item = pair.second
            if (!item.isValid && item.count == 1) {
                group.setSize(group.getSize() + item.getSize())
            }
        } else {
            pair.first.add(pair.second)
        }
        collector.emit(pair)
    }
}
