package visibility

/** The one [app.media.query.DefaultVisibilityCallback], under the name these callers import. */
typealias DefaultVisibilityCallback = app.media.query.DefaultVisibilityCallback
