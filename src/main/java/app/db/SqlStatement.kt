package app.db

/** A prepared statement on a [SqlConnection]: bind, step, read columns, close. */
typealias SqlStatement = androidx.sqlite.SQLiteStatement
