package app.logging

import logs.Logger
import logs.LoggerProvider

object LoggerFactory {
    /**
     * Delegates to LoggerProvider on every call.
     */
    @JvmStatic
    fun getLogger2(name: String): Logger {
        return LoggerProvider.getLogger(name)
    }
}
