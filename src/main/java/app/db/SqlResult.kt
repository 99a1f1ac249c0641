package app.db

/**
 * A compiled SQL statement that the story queries run for its effect (`execute()`), such as
 * "PRAGMA case_sensitive_like = true;"; what RoomDatabase.compileStatement gives.
 */
typealias SqlResult = androidx.sqlite.db.SupportSQLiteStatement
