package app.db

/** A connection to the app's SQLite database, as Room hands it to generated DAO code. */
typealias SqlConnection = androidx.sqlite.SQLiteConnection
