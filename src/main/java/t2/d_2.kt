package t2

/** The decompiled name of androidx.sqlite's prepared statement; the library's class itself. */
typealias d_2 = androidx.sqlite.SQLiteStatement
