package app.db

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A SQL text with its arguments, for the DAO methods that run a query built at run time. The
 * arguments are bound to the '?' placeholders in order, so values never go into the SQL text.
 */
class RawQuery @JvmOverloads constructor(
    private val query: String,
    private val bindArgs: Array<out Any?>? = null
) : SupportSQLiteQuery {

    override val sql: String get() = query

    override val argCount: Int get() = bindArgs?.size ?: 0

    override fun bindTo(statement: SupportSQLiteProgram) {
        SimpleSQLiteQuery.bind(statement, bindArgs)
    }

    override fun toString(): String = query
}
