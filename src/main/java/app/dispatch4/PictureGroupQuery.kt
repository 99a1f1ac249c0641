package app.dispatch4

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.timegroup.DateGroup
import app.timegroup.DateSceneGroup

/**
 * Runs a grouping query over picture_signature and reads one group a row: date_group and num
 * always, and scene_group too when the query selects it (a row then becomes a DateSceneGroup).
 * The statement comes either from a raw query, bound through its own binding function, or from
 * [sql] with [args] bound in order to its '?' placeholders.
 */
class PictureGroupQuery private constructor(
    private val sql: String,
    private val rawQuery: RoomRawQuery?,
    private val args: List<Any?>,
) : (SQLiteConnection) -> List<DateGroup> {

    constructor(rawQuery: RoomRawQuery) : this(rawQuery.sql, rawQuery, emptyList())

    constructor(sql: String, args: List<Any?>) : this(sql, null, args)

    override fun invoke(connection: SQLiteConnection): List<DateGroup> {
        val stmt = connection.prepare(sql)
        try {
            if (rawQuery != null) {
                rawQuery.getBindingFunction().invoke(stmt)
            } else {
                bindArgs(stmt)
            }
            val dateIndex = getColumnIndex(stmt, "date_group")
            val numIndex = getColumnIndex(stmt, "num")
            val sceneIndex = getColumnIndex(stmt, "scene_group")
            val result = ArrayList<DateGroup>()
            while (stmt.step()) {
                // A NULL date_group (strftime of a NULL time) reads as "", one group for all.
                val date = if (dateIndex < 0 || stmt.isNull(dateIndex)) "" else stmt.getText(dateIndex)
                val num = if (numIndex < 0) 0 else stmt.getLong(numIndex).toInt()
                result.add(
                    if (sceneIndex >= 0) {
                        DateSceneGroup(num, date, if (stmt.isNull(sceneIndex)) "" else stmt.getText(sceneIndex))
                    } else {
                        DateGroup(num, date)
                    }
                )
            }
            return result
        } finally {
            stmt.close()
        }
    }

    private fun bindArgs(stmt: SQLiteStatement) {
        args.forEachIndexed { i, value ->
            val index = i + 1
            when (value) {
                null -> stmt.bindNull(index)
                is String -> stmt.bindText(index, value)
                is Int -> stmt.bindLong(index, value.toLong())
                is Long -> stmt.bindLong(index, value)
                is Boolean -> stmt.bindBoolean(index, value)
                is Double -> stmt.bindDouble(index, value)
                is Float -> stmt.bindDouble(index, value.toDouble())
                else -> stmt.bindText(index, value.toString())
            }
        }
    }
}
