/*
 * Renders an exception's stack trace into a string, followed by the trace of each cause along its
 * chain.
 */
package phone.cleaner.cache.junk.app

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter

internal class ExceptionPrinter(val application: Application) {

    companion object {

        fun stackTraceToString(e: Exception) {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            var t = e.cause
            while (t != null) {
                t.printStackTrace(pw)
                t = t.cause
            }
            // Closing the writer flushes the printed text into sw before it is read.
            pw.close()
            sw.toString() // the collected trace is not used
        }
    }


}
