/*
 * Prepares the SQL on the given connection, binds the integer list and then the time value, and
 * returns the first column of the first row narrowed to Int. The statement is closed in a finally
 * block, so it is released even when binding or stepping throws.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * 绑定整型列表参数和一个时间参数后查询计数，无结果时为 0
 */
class CountQuery(
    /** 待执行的 SQL */
    private val sql: String,
    /** 依次绑定的整型参数 */
    private val args: List<Int>,
    /** 整型参数个数，时间参数绑定在其后 */
    private val offset: Int,
    /** 最后绑定的时间参数 */
    private val value: Long,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = p1.prepare(sql)
        try {
            var _argIndex: Int = 1
            for (_item: Int in args) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            // offset should equal args.size. With args [4, 9] and offset 2, the integers bind at
            // positions 1 and 2 and the time value at position 3.
            _argIndex = offset + 1
            _stmt.bindLong(_argIndex, value)
            val _result: Int
            if (_stmt.step()) {
                _result = _stmt.getLong(0).toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
