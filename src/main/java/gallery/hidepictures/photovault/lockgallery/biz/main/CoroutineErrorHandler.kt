/*
 * Coroutine exception handler that passes each uncaught exception to CrashReporter's
 * recordException. It is stored in a coroutine context under whatever key the constructor
 * receives.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import crash.CrashReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(interceptor: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(interceptor),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.toString()

        // 使用统一的异常处理器
        CrashReporter.getInstance().recordException(exception)
    }
}
