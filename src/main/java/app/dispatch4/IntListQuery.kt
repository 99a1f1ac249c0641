/*
 * Prepares the given SQL and binds each integer of args at positions 1 to n, then the time value
 * at offset + 1. It returns the first column of every row as a list of Int, which is empty when
 * nothing matches.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * 绑定整型列表参数和一个时间参数后查询首列的整型列表
 */
class IntListQuery(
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
            // offset should equal args.size. With args [2, 6] and offset 2, the time value goes to
            // position 3.
            _argIndex = offset + 1
            _stmt.bindLong(_argIndex, value)
            val _result: MutableList<Int> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: Int
                _item_1 = _stmt.getLong(0).toInt()
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
