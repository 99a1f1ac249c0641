/*
 * Catch handler for the gotMedia flow: logs the error's full stack trace under a "gotMedia:"
 * prefix and emits nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import util.CoroutineSuspender

internal class CleanSelectActivityGotMediaClosure3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        Logger2.log("gotMedia: ${CoroutineSuspender.getStackTraceString(e)}")
    }
}
