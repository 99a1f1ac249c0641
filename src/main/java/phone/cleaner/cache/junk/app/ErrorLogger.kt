/*
 * Writes an exception's stack trace, then each nested cause's trace, into one in-memory text
 * buffer.
 */
package phone.cleaner.cache.junk.app

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter

class ErrorLogger(val appContext: Application) {

    fun logStackTrace(e: Exception) {
        val sw = StringWriter()
        val writer = PrintWriter(sw)
        e.printStackTrace(writer)
        var cause = e.cause
        // Walks the cause chain until a null cause ends it.
        while (cause != null) {
            cause.printStackTrace(writer)
            cause = cause.cause
        }
        writer.close()
        sw.toString()
    }
}
