package extensions

/** The app's ViewUtils helpers under the name these callers import; the one [app.intent.ViewUtils]. */
typealias ViewExtensions = app.intent.ViewUtils
