package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * Tick Flow Collector - forwards every tick downstream as Unit
 */
class SplashAdTickCollector(
    private val downstream: FlowCollector<Unit>,
    timeoutMillis: Long
) : FlowCollector<Int> {

    /**
     * The tick value is ignored; only the arrival of a tick matters downstream.
     */
    override suspend fun emit(value: Int) {
        downstream.emit(Unit)
    }
}
