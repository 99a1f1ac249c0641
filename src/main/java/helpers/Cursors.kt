package helpers

import android.database.Cursor

/** Column reads that give a default (0, 0L, null) for a missing column or a null value. */

fun Cursor.getIntOrDefault(column: String): Int {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) 0 else getInt(index)
}

fun Cursor.getLongOrDefault(column: String): Long {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) 0L else getLong(index)
}

fun Cursor.getStringOrDefault(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}
