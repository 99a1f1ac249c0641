package com.inmobi.media

internal class SqliteDeleteCoroutine(
    private val table: String,
    private val whereClause: String?,
    private val whereArgs: Array<String>,
) {
    /**
     * whereArgs fill the ? placeholders in whereClause; a null clause deletes every row.
     */
    suspend operator fun invoke(dbHolder: DatabaseHolder) {
        // The database may not be open yet; nothing is deleted in that case.
        dbHolder.database?.let { db ->
            db.delete(table, whereClause, whereArgs)
        }
    }
}
