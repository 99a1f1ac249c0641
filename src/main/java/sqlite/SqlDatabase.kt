package sqlite

/** The one [app.db.SqlDatabase], under the name these callers import. */
typealias SqlDatabase = app.db.SqlDatabase
