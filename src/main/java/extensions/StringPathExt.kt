package extensions

/** The app's PathUtils helpers under the name these callers import; the one [app.intent.PathUtils]. */
typealias StringPathExt = app.intent.PathUtils
