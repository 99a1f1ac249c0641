package app.reporting

/** Sends analytics events; the one [analytics.EventReporter]. */
typealias EventReporter = analytics.EventReporter
