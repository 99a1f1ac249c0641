/*
 * Error handler for a Unit flow that logs the throwable's message under an onPickerLoadFinish
 * prefix and emits nothing to the collector.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import app.callbacks.CallbackDispatcher
import kotlinx.coroutines.flow.FlowCollector

internal class PickerFileFragmentOnCreateClosure1x3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        CallbackDispatcher.logMessage("onPickerLoadFinish error: ", error.message)
    }
}
