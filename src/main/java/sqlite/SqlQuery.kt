package sqlite

/** The one [app.db.SqlQuery], under the name these callers import. */
typealias SqlQuery = app.db.SqlQuery
