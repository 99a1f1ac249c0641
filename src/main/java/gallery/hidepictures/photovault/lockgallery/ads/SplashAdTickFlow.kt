/*
 * Turns an Int flow into a Unit flow by collecting upstream through SplashAdTickCollector, which
 * sends one Unit per upstream value.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SplashAdTickFlow(
    private val upstream: Flow<Int>,
    private val timeoutMillis: Long
) :
    Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>){
        upstream.collect(SplashAdTickCollector(collector, timeoutMillis))
    }
}
