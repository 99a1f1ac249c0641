/*
 * Coroutine exception handler that passes every exception it receives to ErrorLogger, registered
 * under whatever key the caller supplies.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.events.ErrorLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionLoggingHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.log(exception)
    }
}
