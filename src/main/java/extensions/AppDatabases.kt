package extensions

/** The gallery database's static helpers under the name these callers import; the one [app.dispatch7.AppDatabases]. */
typealias AppDatabases = app.dispatch7.AppDatabases
