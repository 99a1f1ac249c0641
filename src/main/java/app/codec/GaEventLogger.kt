package app.codec

/** The app's analytics events, under the name these callers import; see [app.events.Analytics]. */
typealias GaEventLogger = app.events.Analytics
