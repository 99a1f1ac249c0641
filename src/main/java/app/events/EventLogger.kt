package app.events

/** The app's analytics events, under the name these callers import; see [Analytics]. */
typealias EventLogger = Analytics
