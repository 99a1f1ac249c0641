/*
 * Handles a failure of a flow of nullable Unit values by printing the stack trace and emitting
 * nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.flow.FlowCollector

internal class StoryPlayerPropertiesDialogClosure4 : suspend (FlowCollector<Unit?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit?>, e: Throwable) {
        e.printStackTrace()
    }
}
