package app.util6

/** Writes debug log lines; the one [logging.LogWriter]. */
typealias LogWriter = logging.LogWriter
