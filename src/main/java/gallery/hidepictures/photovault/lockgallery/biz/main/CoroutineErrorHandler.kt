package gallery.hidepictures.photovault.lockgallery.biz.main

import crash.CrashReporter
import he.x_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element registered under the given key that forwards every uncaught coroutine exception
 * to the crash reporter.
 */
class CoroutineErrorHandler(interceptor: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(interceptor),
    x_2 {

    override fun w(exception: Throwable) {
        exception.toString()

        // 使用统一的异常处理器
        CrashReporter.getInstance().report(exception)
    }
}
