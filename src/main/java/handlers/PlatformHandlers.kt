package handlers

import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader

/**
 * The coroutine exception handlers that the platform registers as services (on Android the one
 * that passes an uncaught coroutine failure on to the thread's handler), loaded once.
 */
object PlatformHandlers {
    @JvmField
    val handlers: List<CoroutineExceptionHandler> = try {
        ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).toList()
    } catch (e: Throwable) {
        emptyList()
    }
}
