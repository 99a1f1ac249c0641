package app.coroutines

/** The ad loaders' log, the one [app.logging.CoroutineLauncher], under the name these callers import. */
typealias CoroutineLauncher = app.logging.CoroutineLauncher
