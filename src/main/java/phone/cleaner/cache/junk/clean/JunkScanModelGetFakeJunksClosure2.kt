package phone.cleaner.cache.junk.clean

import fakejunk.FakeJunkProvider
import kotlinx.coroutines.flow.FlowCollector
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem
class JunkScanModelGetFakeJunksClosure2(private val model: JunkScanModel) :
    suspend (FlowCollector<Pair<JunkGroup, JunkEntry>>) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Pair<JunkGroup, JunkEntry>>) {
        val residualItem = ResidualItem().apply {
            name = FakeJunkProvider.fakeJunkName
            size = FakeJunkProvider.fakeJunkSize()
            path = "/storage/emulated/0/.history/junk"
        }
        model.onResidual(residualItem, collector)
    }
}
