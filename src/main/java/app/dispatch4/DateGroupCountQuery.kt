/*
 * Counts picture_signature rows per local-time date bucket for one label. It returns each bucket
 * key with its count as a DateRangeBean, newest bucket first. Arguments are bound in the
 * placeholder order of _sql: the strftime format, then the createTime cutoff, then the uid floor,
 * then the label.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.group.DateRangeBean
class DateGroupCountQuery(
    private val dateFormat: String,
    private val label: String,
    private val maxCreateTime: Long,
    private val afterUid: Long,
) : (SQLiteConnection) -> List<DateRangeBean> {
    override operator fun invoke(_connection: SQLiteConnection): List<DateRangeBean> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, dateFormat)
            _argIndex = 2
            _stmt.bindLong(_argIndex, maxCreateTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, afterUid)
            _argIndex = 4
            _stmt.bindText(_argIndex, label)
            val _result: MutableList<DateRangeBean> = mutableListOf()
            while (_stmt.step()) {
                val _item: DateRangeBean
                val _tmpDate_group: String = _stmt.getText(0)
                val _tmpNum: Int = _stmt.getLong(1).toInt()
                _item = DateRangeBean(_tmpNum, _tmpDate_group)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * createTime is divided by 1000 before 'unixepoch', so it is read as milliseconds. A
         * format such as '%Y-%m' puts every row from one local calendar month in one group.
         */
        private val _sql: String =
            "SELECT strftime(?, createTime / 1000, \'unixepoch\', \'localtime\') AS date_group, COUNT(*) AS num FROM picture_signature WHERE createTime < ? AND uid > ? AND ( allLabels LIKE \'%\' || ? || \'%\') GROUP BY date_group ORDER BY createTime DESC"
    }
}
