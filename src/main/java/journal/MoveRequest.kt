package journal

/** The one [app.model2.MoveRequest], under the name these callers import. */
typealias MoveRequest = app.model2.MoveRequest
