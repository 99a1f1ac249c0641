package app.errors

/** Logs caught exceptions; the one [logging.ExceptionLogger]. */
typealias ExceptionLogger = logging.ExceptionLogger
