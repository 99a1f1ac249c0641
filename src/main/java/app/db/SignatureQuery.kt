package app.db

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * The raw query of picture signatures (labels, scenes, date ranges) that the story DAO's
 * signature loaders take. It hands Room the wrapped [SupportSQLiteQuery] as it is: the same SQL,
 * and the values bound as arguments.
 */
class SignatureQuery(private val query: SupportSQLiteQuery) : SupportSQLiteQuery by query {

    /** Wraps [sql] with [bindArgs] as its arguments, as a [RawQuery]. */
    @JvmOverloads
    constructor(sql: String, bindArgs: Array<out Any?>? = null) : this(RawQuery(sql, bindArgs))

    override fun toString(): String = query.sql
}
