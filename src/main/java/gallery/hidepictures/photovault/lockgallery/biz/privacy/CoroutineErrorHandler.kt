/*
 * Acts as a coroutine context element that, when a coroutine fails with an uncaught exception,
 * writes the exception's text to the error log and then records it with the crash reporter.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import crash.CrashReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs and reports exceptions thrown inside coroutines.
 */
class CoroutineErrorHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.e(exception.toString())
        CrashReporter.getInstance().recordException(exception)
    }
}
