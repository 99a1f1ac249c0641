/*
 * Emits 1, then pauses 500 ms, with no end. The loop stops only through cancellation or an
 * exception thrown by the collector.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SplashAdTicker : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        while (true) {
            // Emit a tick every 500 ms
            collector.emit(1)
            delay(500)
        }
    }
}
