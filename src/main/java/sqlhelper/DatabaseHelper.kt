package sqlhelper

/**
 * An open helper whose database stays open while any `use` block runs: the one Anko
 * [org.jetbrains.anko.db.ManagedSQLiteOpenHelper], under the name these callers import.
 */
typealias DatabaseHelper = org.jetbrains.anko.db.ManagedSQLiteOpenHelper
