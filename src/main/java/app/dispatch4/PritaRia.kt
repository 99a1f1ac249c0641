/*
 * Runs one of two fixed queries on a connection, chosen by kind. Kind 0 returns per-date-bucket
 * counts of picture_signature rows that pass a person test. Any other kind returns FeedItem rows
 * for media in a date_taken window, joined to their labels. Each public constructor fixes the kind
 * and stores its arguments in the shared minTime, maxTime and source fields, whose meaning differs
 * per kind. The result is typed Any?, so callers cast it to List<DateRangeBean> or List<FeedItem>
 * according to the constructor they used.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection as a_2
import androidx.sqlite.SQLiteStatement as c_2
import app.model.group.DateRangeBean
import feed.FeedItem
import app.media.query.MediaDaoImpl

class PritaRia private constructor(
    private val kind: Int,
    private val minTime: Long,
    private val maxTime: Long,
    private val source: Any?,
) : (a_2) -> Any? {
    /**
     * Stores createTimeMax in minTime and createTimeMin in maxTime. The media branch binds minTime
     * to date_taken <= ? and maxTime to date_taken >= ?, so createTimeMax stays the upper bound.
     */
    constructor(createTimeMax: Long, createTimeMin: Long, callback: MediaDaoImpl) : this(
            1, createTimeMax, createTimeMin, callback)

    /**
     * The String argument becomes source and is bound as the strftime format. maxCreateTime goes
     * into minTime as the createTime cutoff, and afterUid goes into maxTime as the uid floor.
     */
    constructor(minCreateTime: String, maxCreateTime: Long, afterUid: Long) : this(0,
            maxCreateTime, afterUid, minCreateTime)
    override operator fun invoke(_connection: a_2): Any? = when (kind) {
        0 -> {
            val _stmt: c_2 = _connection.prepare(_sql)
            // A null source binds SQL NULL as the format; strftime then yields NULL for every row,
            // so all matching rows fall into one group.
            val _arg: String? = source as String?
            try {
                var _argIndex = 1
                if (_arg == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _arg)
                }
                _argIndex = 2
                _stmt.bindLong(_argIndex, minTime)
                _argIndex = 3
                _stmt.bindLong(_argIndex, maxTime)
                _argIndex = 4
                // "person" fills the allObjects substring test. The label lists are written inline
                // in _sql, so only four placeholders exist.
                _stmt.bindText(_argIndex, "person")
                val _result: MutableList<DateRangeBean> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DateRangeBean
                    val _tmpDate_group: String = _stmt.getText(0)
                    val _tmpNum: Int = _stmt.getLong(1).toInt()
                    _item = DateRangeBean(_tmpNum, _tmpDate_group)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        else -> {
            // The cast throws ClassCastException if source is not a MediaDaoImpl. Only the first
            // constructor sets kind 1, and it stores a MediaDaoImpl there.
            val _arg: MediaDaoImpl = source as MediaDaoImpl
            val _stmt: c_2 = _connection.prepare(_mediaSql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, minTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, maxTime)
                val _result: MutableList<FeedItem> = mutableListOf()
                while (_stmt.step()) {
                    val _item: FeedItem
                    val _tmpFullPath: String = _stmt.getText(0)
                    val _tmpDateTaken: Long = _stmt.getLong(1)
                    val _tmpLngValue: Double = _stmt.getDouble(2)
                    val _tmpLatValue: Double = _stmt.getDouble(3)
                    val _tmpAddressCity: String?
                    if (_stmt.isNull(4)) {
                        _tmpAddressCity = null
                    } else {
                        _tmpAddressCity = _stmt.getText(4)
                    }
                    val _tmpAllLabels: String?
                    if (_stmt.isNull(5)) {
                        _tmpAllLabels = null
                    } else {
                        _tmpAllLabels = _stmt.getText(5)
                    }
                    // LabelConverter.fromString turns the possibly null allLabels text into the
                    // list of strings stored on the FeedItem.
                    val _tmpuid: List<String> = app.converters.LabelConverter.fromString(_tmpAllLabels)
                    _item = FeedItem(_tmpFullPath, _tmpDateTaken, _tmpLngValue.toFloat(),
                            _tmpLatValue.toFloat(), _tmpAddressCity, _tmpuid)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Each body label is tested as 'Name,' at the start of allLabels or right after a '|', so
         * a body name is not matched inside a longer label. Each LIKE yields 0 or 1, and the sums
         * count the matches. For example, a value that starts with 'Hair,' and contains '|Smile,'
         * scores 2 and is kept. One starting with 'Hand,' and containing 'Jacket' scores 1 body
         * and 1 clothing and is also kept. Clothing words are plain substrings, and SQLite's LIKE
         * ignores ASCII case.
         */
        private val _sql: String =
            "SELECT strftime(?, createTime / 1000, \'unixepoch\', \'localtime\') AS date_group, COUNT(*) AS num FROM picture_signature WHERE createTime < ? AND uid > ?  AND (        (allObjects LIKE \'%\' || ? || \'%\')        OR        ( ( ((allLabels LIKE \'Hair,%\' OR allLabels LIKE \'%|Hair,%\') ) +            ((allLabels LIKE \'Mouth,%\' OR allLabels LIKE \'%|Mouth,%\') ) +            ((allLabels LIKE \'Ear,%\' OR allLabels LIKE \'%|Ear,%\') ) +            ((allLabels LIKE \'Foot,%\' OR allLabels LIKE \'%|Foot,%\') ) +            ((allLabels LIKE \'Toe,%\' OR allLabels LIKE \'%|Toe,%\') ) +            ((allLabels LIKE \'Muscle,%\' OR allLabels LIKE \'%|Muscle,%\') ) +            ((allLabels LIKE \'Skin,%\' OR allLabels LIKE \'%|Skin,%\') ) +            ((allLabels LIKE \'Hand,%\' OR allLabels LIKE \'%|Hand,%\') ) +            ((allLabels LIKE \'Eyelash,%\' OR allLabels LIKE \'%|Eyelash,%\') ) +            ((allLabels LIKE \'Beard,%\' OR allLabels LIKE \'%|Beard,%\') ) +            ((allLabels LIKE \'Moustache,%\' OR allLabels LIKE \'%|Moustache,%\') ) +            ((allLabels LIKE \'Smile,%\' OR allLabels LIKE \'%|Smile,%\') ) +            ((allLabels LIKE \'Laugh,%\' OR allLabels LIKE \'%|Laugh,%\') )) >= 2 )        OR        ( ( ( ((allLabels LIKE \'Hair,%\'       OR allLabels LIKE \'%|Hair,%\') ) +              ((allLabels LIKE \'Mouth,%\'      OR allLabels LIKE \'%|Mouth,%\') ) +              ((allLabels LIKE \'Ear,%\'        OR allLabels LIKE \'%|Ear,%\') ) +              ((allLabels LIKE \'Foot,%\'       OR allLabels LIKE \'%|Foot,%\') ) +              ((allLabels LIKE \'Toe,%\'        OR allLabels LIKE \'%|Toe,%\') ) +              ((allLabels LIKE \'Muscle,%\'     OR allLabels LIKE \'%|Muscle,%\') ) +              ((allLabels LIKE \'Skin,%\'       OR allLabels LIKE \'%|Skin,%\') ) +              ((allLabels LIKE \'Hand,%\'       OR allLabels LIKE \'%|Hand,%\') ) +              ((allLabels LIKE \'Eyelash,%\'    OR allLabels LIKE \'%|Eyelash,%\') ) +              ((allLabels LIKE \'Beard,%\'      OR allLabels LIKE \'%|Beard,%\') ) +              ((allLabels LIKE \'Moustache,%\'  OR allLabels LIKE \'%|Moustache,%\') ) +              ((allLabels LIKE \'Smile,%\'      OR allLabels LIKE \'%|Smile,%\') ) +              ((allLabels LIKE \'Laugh,%\'      OR allLabels LIKE \'%|Laugh,%\') ) ) = 1 )          AND ( (allLabels LIKE \'%Tights%\' ) +                (allLabels LIKE \'%Sunglasses%\' ) +                (allLabels LIKE \'%Shorts%\' ) +                (allLabels LIKE \'%Dress%\' ) +                (allLabels LIKE \'%Swimwear%\' ) +                (allLabels LIKE \'%Tie%\' ) +                (allLabels LIKE \'%Sari%\' ) +                (allLabels LIKE \'%Tuxedo%\' ) +                (allLabels LIKE \'%Cap%\' ) +                (allLabels LIKE \'%Hat%\' ) +                (allLabels LIKE \'%Scarf%\' ) +                (allLabels LIKE \'%Jacket%\' ) +                (allLabels LIKE \'%Jewellery%\') +                (allLabels LIKE \'%Outwear%\' ) +                (allLabels LIKE \'%Blazer%\' ) +                (allLabels LIKE \'%Tattoo%\') +                (allLabels LIKE \'%Jeans%\') +                (allLabels LIKE \'%Gown%\' ) ) >= 1 )      ) GROUP BY date_group ORDER BY createTime DESC"

        // Media rows in a date range joined with their picture signature labels.
        private val _mediaSql: String =
            "SELECT m.full_path, m.date_taken, m.lngValue, m.latValue, m.addressCity, pl.allLabels FROM media m LEFT JOIN picture_signature pl ON m.full_path = pl.mediumPath WHERE m.date_taken <= ? AND m.date_taken >= ? AND m.storyRetrieveStatus = 1 AND m.is_private = 0 AND m.type in (1,8) AND m.deleted_ts = 0 ORDER BY m.date_taken DESC"
    }
}
