@file:JvmName("ReportingKt")

package reporting

import app.events.ErrorLogger

/** Logs the error and reports it to the crash log, without rethrowing. */
fun Throwable.reportError() {
    ErrorLogger.log(this)
}
