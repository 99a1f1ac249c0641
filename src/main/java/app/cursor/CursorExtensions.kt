package app.cursor

import android.database.Cursor

/** The column's value, or 0 when the column is missing or its value is NULL. */
fun Cursor.getLongOrZero(columnName: String): Long {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0L else getLong(index)
}

/** The column's value, or 0 when the column is missing or its value is NULL. */
fun Cursor.getIntOrZero(columnName: String): Int {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0 else getInt(index)
}

/** The column's value, or "" when the column is missing or its value is NULL. */
fun Cursor.getStringOrEmpty(columnName: String): String {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) "" else getString(index) ?: ""
}
