package status

/** The one [app.functions.ResultListener], under the name these callers import. */
typealias ResultListener = app.functions.ResultListener
