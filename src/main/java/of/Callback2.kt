package of

/** The one [app.functions.Callback2], under the name these callers import. */
typealias Callback2<A, B, C, R> = app.functions.Callback2<A, B, C, R>
