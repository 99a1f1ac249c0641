/*
 * Loads full picture_signature rows whose createTime lies in an inclusive window, whose uid is
 * above a floor and whose allLabels text contains a given label, oldest first. Calling the
 * instance with a connection prepares the statement, binds the four arguments in placeholder
 * order, maps each row into a PictureSignature and closes the statement. The two list-valued
 * columns are decoded by the converters of the supplied PictureSignatureDaoImpl, so the instance
 * needs that dao to build its results.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as a_2
import androidx.sqlite.SQLiteStatement as c_2
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature

class LabelPritaRia(
    private val maxCreateTime: Long,
    private val minCreateTime: Long,
    private val afterUid: Long,
    private val label: String,
    private val dao: PictureSignatureDaoImpl,
) : (a_2) -> List<PictureSignature> {
    override operator fun invoke(_connection: a_2): List<PictureSignature> {
        val _stmt: c_2 = _connection.prepare(_sql)
        try {
            // Binds follow the placeholders: upper bound, then lower bound, then uid floor, then
            // label. With maxCreateTime above minCreateTime, swapping the two times would ask for
            // createTime <= min AND >= max, which matches nothing.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, maxCreateTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minCreateTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, afterUid)
            _argIndex = 4
            _stmt.bindText(_argIndex, label)
            // Column positions are looked up by name once, before stepping, so SELECT * may return
            // columns in any order. A missing column throws here rather than inside the loop.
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
                // Confidence columns are read as Double and narrowed to Float for
                // PictureSignature.
                val _tmpPrimaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject: String = _stmt.getText(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp: String = _stmt.getText(_columnIndexOfAllObjects)
                // allObjects is stored as one text value and decoded into a list by the dao's
                // converter; allLabels below goes through the same call.
                val _tmpAllObjects: List<PictureAttribute> = this@LabelPritaRia.dao.__converters.stringToLabels(_tmp)
                val _tmpPrimaryLabel: String = _stmt.getText(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel: String = _stmt.getText(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
                val _tmp_1: String = _stmt.getText(_columnIndexOfAllLabels)
                val _tmpAllLabels: List<PictureAttribute> = this@LabelPritaRia.dao.__converters.stringToLabels(_tmp_1)
                val _tmpExtraInfo: String = _stmt.getText(_columnIndexOfExtraInfo)
                // Version columns are read as Long and cut to Int by toInt, which keeps only the
                // low 32 bits.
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
            return _result
        } finally {
            // Closing in finally releases the statement even when binding, a missing column or a
            // converter throws.
            _stmt.close()
        }
    }

    companion object {
        /**
         * uid > ? is strict, so passing the last uid seen skips that row. The label is wrapped in
         * '%' wildcards, so it matches anywhere in allLabels, and any '%' or '_' inside it also
         * acts as a wildcard. Rows come back sorted by createTime ascending, not by uid.
         */
        private val _sql: String =
            "SELECT * FROM picture_signature WHERE createTime <= ? AND createTime >= ? AND uid > ? AND ( allLabels LIKE \'%\' || ? || \'%\') ORDER BY createTime"
    }
}
