/*
 * Logs a flow error through ErrorLogger; it emits nothing and does not rethrow the throwable.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities

import app.events.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ViewPagerActivitySetTitleClosure3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        ErrorLogger.log(e)
    }
}
