/*
 * Flow catch handler for the database load: it logs the thrown cause through ErrorLogger and emits
 * nothing further downstream.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import app.events.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ViewPagerActivityGetDbDataClosure3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable) {
        ErrorLogger.log(cause)
    }
}
