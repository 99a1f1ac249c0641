/*
 * Error handler for a Unit flow: it passes the throwable to ErrorLogger and emits nothing
 * downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import app.events.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class CollageDetailHelperShowCollageUIClosure3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
        ErrorLogger.log(it)
    }
}
