package utils

/** Work run off the main thread; the one [tasks.BackgroundRunner]. */
typealias BackgroundRunner = tasks.BackgroundRunner
