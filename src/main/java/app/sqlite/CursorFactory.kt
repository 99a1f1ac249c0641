/*
 * Builds SQLite cursors. Before it wraps the driver, edit table and query in an SQLiteCursor, it
 * lets the held BindableQuery bind its arguments to the query.
 */
package app.sqlite

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import functions.QuadFunction
import querybind.BindableQuery

class CursorFactory(val hook: BindableQuery) : QuadFunction {

    override fun invoke(database: Any?, cursorDriver: Any?, table: Any?, sqlQuery: Any?): Any? {
        // The untyped arguments are cast here. A null query fails with a NullPointerException at
        // the binding step.
        val masterQuery = cursorDriver as SQLiteCursorDriver?
        val editTable = table as String?
        val query = sqlQuery as SQLiteQuery?
        hook.bindTo(SqliteStatement(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
