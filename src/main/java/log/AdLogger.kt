package log

/** The log lines of the ad code; the one [app.logging.AdLogger]. */
typealias AdLogger = app.logging.AdLogger
