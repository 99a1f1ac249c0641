package t2

/** The decompiled name of androidx.sqlite's database connection; the library's class itself. */
typealias b_2 = androidx.sqlite.SQLiteConnection
