/*
 * Exposes a static call that returns an SLF4J logger for a given name.
 */
package app.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory as LoggerProvider

object LoggerFactory {
    @JvmStatic
    fun getLogger2(name: String): Logger {
        return LoggerProvider.getLogger(name)
    }
}
