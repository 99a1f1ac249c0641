package extensions

/** The app's ToastUtils helpers under the name these callers import; the one [app.intent.ToastUtils]. */
typealias ToastUtils = app.intent.ToastUtils
