package sqlquery

/** The one [app.db.RawQuery], under the name these callers import. */
typealias RawQuery = app.db.RawQuery
