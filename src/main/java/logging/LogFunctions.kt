@file:JvmName("LogFunctions")

package logging

/** A line of the app's log (the "SendGA: ..." lines among them). */
fun logMessage(msg: String?) = Logger2.log(msg)

/** "[prefix][detail]" as one line of the app's log. */
fun logMessage(prefix: String?, detail: String?) = Logger2.log(prefix.orEmpty() + detail.orEmpty())

fun debugLog(msg: String?) = Logger2.logDebug(msg)

/** A line for the event log file as well as Logcat, with the Application as the Context. */
fun logFile(msg: String?) = Logger2.log(appcontext.AppContextHolder.application, msg)
