package scroll

/** The one [app.actions.ScrollToPositionRunnable], under the name these callers import. */
typealias ScrollToPositionRunnable = app.actions.ScrollToPositionRunnable
