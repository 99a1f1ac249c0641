package phone.cleaner.cache.junk.clean

import app.sizeselect.JunkChild as AppCacheChildItem
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
// Updates the group with each scanned entry, then forwards the pair downstream. A scanner's
// category marker (the APK scanner's paired with the size argument) ends that category instead.
class JunkScanModelGetJunksInlinedTransform1Emit(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>>
) : kotlinx.coroutines.flow.FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value !is Pair<*, *> || value.second !is JunkEntry) {
            ((if (value is Pair<*, *>) value.first else value) as JunkGroup).isArrowVisible = true
            return
        }
        @Suppress("UNCHECKED_CAST")
        val pair = value as Pair<JunkGroup, JunkEntry>
        val entry = pair.second
        if (entry is AppCacheChildItem) {
            val group = pair.first
            val item = pair.second
            if (item.getSelectState() == 1) {
                group.selectedSize += item.getSize()
            }
        } else {
            pair.first.addItem(pair.second)
        }
        collector.emit(pair)
    }
}
