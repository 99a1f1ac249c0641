/*
 * Reads one page of picture_signature rows as PictureSignature objects through a passed
 * SQLiteConnection. The constructor fixes the query's bounds: label is bound as an exclusive lower
 * limit on uid, beforeTime as an exclusive upper limit on createTime, and holder as the row
 * offset. The page size is fixed at 100. invoke prepares the statement, resolves every column
 * index once, then steps through the rows newest first, turning each into a PictureSignature and
 * collecting them in result order.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import app.converters.LabelConverter
import androidx.sqlite.SQLiteConnection
import com.selvovan.room.bean.story.PictureSignature

class SignaturePageQuery(
    val label: Long,
    val beforeTime: Long,
    val holder: Int,
    val linkCount: PictureSignatureDaoImpl,
) : Function1<Any?, Any?> {
    
    /**
     * The connection arrives as Any? to fit Function1 and is cast, so anything that is not a
     * SQLiteConnection throws at the cast.
     */
    override fun invoke(`_connection`: Any?): Any {
        val _connection = `_connection` as SQLiteConnection
        val _sql = "SELECT * FROM picture_signature WHERE uid > ? AND createTime < ? ORDER BY createTime DESC LIMIT ? OFFSET ?"
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, label)
            _stmt.bindLong(2, beforeTime)
            val _argIndex = 3
            // Example: holder 200 skips the 200 newest matching rows and returns at most rows 201
            // to 300 in createTime-descending order.
            _stmt.bindLong(_argIndex, 100)
            val _argIndex_1 = 4
            _stmt.bindLong(_argIndex_1, holder.toLong())
            // Indices are looked up once before the loop, and getColumnIndexOrThrow throws if a
            // named column is absent from the result, so a renamed column fails here before any
            // row is read.
            val _columnIndexOfUid = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfMediumId = getColumnIndexOrThrow(_stmt, "mediumId")
            val _columnIndexOfMediumPath = getColumnIndexOrThrow(_stmt, "mediumPath")
            val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfPrimaryObject = getColumnIndexOrThrow(_stmt, "primaryObject")
            val _columnIndexOfPrimaryObjectConfidence = getColumnIndexOrThrow(_stmt, "primaryObjectConfidence")
            val _columnIndexOfSecondaryObject = getColumnIndexOrThrow(_stmt, "secondaryObject")
            val _columnIndexOfSecondaryObjectConfidence = getColumnIndexOrThrow(_stmt, "secondaryObjectConfidence")
            val _columnIndexOfAllObjects = getColumnIndexOrThrow(_stmt, "allObjects")
            val _columnIndexOfPrimaryLabel = getColumnIndexOrThrow(_stmt, "primaryLabel")
            val _columnIndexOfPrimaryLabelConfidence = getColumnIndexOrThrow(_stmt, "primaryLabelConfidence")
            val _columnIndexOfSecondaryLabel = getColumnIndexOrThrow(_stmt, "secondaryLabel")
            val _columnIndexOfSecondaryLabelConfidence = getColumnIndexOrThrow(_stmt, "secondaryLabelConfidence")
            val _columnIndexOfAllLabels = getColumnIndexOrThrow(_stmt, "allLabels")
            val _columnIndexOfExtraInfo = getColumnIndexOrThrow(_stmt, "extraInfo")
            val _columnIndexOfObjectVersion = getColumnIndexOrThrow(_stmt, "objectVersion")
            val _columnIndexOfLabelVersion = getColumnIndexOrThrow(_stmt, "labelVersion")
            val _result = ArrayList<PictureSignature>()
            // When no rows match, the loop exits at once and an empty list is returned.
            while (_stmt.step()) {
                val _item: PictureSignature
                val _tmpUid = _stmt.getLong(_columnIndexOfUid)
                val _tmpMediumId = _stmt.getLong(_columnIndexOfMediumId)
                val _tmpMediumPath = _stmt.getText(_columnIndexOfMediumPath)
                val _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                val _tmpPrimaryObject = _stmt.getText(_columnIndexOfPrimaryObject)
                // Confidence columns are read as Double and narrowed to Float, which loses any
                // precision beyond what Float holds.
                val _tmpPrimaryObjectConfidence = _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject = _stmt.getText(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence = _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp = _stmt.getText(_columnIndexOfAllObjects)
                // The allObjects and allLabels text columns are converted by LabelConverter.parse,
                // not kept as raw strings.
                val _tmpAllObjects = LabelConverter.parse(_tmp)
                val _tmpPrimaryLabel = _stmt.getText(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence = _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel = _stmt.getText(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence = _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
                val _tmp_1 = _stmt.getText(_columnIndexOfAllLabels)
                val _tmpAllLabels = LabelConverter.parse(_tmp_1)
                val _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
                // Versions are read as Long and narrowed with toInt, which keeps only the low 32
                // bits of larger values.
                val _tmpObjectVersion = _stmt.getLong(_columnIndexOfObjectVersion).toInt()
                val _tmpLabelVersion = _stmt.getLong(_columnIndexOfLabelVersion).toInt()
                _item = PictureSignature(_tmpUid,
                    _tmpMediumId,
                    _tmpMediumPath,
                    _tmpCreateTime,
                    _tmpPrimaryObject,
                    _tmpPrimaryObjectConfidence,
                    _tmpSecondaryObject,
                    _tmpSecondaryObjectConfidence,
                    _tmpAllObjects,
                    _tmpPrimaryLabel,
                    _tmpPrimaryLabelConfidence,
                    _tmpSecondaryLabel,
                    _tmpSecondaryLabelConfidence,
                    _tmpAllLabels,
                    _tmpExtraInfo,
                    _tmpObjectVersion,
                    _tmpLabelVersion)
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed in finally whether the loop finishes, a column read throws
            // or the return runs.
            _stmt.close()
        }
    }
}
