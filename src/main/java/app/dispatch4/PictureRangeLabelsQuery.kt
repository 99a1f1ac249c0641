/*
 * Selects picture_signature rows inside a createTime window and above a uid floor, and maps each
 * one to StoryContent in ascending createTime order. A row passes in three cases: allObjects
 * contains "person"; allLabels contains at least two of thirteen bound terms; or allLabels
 * contains exactly one of those terms together with at least one of eighteen terms written
 * literally in the SQL. Only the window and uid bounds come from the constructor; every term is
 * fixed, and the thirteen are bound twice as parameters. invoke takes a SQLiteConnection, binds
 * the statement, reads every row and closes it before returning the list.
 */
package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.selvovan.room.bean.story.StoryContent

/**
 * Unlike PictureLabelRangeQuery, no label is passed in; the constructor values feed only the first
 * three placeholders.
 */
class PictureRangeLabelsQuery(
    val maxCreateTime: Long,
    val minCreateTime: Long,
    val minUid: Long,
    val converter: PictureSignatureDaoImpl
) : FilterPredicate {
    /**
     * In SQLite each LIKE yields 1 or 0, so adding them counts how many terms occur in allLabels;
     * the counts are then compared with 2, with 1 and with 1 again. Example: "Hair, Smile" counts
     * 2 and passes the second branch. "Hand, Jacket" counts 1 in the bound group and 1 in the
     * literal group, so it passes the third. "Hand" alone counts 1 with no literal term and is
     * dropped. Matches are substrings, so "Ear" also counts inside any longer label containing it.
     * A NULL allLabels makes every sum NULL, so neither label branch selects that row.
     */
    override fun invoke(p1: Any?): Any? {
        val sql = "SELECT * FROM picture_signature WHERE createTime <= ? AND createTime >= ? AND uid > ? " +
                "AND (" +
                "        (allObjects LIKE '%' || ? || '%')" +
                "        OR" +
                "        ( ( (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') +" +
                "            (allLabels LIKE '%' || ? || '%') ) >= 2 )" +
                "        OR" +
                "        ( ( ( (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') +" +
                "              (allLabels LIKE '%' || ? || '%') ) = 1 )" +
                "          AND ( (allLabels LIKE '%Tights%' ) +" +
                "                (allLabels LIKE '%Sunglasses%' ) +" +
                "                (allLabels LIKE '%Shorts%' ) +" +
                "                (allLabels LIKE '%Dress%' ) +" +
                "                (allLabels LIKE '%Swimwear%' ) +" +
                "                (allLabels LIKE '%Tie%' ) +" +
                "                (allLabels LIKE '%Sari%' ) +" +
                "                (allLabels LIKE '%Tuxedo%' ) +" +
                "                (allLabels LIKE '%Cap%' ) +" +
                "                (allLabels LIKE '%Hat%' ) +" +
                "                (allLabels LIKE '%Scarf%' ) +" +
                "                (allLabels LIKE '%Jacket%' ) +" +
                "                (allLabels LIKE '%Jewellery%') +" +
                "                (allLabels LIKE '%Outwear%' ) +" +
                "                (allLabels LIKE '%Blazer%' ) +" +
                "                (allLabels LIKE '%Tattoo%') +" +
                "                (allLabels LIKE '%Jeans%') +" +
                "                (allLabels LIKE '%Gown%' ) ) >= 1 )" +
                "      )" +
                "  ORDER BY createTime"
        val _stmt: SqlStatement = (p1 as SqlConnection).prepare(sql)
        try {
            // There are thirty placeholders in all: three bounds, one allObjects term, then two
            // groups of thirteen. Adding a term to a group needs a new placeholder in the SQL and
            // a new binding, and every later index shifts by one.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, maxCreateTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minCreateTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minUid)
            _argIndex = 4
            // This value fills the only placeholder in the allObjects branch.
            _stmt.bindText(_argIndex, "person")
            _argIndex = 5
            // Positions 5 to 17 fill the group that is compared with >= 2.
            _stmt.bindText(_argIndex, "Hair")
            _argIndex = 6
            _stmt.bindText(_argIndex, "Mouth")
            _argIndex = 7
            _stmt.bindText(_argIndex, "Ear")
            _argIndex = 8
            _stmt.bindText(_argIndex, "Foot")
            _argIndex = 9
            _stmt.bindText(_argIndex, "Toe")
            _argIndex = 10
            _stmt.bindText(_argIndex, "Muscle")
            _argIndex = 11
            _stmt.bindText(_argIndex, "Skin")
            _argIndex = 12
            _stmt.bindText(_argIndex, "Hand")
            _argIndex = 13
            _stmt.bindText(_argIndex, "Eyelash")
            _argIndex = 14
            _stmt.bindText(_argIndex, "Beard")
            _argIndex = 15
            _stmt.bindText(_argIndex, "Moustache")
            _argIndex = 16
            _stmt.bindText(_argIndex, "Smile")
            _argIndex = 17
            _stmt.bindText(_argIndex, "Laugh")
            _argIndex = 18
            // Positions 18 to 30 repeat the same thirteen terms, in the same order, for the group
            // compared with = 1. The two lists must stay identical, or a row would be counted
            // differently in the two branches.
            _stmt.bindText(_argIndex, "Hair")
            _argIndex = 19
            _stmt.bindText(_argIndex, "Mouth")
            _argIndex = 20
            _stmt.bindText(_argIndex, "Ear")
            _argIndex = 21
            _stmt.bindText(_argIndex, "Foot")
            _argIndex = 22
            _stmt.bindText(_argIndex, "Toe")
            _argIndex = 23
            _stmt.bindText(_argIndex, "Muscle")
            _argIndex = 24
            _stmt.bindText(_argIndex, "Skin")
            _argIndex = 25
            _stmt.bindText(_argIndex, "Hand")
            _argIndex = 26
            _stmt.bindText(_argIndex, "Eyelash")
            _argIndex = 27
            _stmt.bindText(_argIndex, "Beard")
            _argIndex = 28
            _stmt.bindText(_argIndex, "Moustache")
            _argIndex = 29
            _stmt.bindText(_argIndex, "Smile")
            _argIndex = 30
            _stmt.bindText(_argIndex, "Laugh")
            // Each lookup throws at once if SELECT * lacks that column, before the first row is
            // stepped.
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
            // No column is null-checked, so each row must hold a value in every column read here.
            while (_stmt.step()) {
                val _item: StoryContent
                val _tmpUid: Long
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
                _tmpPrimaryObjectConfidence =
                        _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject: String
                _tmpSecondaryObject = _stmt.getText(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence: Float
                _tmpSecondaryObjectConfidence =
                        _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfAllObjects)
                // converter.converter turns the allObjects and allLabels text into lists, while
                // the SQL matched against that same raw text, not the lists.
                val _tmpAllObjects = converter.converter.toLabelList(_tmp)
                val _tmpPrimaryLabel: String
                _tmpPrimaryLabel = _stmt.getText(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence: Float
                // Confidence columns are read as double and narrowed to Float.
                _tmpPrimaryLabelConfidence = _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel: String
                _tmpSecondaryLabel = _stmt.getText(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence: Float
                _tmpSecondaryLabelConfidence = _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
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
                // The seventeen arguments are passed by position and must match StoryContent's
                // constructor order exactly.
                _item =
                        StoryContent(_tmpUid,_tmpMediumId,_tmpMediumPath,_tmpCreateTime,_tmpPrimaryObject,_tmpPrimaryObjectConfidence,_tmpSecondaryObject,_tmpSecondaryObjectConfidence,_tmpAllObjects,_tmpPrimaryLabel,_tmpPrimaryLabelConfidence,_tmpSecondaryLabel,_tmpSecondaryLabelConfidence,_tmpAllLabels,_tmpExtraInfo,_tmpObjectVersion,_tmpLabelVersion)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when a binding, lookup or read throws, so the statement is always closed.
            _stmt.close()
        }
    }
}
