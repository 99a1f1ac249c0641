package tasks

/** The one [app.events.BackgroundExecutor], under the name these callers import. */
typealias BackgroundExecutor = app.events.BackgroundExecutor
