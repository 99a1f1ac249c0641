/*
 * Fetches picture_signature rows whose createTime lies in an inclusive window, whose uid is above
 * a floor and whose allLabels text contains one given label, and maps them to StoryContent in
 * ascending createTime order. The constructor holds the four query values plus a
 * PictureSignatureDaoImpl, whose converter turns the stored allObjects and allLabels text into
 * lists. Calling invoke with a SQLiteConnection prepares the statement, binds it, steps through
 * every row and closes it, then returns the whole list at once.
 */
package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.selvovan.room.bean.story.StoryContent

/**
 * All four query values are fixed at construction, so one instance always runs the same search.
 * converter is used only for its converter member when the list columns are decoded.
 */
class PictureLabelRangeQuery(
    val maxCreateTime: Long,
    val minCreateTime: Long,
    val minUid: Long,
    val label: String,
    val converter: PictureSignatureDaoImpl
) : FilterPredicate {
    /**
     * Both createTime bounds are inclusive and the uid bound is strict. The label test is a
     * substring match, since the label is wrapped in % wildcards. SQLite's LIKE also ignores case
     * for ASCII letters, so the label "cat" matches a stored "Category". Example: with max 200,
     * min 100 and minUid 5, a row with createTime 100 and uid 6 is kept but one with uid 5 is
     * dropped. A min above the max selects nothing.
     */
    override fun invoke(p1: Any?): Any? {
        val sql = "SELECT * FROM picture_signature WHERE createTime <= ? AND createTime >= ? AND uid > ? " +
                "AND ( allLabels LIKE '%' || ? || '%') ORDER BY createTime"
        val _stmt: SqlStatement = (p1 as SqlConnection).prepare(sql)
        try {
            // Indexes are 1-based and follow the placeholder order in sql, which is why
            // maxCreateTime is bound first: it belongs to createTime <= ?. Swapping the first two
            // bindings would invert the window.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, maxCreateTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minCreateTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minUid)
            _argIndex = 4
            _stmt.bindText(_argIndex, label)
            // getColumnIndexOrThrow fails before any row is read if SELECT * lacks one of these
            // columns, so a schema mismatch shows up even when the result is empty.
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfMediumId: Int = getColumnIndexOrThrow(_stmt, "mediumId")
            val _columnIndexOfMediumPath: Int = getColumnIndexOrThrow(_stmt, "mediumPath")
            val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfPrimaryObject: Int = getColumnIndexOrThrow(_stmt, "primaryObject")
            val _columnIndexOfPrimaryObjectConfidence: Int = getColumnIndexOrThrow(_stmt, "primaryObjectConfidence")
            val _columnIndexOfSecondaryObject: Int = getColumnIndexOrThrow(_stmt, "secondaryObject")
            val _columnIndexOfSecondaryObjectConfidence: Int = getColumnIndexOrThrow(_stmt,
                    "secondaryObjectConfidence")
            val _columnIndexOfAllObjects: Int = getColumnIndexOrThrow(_stmt, "allObjects")
            val _columnIndexOfPrimaryLabel: Int = getColumnIndexOrThrow(_stmt, "primaryLabel")
            val _columnIndexOfPrimaryLabelConfidence: Int = getColumnIndexOrThrow(_stmt, "primaryLabelConfidence")
            val _columnIndexOfSecondaryLabel: Int = getColumnIndexOrThrow(_stmt, "secondaryLabel")
            val _columnIndexOfSecondaryLabelConfidence: Int = getColumnIndexOrThrow(_stmt,
                    "secondaryLabelConfidence")
            val _columnIndexOfAllLabels: Int = getColumnIndexOrThrow(_stmt, "allLabels")
            val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extraInfo")
            val _columnIndexOfObjectVersion: Int = getColumnIndexOrThrow(_stmt, "objectVersion")
            val _columnIndexOfLabelVersion: Int = getColumnIndexOrThrow(_stmt, "labelVersion")
            val _result: MutableList<StoryContent> = mutableListOf<StoryContent>()
            while (_stmt.step()) {
                val _item: StoryContent
                val _tmpUid: Long
                // No column is checked with isNull; each value is taken as present in every row.
                _tmpUid = _stmt.getLong(_columnIndexOfUid)
                val _tmpMediumId: Long
                _tmpMediumId = _stmt.getLong(_columnIndexOfMediumId)
                val _tmpMediumPath: String
                _tmpMediumPath = _stmt.getText(_columnIndexOfMediumPath)
                val _tmpCreateTime: Long
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                val _tmpPrimaryObject: String
                _tmpPrimaryObject = _stmt.getText(_columnIndexOfPrimaryObject)
                val _tmpPrimaryObjectConfidence: Float
                // Confidence columns are read as double and narrowed to Float.
                _tmpPrimaryObjectConfidence =
                        _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject: String
                _tmpSecondaryObject = _stmt.getText(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence: Float
                _tmpSecondaryObjectConfidence =
                        _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfAllObjects)
                // The DAO's converter turns the stored allObjects text into a list; allLabels goes
                // through the same call below.
                val _tmpAllObjects = converter.converter.toLabelList(_tmp)
                val _tmpPrimaryLabel: String
                _tmpPrimaryLabel = _stmt.getText(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence: Float
                _tmpPrimaryLabelConfidence =
                        _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel: String
                _tmpSecondaryLabel = _stmt.getText(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence: Float
                _tmpSecondaryLabelConfidence =
                        _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfAllLabels)
                val _tmpAllLabels = converter.converter.toLabelList(_tmp_1)
                val _tmpExtraInfo: String
                _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
                val _tmpObjectVersion: Int
                // toInt keeps the low 32 bits of the stored version values.
                _tmpObjectVersion = _stmt.getLong(_columnIndexOfObjectVersion).toInt()
                val _tmpLabelVersion: Int
                _tmpLabelVersion = _stmt.getLong(_columnIndexOfLabelVersion).toInt()
                // StoryContent takes its seventeen values by position, so this order must match
                // its constructor exactly.
                _item =
                        StoryContent(_tmpUid,_tmpMediumId,_tmpMediumPath,_tmpCreateTime,_tmpPrimaryObject,_tmpPrimaryObjectConfidence,_tmpSecondaryObject,_tmpSecondaryObjectConfidence,_tmpAllObjects,_tmpPrimaryLabel,_tmpPrimaryLabelConfidence,_tmpSecondaryLabel,_tmpSecondaryLabelConfidence,_tmpAllLabels,_tmpExtraInfo,_tmpObjectVersion,_tmpLabelVersion)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closes the statement whether the mapping finished or threw.
            _stmt.close()
        }
    }
}
