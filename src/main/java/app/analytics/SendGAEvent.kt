package app.analytics

/** The app's analytics events, under the name these callers import; see [app.events.Analytics]. */
typealias SendGAEvent = app.events.Analytics
