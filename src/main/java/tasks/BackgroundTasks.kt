package tasks

/** Work run off the main thread; the one [BackgroundRunner]. */
typealias BackgroundTasks = BackgroundRunner
