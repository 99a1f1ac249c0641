package app.callbacks

/** The app's analytics events, under the name these callers import; see [app.events.Analytics]. */
typealias EventLogger = app.events.Analytics
