package app.dispatch4

import M0.e_2
import N1.a_2
import N1.c_2
import com.selvovan.room.bean.story.PictureSignature

/**
 * Returns signatures whose allLabels contain the given label, inside an inclusive createTime
 * window and after afterUid, oldest first.
 */
class LabelPritaRia(
    private val maxCreateTime: Long,
    private val minCreateTime: Long,
    private val afterUid: Long,
    private val label: String,
    private val dao: ImageStoryDaoImpl,
) : (a_2) -> List<PictureSignature> {
    override operator fun invoke(_connection: a_2): List<PictureSignature> {
        val _stmt: c_2 = _connection.s0(_sql)
        try {
            var _argIndex = 1
            _stmt.b(_argIndex, maxCreateTime)
            _argIndex = 2
            _stmt.b(_argIndex, minCreateTime)
            _argIndex = 3
            _stmt.b(_argIndex, afterUid)
            _argIndex = 4
            // The label is matched as a substring, so a short label also matches longer labels
            // containing it; an empty label matches every row.
            _stmt.r(_argIndex, label)
            // Column indexes are resolved once per call, before reading rows.
            val _columnIndexOfUid: Int = e_2.y(_stmt, "uid")
            val _columnIndexOfMediumId: Int = e_2.y(_stmt, "mediumId")
            val _columnIndexOfMediumPath: Int = e_2.y(_stmt, "mediumPath")
            val _columnIndexOfCreateTime: Int = e_2.y(_stmt, "createTime")
            val _columnIndexOfPrimaryObject: Int = e_2.y(_stmt, "primaryObject")
            val _columnIndexOfPrimaryObjectConfidence: Int =
                e_2.y(_stmt, "primaryObjectConfidence")
            val _columnIndexOfSecondaryObject: Int = e_2.y(_stmt, "secondaryObject")
            val _columnIndexOfSecondaryObjectConfidence: Int =
                e_2.y(_stmt, "secondaryObjectConfidence")
            val _columnIndexOfAllObjects: Int = e_2.y(_stmt, "allObjects")
            val _columnIndexOfPrimaryLabel: Int = e_2.y(_stmt, "primaryLabel")
            val _columnIndexOfPrimaryLabelConfidence: Int =
                e_2.y(_stmt, "primaryLabelConfidence")
            val _columnIndexOfSecondaryLabel: Int = e_2.y(_stmt, "secondaryLabel")
            val _columnIndexOfSecondaryLabelConfidence: Int =
                e_2.y(_stmt, "secondaryLabelConfidence")
            val _columnIndexOfAllLabels: Int = e_2.y(_stmt, "allLabels")
            val _columnIndexOfExtraInfo: Int = e_2.y(_stmt, "extraInfo")
            val _columnIndexOfObjectVersion: Int = e_2.y(_stmt, "objectVersion")
            val _columnIndexOfLabelVersion: Int = e_2.y(_stmt, "labelVersion")
            val _result: MutableList<PictureSignature> = mutableListOf()
            while (_stmt.l0()) {
                val _item: PictureSignature
                val _tmpUid: Long = _stmt.getLong(_columnIndexOfUid)
                val _tmpMediumId: Long = _stmt.getLong(_columnIndexOfMediumId)
                val _tmpMediumPath: String = _stmt.R(_columnIndexOfMediumPath)
                val _tmpCreateTime: Long = _stmt.getLong(_columnIndexOfCreateTime)
                val _tmpPrimaryObject: String = _stmt.R(_columnIndexOfPrimaryObject)
                val _tmpPrimaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
                val _tmpSecondaryObject: String = _stmt.R(_columnIndexOfSecondaryObject)
                val _tmpSecondaryObjectConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
                val _tmp: String = _stmt.R(_columnIndexOfAllObjects)
                val _tmpAllObjects: List<String> = this@LabelPritaRia.dao.converters.fromString(_tmp)
                val _tmpPrimaryLabel: String = _stmt.R(_columnIndexOfPrimaryLabel)
                val _tmpPrimaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
                val _tmpSecondaryLabel: String = _stmt.R(_columnIndexOfSecondaryLabel)
                val _tmpSecondaryLabelConfidence: Float =
                    _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
                val _tmp_1: String = _stmt.R(_columnIndexOfAllLabels)
                // allLabels is stored as one string and split back into a list by the DAO's
                // converters.
                val _tmpAllLabels: List<String> = this@LabelPritaRia.dao.converters.fromString(_tmp_1)
                val _tmpExtraInfo: String = _stmt.R(_columnIndexOfExtraInfo)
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
            _stmt.close()
        }
    }

    companion object {
        private val _sql: String =
            "SELECT * FROM picture_signature WHERE createTime <= ? AND createTime >= ? AND uid > ? AND ( allLabels LIKE \'%\' || ? || \'%\') ORDER BY createTime"
    }
}
