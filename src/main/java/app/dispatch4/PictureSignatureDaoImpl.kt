package app.dispatch4

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import app.converters.LabelListConverter
import app.timegroup.DateGroup
import com.selvovan.room.bean.story.StoryContent

/**
 * Room DAO for picture_signature. Writes go through performBlocking as write transactions
 * (isReadOnly false, inTransaction true). Reads run read-only without a transaction.
 */
class PictureSignatureDaoImpl(
    val __db: RoomDatabase,
) : PictureSignatureDao {
    val __converters: LabelListConverter = LabelListConverter()

    /** The label list converter that the query lambdas read allObjects and allLabels with. */
    val converter: LabelListConverter.Companion get() = LabelListConverter

    val __insertAdapterOfStoryContent: androidx.room.EntityInsertAdapter<StoryContent> =
        object : androidx.room.EntityInsertAdapter<StoryContent>() {
            // OR REPLACE makes an insert overwrite the row it conflicts with instead of failing.
            // nullif sends a uid of 0 as NULL, which never collides with a stored uid, so 0 stands
            // for a row that has none yet. Placeholder order must match the column list here and
            // the bind indices in a.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `picture_signature` (`uid`,`mediumId`,`mediumPath`,`createTime`,`primaryObject`,`primaryObjectConfidence`,`secondaryObject`,`secondaryObjectConfidence`,`allObjects`,`primaryLabel`,`primaryLabelConfidence`,`secondaryLabel`,`secondaryLabelConfidence`,`allLabels`,`extraInfo`,`objectVersion`,`labelVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: StoryContent) {
                statement.bindLong(1, entity.uid)
                statement.bindLong(2, entity.mediumId)
                statement.bindText(3, entity.mediumPath)
                statement.bindLong(4, entity.createTime)
                statement.bindText(5, entity.primaryObject)
                statement.bindDouble(6, entity.primaryObjectConfidence.toDouble())
                statement.bindText(7, entity.secondaryObject)
                statement.bindDouble(8, entity.secondaryObjectConfidence.toDouble())
                // allObjects and allLabels are stored as converter strings and read back with
                // stringToLabels in readEntity. PictureDateCountQuery runs LIKE patterns on this
                // stored text, so changing its form changes which rows that query matches.
                val _tmp: String =
                    __converters.labelsToString(entity.allObjects)
                statement.bindText(9, _tmp)
                statement.bindText(10, entity.primaryLabel)
                statement.bindDouble(11, entity.primaryLabelConfidence.toDouble())
                statement.bindText(12, entity.secondaryLabel)
                statement.bindDouble(13, entity.secondaryLabelConfidence.toDouble())
                val _tmp_1: String =
                    __converters.labelsToString(entity.allLabels)
                statement.bindText(14, _tmp_1)
                statement.bindText(15, entity.extraInfo)
                statement.bindLong(16, entity.objectVersion.toLong())
                statement.bindLong(17, entity.labelVersion.toLong())
            }
        }

    private val __deleteAdapterOfStoryContent: androidx.room.EntityDeleteOrUpdateAdapter<StoryContent> =
        object : androidx.room.EntityDeleteOrUpdateAdapter<StoryContent>() {
            override fun createQuery(): String =
                "DELETE FROM `picture_signature` WHERE `uid` = ?"

            override fun bind(statement: SQLiteStatement, entity: StoryContent) {
                statement.bindLong(1, entity.uid)
            }
        }

    override fun insertAll(entities: ArrayList<StoryContent>?) {
        // The whole list is written in one transaction.
        val _arg1 = PictureSignatureDaoImpl_insertAll(0, this, entities)
        performBlocking(__db, false, true, _arg1)
    }

    override fun updateLabels(
        signatureJson: String?, primaryColorHex: String?, secondaryColorHex: String?,
        labelPathsCsv: String?,
    ) {
        val _arg: PictureSignatureDaoImpl_updateLabels = PictureSignatureDaoImpl_updateLabels(
            signatureJson,
            primaryColorHex,
            secondaryColorHex,
            labelPathsCsv
        )
        performBlocking(__db, false, true, _arg)
    }

    override fun countByUid(uid: Long): Int = run {
        val _func: SignatureCounter = SignatureCounter(uid, 0)
        (performBlocking(__db, true, false, _func) as Number).toInt()
    }

    override fun queryByTimeRange(
        startTime: Long,
        endTime: Long,
        uidFilter: Long,
    ): List<StoryContent>? = run {
        // The constructor takes endTime before startTime. Both are Long, so swapping them compiles
        // and silently changes the range.
        val _arg: PictureRangeLabelsQuery =
            PictureRangeLabelsQuery(endTime, startTime, uidFilter, this)
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun queryByLabelsAndTime(
        keyword: String?, secondaryLabel: String?,
        uidFilter: Long,
        endTime: Long,
    ): List<StoryContent>? = run {
        val _arg: PictureSignatureDaoImpl_queryByLabelsAndTime =
            PictureSignatureDaoImpl_queryByLabelsAndTime(
                keyword,
                secondaryLabel,
                uidFilter,
                endTime
            )
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun queryPictures(query: SupportSQLiteQuery): List<StoryContent>? = run {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _func: PictureSignatureDaoImpl_queryPictures =
            PictureSignatureDaoImpl_queryPictures(_sql.sql, _sql, 0)
        performBlocking(__db, true, false, _func) as List<StoryContent>?
    }

    override fun queryPicturesDescending(query: SupportSQLiteQuery): List<StoryContent>? = run {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _arg: PictureSignatureDaoImpl_queryPicturesDescending =
            PictureSignatureDaoImpl_queryPicturesDescending(_sql.sql, 0, _sql, this)
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun queryByObjectAndTime(
        startTime: Long,
        endTime: Long,
        uidFilter: Long,
        keyword: String?,
    ): List<StoryContent>? = run {
        // As in queryByTimeRange, endTime comes before startTime here.
        val _arg: PictureLabelRangeQuery =
            PictureLabelRangeQuery(
                endTime,
                startTime,
                uidFilter,
                // A null keyword matches every label.
                keyword.orEmpty(),
                this
            )
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun queryPicturesAscending(query: SupportSQLiteQuery): List<StoryContent>? = run {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _arg: PictureSignatureDaoImpl_queryPicturesAscending =
            PictureSignatureDaoImpl_queryPicturesAscending(0, _sql.sql, _sql)
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun latestCreateTime(): Long? = run {
        val _func: PictureSignatureDaoImpl_latestCreateTime = PictureSignatureDaoImpl_latestCreateTime(0)
        performBlocking(__db, true, false, _func) as Long?
    }

    override fun findIdsByGenerationAndTime(
        startTime: Int, endTime: Long, limit: Long,
    ): List<Int>? = run {
        // Arguments go in as limit, endTime, startTime, the reverse of this method's own order.
        val _arg: PictureSignatureDaoImpl_findIdsByGenerationAndTime =
            PictureSignatureDaoImpl_findIdsByGenerationAndTime(
                limit,
                endTime,
                startTime,
                this
            )
        performBlocking(__db, true, false, _arg) as List<Int>?
    }

    override fun queryDateCountsByObject(
        since: Long,
        uidFilter: Long,
        objectName: String?,
    ): List<DateGroup>? =
        run {
            // since becomes the exclusive upper bound createTime < since, and uidFilter becomes
            // the exclusive lower bound uid > uidFilter. objectName is bound as the strftime
            // format of the date groups, while the allObjects search always uses "person".
            val _arg: PictureDateCountQuery = PictureDateCountQuery(objectName, since, uidFilter)
            performBlocking(__db, true, false, _arg) as List<DateGroup>?
        }

    override fun getGroupByRaw(query: SupportSQLiteQuery): List<DateGroup> {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        @Suppress("UNCHECKED_CAST")
        return performBlocking(__db, true, false, PictureGroupQuery(_sql)) as List<DateGroup>
    }

    override fun getGroupsBetweenTime(startTime: Long, endTime: Long, label: String?): List<DateGroup> {
        // An empty or null label matches every picture of the span; the label is bound, never
        // written into the SQL text.
        val sql = "SELECT strftime('%Y-%m-%d', createTime / 1000, 'unixepoch', 'localtime') AS date_group, " +
            "COUNT(*) AS num FROM picture_signature WHERE createTime >= ? AND createTime < ? " +
            "AND (? = '' OR allLabels LIKE '%' || ? || '%') GROUP BY date_group ORDER BY createTime DESC"
        val key = label.orEmpty()
        @Suppress("UNCHECKED_CAST")
        return performBlocking(__db, true, false, PictureGroupQuery(sql, listOf(startTime, endTime, key, key))) as List<DateGroup>
    }

    /**
     * Builds a StoryContent from the current row, finding each column by name so the query may
     * select any subset. getColumnIndex gives -1 for an absent column. Absent numeric columns
     * default to 0, and absent text columns make error() throw IllegalStateException.
     */
    fun readEntity(_stmt: SQLiteStatement): StoryContent {
        val _index_uid: Int = getColumnIndex(_stmt, "uid")
        val _index_mediumId: Int = getColumnIndex(_stmt, "mediumId")
        val _index_mediumPath: Int = getColumnIndex(_stmt, "mediumPath")
        val _index_createTime: Int = getColumnIndex(_stmt, "createTime")
        val _index_primaryObject: Int = getColumnIndex(_stmt, "primaryObject")
        val _index_primaryObjectConfidence: Int = getColumnIndex(_stmt, "primaryObjectConfidence")
        val _index_secondaryObject: Int = getColumnIndex(_stmt, "secondaryObject")
        val _index_secondaryObjectConfidence: Int = getColumnIndex(_stmt, "secondaryObjectConfidence")
        val _index_allObjects: Int = getColumnIndex(_stmt, "allObjects")
        val _index_primaryLabel: Int = getColumnIndex(_stmt, "primaryLabel")
        val _index_primaryLabelConfidence: Int = getColumnIndex(_stmt, "primaryLabelConfidence")
        val _index_secondaryLabel: Int = getColumnIndex(_stmt, "secondaryLabel")
        val _index_secondaryLabelConfidence: Int = getColumnIndex(_stmt, "secondaryLabelConfidence")
        val _index_allLabels: Int = getColumnIndex(_stmt, "allLabels")
        val _index_extraInfo: Int = getColumnIndex(_stmt, "extraInfo")
        val _index_objectVersion: Int = getColumnIndex(_stmt, "objectVersion")
        val _index_labelVersion: Int = getColumnIndex(_stmt, "labelVersion")
        val _result: StoryContent
        val _tmpUid: Long
        if (_index_uid == -1) {
            _tmpUid = 0L
        } else {
            _tmpUid = _stmt.getLong(_index_uid)
        }
        val _tmpMediumId: Long
        if (_index_mediumId == -1) {
            _tmpMediumId = 0L
        } else {
            _tmpMediumId = _stmt.getLong(_index_mediumId)
        }
        val _tmpMediumPath: String
        if (_index_mediumPath == -1) {
            error("Missing value for a NON-NULL column 'mediumPath', found NULL value instead.")
        } else {
            _tmpMediumPath = _stmt.getText(_index_mediumPath)
        }
        val _tmpCreateTime: Long
        if (_index_createTime != -1) {
            _tmpCreateTime = _stmt.getLong(_index_createTime)
        } else {
            _tmpCreateTime = 0L
        }
        val _tmpPrimaryObject: String
        if (_index_primaryObject == -1) {
            error("Missing value for a NON-NULL column 'primaryObject', found NULL value instead.")
        } else {
            _tmpPrimaryObject = _stmt.getText(_index_primaryObject)
        }
        val _tmpPrimaryObjectConfidence: Float
        if (_index_primaryObjectConfidence == -1) {
            _tmpPrimaryObjectConfidence = 0.0f
        } else {
            // Confidences are read as Double and narrowed to Float.
            _tmpPrimaryObjectConfidence = _stmt.getDouble(_index_primaryObjectConfidence).toFloat()
        }
        val _tmpSecondaryObject: String
        if (_index_secondaryObject == -1) {
            error("Missing value for a NON-NULL column 'secondaryObject', found NULL value instead.")
        } else {
            _tmpSecondaryObject = _stmt.getText(_index_secondaryObject)
        }
        val _tmpSecondaryObjectConfidence: Float
        if (_index_secondaryObjectConfidence == -1) {
            _tmpSecondaryObjectConfidence = 0.0f
        } else {
            _tmpSecondaryObjectConfidence =
                _stmt.getDouble(_index_secondaryObjectConfidence).toFloat()
        }
        val _tmpAllObjects: String
        if (_index_allObjects == -1) {
            error("Missing value for a NON-NULL column 'allObjects', found NULL value instead.")
        } else {
            _tmpAllObjects = _stmt.getText(_index_allObjects)
        }
        val _tmp = __converters.stringToLabels(_tmpAllObjects)
        val _tmpPrimaryLabel: String
        if (_index_primaryLabel == -1) {
            error("Missing value for a NON-NULL column 'primaryLabel', found NULL value instead.")
        } else {
            _tmpPrimaryLabel = _stmt.getText(_index_primaryLabel)
        }
        val _tmpPrimaryLabelConfidence: Float
        if (_index_primaryLabelConfidence == -1) {
            _tmpPrimaryLabelConfidence = 0.0f
        } else {
            _tmpPrimaryLabelConfidence = _stmt.getDouble(_index_primaryLabelConfidence).toFloat()
        }
        val _tmpSecondaryLabel: String
        if (_index_secondaryLabel == -1) {
            error("Missing value for a NON-NULL column 'secondaryLabel', found NULL value instead.")
        } else {
            _tmpSecondaryLabel = _stmt.getText(_index_secondaryLabel)
        }
        val _tmpSecondaryLabelConfidence: Float
        if (_index_secondaryLabelConfidence == -1) {
            _tmpSecondaryLabelConfidence = 0.0f
        } else {
            _tmpSecondaryLabelConfidence = _stmt.getDouble(_index_secondaryLabelConfidence).toFloat()
        }
        val _tmpAllLabels: String
        if (_index_allLabels == -1) {
            error("Missing value for a NON-NULL column 'allLabels', found NULL value instead.")
        } else {
            _tmpAllLabels = _stmt.getText(_index_allLabels)
        }
        val _tmp_1 = __converters.stringToLabels(_tmpAllLabels)
        val _tmpExtraInfo: String
        if (_index_extraInfo == -1) {
            error("Missing value for a NON-NULL column 'extraInfo', found NULL value instead.")
        } else {
            _tmpExtraInfo = _stmt.getText(_index_extraInfo)
        }
        val _tmpObjectVersion: Int
        if (_index_objectVersion == -1) {
            _tmpObjectVersion = 0
        } else {
            // Versions are read as Long and narrowed to Int.
            _tmpObjectVersion = _stmt.getLong(_index_objectVersion).toInt()
        }
        val _tmpLabelVersion: Int
        if (_index_labelVersion == -1) {
            _tmpLabelVersion = 0
        } else {
            _tmpLabelVersion = _stmt.getLong(_index_labelVersion).toInt()
        }
        // Arguments are positional and must follow StoryContent's constructor order.
        _result = StoryContent(
            _tmpUid, _tmpMediumId, _tmpMediumPath, _tmpCreateTime, _tmpPrimaryObject,
            _tmpPrimaryObjectConfidence, _tmpSecondaryObject, _tmpSecondaryObjectConfidence, _tmp,
            _tmpPrimaryLabel, _tmpPrimaryLabelConfidence, _tmpSecondaryLabel,
            _tmpSecondaryLabelConfidence, _tmp_1, _tmpExtraInfo, _tmpObjectVersion, _tmpLabelVersion
        )
        return _result
    }
}
