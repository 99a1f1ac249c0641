/*
 * Loads full picture_signature rows in an inclusive createTime window, above a uid floor, that
 * pass a person test on allObjects and allLabels, oldest first. The filter has the same shape as
 * PritaRia's kind 0 count query. Here, though, the object name and the thirteen body labels are
 * passed as bound parameters, and each is tested as a plain substring. Each call prepares the
 * statement, binds all thirty arguments, maps each row into a PictureSignature using the dao's
 * converters for the two list columns, and closes the statement.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as a_2
import androidx.sqlite.SQLiteStatement as c_2
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature

class StoryLabelQuery(
    private val maxCreateTime: Long,
    private val minCreateTime: Long,
    private val afterUid: Long,
    private val dao: PictureSignatureDaoImpl,
) : (a_2) -> List<PictureSignature> {
    /**
     * Nothing is kept between calls; each invocation prepares, binds and closes its own statement,
     * so one instance can be run again with the same window.
     */
    override operator fun invoke(_connection: a_2): List<PictureSignature> {
        val _stmt: c_2 = _connection.prepare(_sql)
        try {
            // Bind order must follow the thirty placeholders exactly. Slots 1 to 3 are the window
            // and uid floor, slot 4 is the allObjects term, slots 5 to 17 fill the first
            // body-label sum, and slots 18 to 30 repeat the same thirteen names for the second
            // sum. Shifting any index moves a label into the wrong test. Adding a label means
            // adding a placeholder to both sums and two binds.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, maxCreateTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minCreateTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, afterUid)
            _argIndex = 4
            // "person" is matched anywhere in allObjects, so any object name containing it also
            // qualifies.
            _stmt.bindText(_argIndex, "person")
            _argIndex = 5
            // Each body name is wrapped in '%' on both sides, so it also matches when it appears
            // inside a longer label name, unlike the 'Name,' anchored tests in PritaRia.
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
            // Second copy of the body list, used for the sum that must equal exactly 1 in the
            // clothing branch.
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
            // Column indices are resolved by name once, before the loop. SELECT * lets the table
            // decide the column order, and a renamed column throws here.
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfMediumId: Int = getColumnIndexOrThrow(_stmt, "mediumId")
            val _columnIndexOfMediumPath: Int = getColumnIndexOrThrow(_stmt, "mediumPath")
            val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfPrimaryObject: Int = getColumnIndexOrThrow(_stmt, "primaryObject")
            val _columnIndexOfPrimaryObjectConfidence: Int =
                getColumnIndexOrThrow(_stmt, "primaryObjectConfidence")
            val _columnIndexOfSecondaryObject: Int = getColumnIndexOrThrow(_stmt, "secondaryObject")
            val _columnIndexOfSecondaryObjectConfidence: Int =
                getColumnIndexOrThrow(_stmt, "secondaryObjectConfidence")
            val _columnIndexOfAllObjects: Int = getColumnIndexOrThrow(_stmt, "allObjects")
            val _columnIndexOfPrimaryLabel: Int = getColumnIndexOrThrow(_stmt, "primaryLabel")
            val _columnIndexOfPrimaryLabelConfidence: Int =
                getColumnIndexOrThrow(_stmt, "primaryLabelConfidence")
            val _columnIndexOfSecondaryLabel: Int = getColumnIndexOrThrow(_stmt, "secondaryLabel")
            val _columnIndexOfSecondaryLabelConfidence: Int =
                getColumnIndexOrThrow(_stmt, "secondaryLabelConfidence")
            val _columnIndexOfAllLabels: Int = getColumnIndexOrThrow(_stmt, "allLabels")
            val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extraInfo")
            val _columnIndexOfObjectVersion: Int = getColumnIndexOrThrow(_stmt, "objectVersion")
            val _columnIndexOfLabelVersion: Int = getColumnIndexOrThrow(_stmt, "labelVersion")
            val _result: MutableList<PictureSignature> = mutableListOf()
            while (_stmt.step()) {
                val _item: PictureSignature
                val _tmpUid: Long = _stmt.getLong(_columnIndexOfUid)
                val _tmpMediumId: Long = _stmt.getLong(_columnIndexOfMediumId)
                val _tmpMediumPath: String = _stmt.getText(_columnIndexOfMediumPath)
                val _tmpCreateTime: Long = _stmt.getLong(_columnIndexOfCreateTime)
                val _tmpPrimaryObject: String = _stmt.getText(_columnIndexOfPrimaryObject)
                // Confidence values come back as Double and are narrowed to Float for
                // PictureSignature.
                val _tmpPrimaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject: String = _stmt.getText(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp: String = _stmt.getText(_columnIndexOfAllObjects)
                // stringToLabels from the dao's converters decodes the stored allObjects text into
                // PictureAttribute entries; allLabels below goes through the same call.
                val _tmpAllObjects: List<PictureAttribute> = this@StoryLabelQuery.dao.__converters.stringToLabels(_tmp)
                val _tmpPrimaryLabel: String = _stmt.getText(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel: String = _stmt.getText(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
                val _tmp_1: String = _stmt.getText(_columnIndexOfAllLabels)
                val _tmpAllLabels: List<PictureAttribute> = this@StoryLabelQuery.dao.__converters.stringToLabels(_tmp_1)
                val _tmpExtraInfo: String = _stmt.getText(_columnIndexOfExtraInfo)
                // Version columns are read as Long and cut to Int, which keeps only the low 32
                // bits.
                val _tmpObjectVersion: Int = _stmt.getLong(_columnIndexOfObjectVersion).toInt()
                val _tmpLabelVersion: Int = _stmt.getLong(_columnIndexOfLabelVersion).toInt()
                _item = PictureSignature(_tmpUid, _tmpMediumId, _tmpMediumPath, _tmpCreateTime,
                        _tmpPrimaryObject, _tmpPrimaryObjectConfidence, _tmpSecondaryObject,
                        _tmpSecondaryObjectConfidence, _tmpAllObjects, _tmpPrimaryLabel,
                        _tmpPrimaryLabelConfidence, _tmpSecondaryLabel,
                        _tmpSecondaryLabelConfidence, _tmpAllLabels, _tmpExtraInfo, _tmpObjectVersion,
                        _tmpLabelVersion)
                _result.add(_item)
            }
            // An empty window or no matching row gives an empty list, not null.
            return _result
        } finally {
            // Closing in finally frees the statement even if a bind, a column lookup or a
            // converter throws.
            _stmt.close()
        }
    }

    /**
     * Worked case: allObjects lacks 'person' and allLabels contains 'Smile' and 'Dress'. The first
     * body sum is 1 and fails >= 2, but the second sum is also 1 and the clothing sum is 1, so the
     * row is returned. With 'Smile' and 'Hair', the first sum is 2 and the row is returned
     * whatever the clothing. Clothing words such as 'Tie' and 'Cap' are substrings too, so longer
     * words containing them count. Rows are ordered by createTime ascending, without grouping.
     */
    companion object {
        // Matches a person object, two or more body labels, or one body label together with a clothing label.
        private val _sql: String =
            "SELECT * FROM picture_signature WHERE createTime <= ? AND createTime >= ? AND uid > ? AND (        (allObjects LIKE \'%\' || ? || \'%\')        OR        ( ( (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') +            (allLabels LIKE \'%\' || ? || \'%\') ) >= 2 )        OR        ( ( ( (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') +              (allLabels LIKE \'%\' || ? || \'%\') ) = 1 )          AND ( (allLabels LIKE \'%Tights%\' ) +                (allLabels LIKE \'%Sunglasses%\' ) +                (allLabels LIKE \'%Shorts%\' ) +                (allLabels LIKE \'%Dress%\' ) +                (allLabels LIKE \'%Swimwear%\' ) +                (allLabels LIKE \'%Tie%\' ) +                (allLabels LIKE \'%Sari%\' ) +                (allLabels LIKE \'%Tuxedo%\' ) +                (allLabels LIKE \'%Cap%\' ) +                (allLabels LIKE \'%Hat%\' ) +                (allLabels LIKE \'%Scarf%\' ) +                (allLabels LIKE \'%Jacket%\' ) +                (allLabels LIKE \'%Jewellery%\') +                (allLabels LIKE \'%Outwear%\' ) +                (allLabels LIKE \'%Blazer%\' ) +                (allLabels LIKE \'%Tattoo%\') +                (allLabels LIKE \'%Jeans%\') +                (allLabels LIKE \'%Gown%\' ) ) >= 1 )      )  ORDER BY createTime"
    }
}
