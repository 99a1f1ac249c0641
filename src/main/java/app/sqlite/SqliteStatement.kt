/*
 * Adapts an SQLiteProgram to the BindTarget interface, passing close and each bind call straight
 * to the wrapped program.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import querybind.BindTarget

open class SqliteStatement(
    val delegate: SQLiteProgram
) : BindTarget {

    final override fun close() = delegate.close()

    final override fun bindNull(index: Int) = delegate.bindNull(index)

    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    /**
     * Takes the value before the index, unlike the other bind methods, and swaps the two when
     * forwarding.
     */
    final override fun bindDouble(value: Double, index: Int) = delegate.bindDouble(index, value)

    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
}
