/*
 * Implements the image-story DAO on a RoomDatabase by handing small callback objects to Room's
 * performBlocking, which supplies the SQLiteConnection they run on. Every finder passes read-only
 * mode without a transaction, while updateStatus and deleteByIds pass writable mode inside a
 * transaction. Queries given as a SupportSQLiteQuery are first converted into a RoomRawQuery, so
 * the SQL text and its binding function can be handed to the callback separately. Callback results
 * come back untyped and are cast here to each method's declared return type. The class also holds
 * the insert and delete adapters for picture_signature and readStory, which maps the current row
 * of a statement to a PictureSignature.
 */
package app.dispatch4

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import app.converters.LabelConverter
import app.dispatch.ActionLambda
import app.dispatch.MultiTaskCallback
import com.selvovan.room.bean.story.PictureSignature
import com.selvovan.room.bean.story.PictureAttribute
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.ArrayList

/**
 * Needs the RoomDatabase from which performBlocking takes connections; apart from it the class
 * holds only the converter and the two adapters.
 */
class ImageStoryDaoImpl(
    private val _db: RoomDatabase
) : ImageStoryDao2 {

    /**
     * Instance converter reachable from outside the class; the adapters and readStory below call
     * LabelConverter's class-level serialize and parse instead.
     */
    val converters: LabelConverter = LabelConverter()

    /**
     * Created once per DAO; supplies the INSERT OR REPLACE statement and the binding for
     * PictureSignature rows.
     */
    val _insertAdapterImageStory: EntityInsertAdapter<PictureSignature> =
        ImageStoryInsertAdapter()

    /**
     * Deletes picture_signature rows matched on uid alone; every other field of the entity is
     * ignored.
     */
    private val _deleteAdapterImageStory: EntityDeleteOrUpdateAdapter<PictureSignature> =
        ImageStoryDeleteAdapter()


    override fun updateStatus(tips: String, materialIds: String, musicKey: String, resultWithIds: String) {
        val _status = MediaListHelper(tips, materialIds, musicKey, resultWithIds, 0)
        // Writable and inside a transaction, so if the callback throws, its changes roll back
        // together rather than being kept in part.
        performBlocking(_db, false, true, _status)
    }

    override fun countById(lastPeriodsDate: Long): Int {
        val _status = PictureSignatureCountQuery(lastPeriodsDate)
        // The count is accepted as any Number and narrowed with toInt, so a Long result beyond Int
        // range loses its high bits.
        return (performBlocking(_db, true, false, _status) as Number).toInt()
    }

    override fun findSignatures(query: SupportSQLiteQuery): List<PictureSignature?> {
        // The conversion yields a RoomRawQuery whose binding function puts the original arguments
        // on the statement that the callback prepares from this sql.
        val _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        val tag = ActionLambda(2, _sql, _rawQuery)
        // The cast is unchecked; a callback returning another type fails here at run time, and
        // elements may be null as the declared type allows.
        return performBlocking(_db, true, false, tag) as List<PictureSignature?>
    }

    /**
     * The arguments are passed to RangePritaRia in a different order (endTime, retrievalCycle,
     * count) than this method takes them; keep that order if either signature changes.
     */
    override fun findRange(count: Int, retrievalCycle: Long, endTime: Long): List<Medium?> {
        val _status = RangePritaRia(endTime, retrievalCycle , count ,this)
        // Read-only and outside a transaction, like every other finder in this class.
        return performBlocking(_db, true, false, _status) as List<Medium?>
    }

    override fun findByTimeRange(retrievalCycle: Long, endTime: Long, m: String): List<Medium?> {
        // The label string m goes first, ahead of the two time bounds, which keep this method's
        // order.
        var key = LabelPritaRia(m, retrievalCycle, endTime)
        return performBlocking(_db, true, false, key) as List<Medium?>
    }

    override fun findExcluded(query: SupportSQLiteQuery): List<Long?> {
        val _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        // RawSelectQuery gets kind 0 with the SQL and the raw query; its result is taken as a list
        // of nullable Long values.
        val tag = RawSelectQuery(_sql, _rawQuery, 0)
        return performBlocking(_db, true, false, tag) as List<Long?>
    }

    override fun findByOwner(
        endTime: Long,
        cameraPath: Long,
        retrievalCycle: Long,
        creationCycle: String
    ): List<Medium?> {
        // PritaRia takes cameraPath before endTime, unlike this method's parameter order.
        val tag = PritaRia(cameraPath, endTime, retrievalCycle, creationCycle ,this)
        return performBlocking(_db, true, false, tag) as List<Medium?>
    }

    override fun findByLabelQuery(query: SupportSQLiteQuery): List<PictureSignature?> {
        val _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        // ColorClickListener gets kind 0, the raw query, this DAO and the SQL text in that order,
        // which differs from the order ActionLambda takes in findSignatures.
        val tag = ColorClickListener(0, _rawQuery, this, _sql)
        return performBlocking(_db, true, false, tag) as List<PictureSignature?>
    }

    override fun findBetween(totalFilesSize: Long, minDuration: Long, maxDuration: Long): List<Medium?> {
        // GestureListener takes minDuration before totalFilesSize, unlike this method's parameter
        // order; keep the positions matched if either signature changes.
        val _status =  GestureListener(minDuration, totalFilesSize, maxDuration ,this)
        return performBlocking(_db, true, false, _status) as List<Medium?>
    }

    override fun deleteByIds(tips: ArrayList<String?>) {
        // MultiTaskCallback receives kind 2, this DAO and the list as given, nulls included; it
        // runs writable inside one transaction, so a failure part way rolls the whole call back.
        val _status = MultiTaskCallback(2, this, tips)
        performBlocking(_db, false, true, _status)
    }

    override fun findByLabels(activeMediaTable: String, limit: String,  images: Long, fontPath: Long): List<Medium?> {
        val _status: ActivateLabelCallBack =
            ActivateLabelCallBack(activeMediaTable , limit , images, fontPath )
        return performBlocking(_db, true, false, _status) as List<Medium?>
    }

    override fun countAll(): Long? {
        // The result may be null, as the Long? cast allows.
        val _status = LongResultQuery(0)
        return performBlocking(_db, true, false, _status) as Long?
    }

    /**
     * Inner class, so each adapter instance belongs to the DAO that created it.
     */
    private inner class ImageStoryInsertAdapter() :
        EntityInsertAdapter<PictureSignature>() {
        protected override fun createQuery(): String {
            // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns the key when uid is an
            // integer primary key; with OR REPLACE, a nonzero uid that already exists replaces
            // that row. The seventeen placeholders match the seventeen binds below.
            return "INSERT OR REPLACE INTO `picture_signature` (`uid`,`mediumId`,`mediumPath`,`createTime`,`primaryObject`,`primaryObjectConfidence`,`secondaryObject`,`secondaryObjectConfidence`,`allObjects`,`primaryLabel`,`primaryLabelConfidence`,`secondaryLabel`,`secondaryLabelConfidence`,`allLabels`,`extraInfo`,`objectVersion`,`labelVersion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }


        /**
         * Indexes follow the column list in createQuery: Float confidences are widened to Double,
         * Int versions to Long, and the two attribute lists are serialized to text with
         * LabelConverter.
         */
        override fun bind(statement: SQLiteStatement, entity: PictureSignature) {
            statement.bindLong(1, entity.uid)
            statement.bindLong(2, entity.mediumId)
            statement.bindText(3, entity.mediumPath)
            statement.bindLong(4, entity.createTime)
            statement.bindText(5, entity.primaryObject)
            statement.bindDouble(6, entity.primaryObjectConfidence.toDouble())
            statement.bindText(7, entity.secondaryObject)
            statement.bindDouble(8, entity.secondaryObjectConfidence.toDouble())
            val _tmp: String = LabelConverter.serialize(entity.allObjects)
            statement.bindText(9, _tmp)
            statement.bindText(10, entity.primaryLabel)
            statement.bindDouble(11, entity.primaryLabelConfidence.toDouble())
            statement.bindText(12, entity.secondaryLabel)
            statement.bindDouble(13, entity.secondaryLabelConfidence.toDouble())
            val _tmp_1: String = LabelConverter.serialize(entity.allLabels)
            statement.bindText(14, _tmp_1)
            statement.bindText(15, entity.extraInfo)
            statement.bindLong(16, entity.objectVersion.toLong())
            statement.bindLong(17, entity.labelVersion.toLong())
        }
    }

    class ImageStoryDeleteAdapter() :
        EntityDeleteOrUpdateAdapter<PictureSignature>() {
        protected override fun createQuery(): String {
            return "DELETE FROM `picture_signature` WHERE `uid` = ?"
        }

        protected override fun bind(statement: SQLiteStatement, entity: PictureSignature) {
            statement.bindLong(1, entity.uid)
        }
    }

    /**
     * Maps the row the statement is currently on, so the caller must already have stepped it to a
     * row. Column positions are looked up by name on every call; getColumnIndex gives -1 for an
     * absent column, and then numeric fields default to 0 while every String or list field throws
     * IllegalStateException through error().
     */
    fun readStory(_stmt: SQLiteStatement): PictureSignature {
        val _columnIndexOfUid: Int =
            getColumnIndex(_stmt, "uid")
        val _columnIndexOfMediaId: Int =
            getColumnIndex(_stmt, "mediumId")
        val _columnIndexOfMediaPath: Int =
            getColumnIndex(_stmt, "mediumPath")
        val _columnIndexOfCreateTime: Int =
            getColumnIndex(_stmt, "createTime")
        val _columnIndexOfPrimaryObject: Int =
            getColumnIndex(_stmt, "primaryObject")
        val _columnIndexOfPrimaryObjectConfidence: Int =
            getColumnIndex(_stmt, "primaryObjectConfidence")
        val _columnIndexOfSecondaryObject: Int =
            getColumnIndex(_stmt, "secondaryObject")
        val _columnIndexOfSecondaryObjectConfidence: Int =
            getColumnIndex(_stmt, "secondaryObjectConfidence")
        val _columnIndexOfAllObjects: Int =
            getColumnIndex(_stmt, "allObjects")
        val _columnIndexOfPrimaryLabel: Int =
            getColumnIndex(_stmt, "primaryLabel")
        val _columnIndexOfPrimaryLabelConfidence: Int =
            getColumnIndex(_stmt, "primaryLabelConfidence")
        val _columnIndexOfSecondaryLabel: Int =
            getColumnIndex(_stmt, "secondaryLabel")
        val _columnIndexOfSecondaryLabelConfidence: Int =
            getColumnIndex(_stmt, "secondaryLabelConfidence")
        val _columnIndexOfAllLabels: Int = getColumnIndex(_stmt, "allLabels")
        val _columnIndexOfExtraInfo: Int = getColumnIndex(_stmt, "extraInfo")
        val _columnIndexOfObjectVersion: Int =
            getColumnIndex(_stmt, "objectVersion")
        val _columnIndexOfLabelVersion: Int =
            getColumnIndex(_stmt, "labelVersion")
        val _tmpUid: Long
        // Example: if the query does not select uid, the signature gets uid 0 instead of failing.
        if (_columnIndexOfUid == -1) {
            _tmpUid = 0
        } else {
            _tmpUid = _stmt.getLong(_columnIndexOfUid)
        }
        val _tmpMediaId: Long
        if (_columnIndexOfMediaId == -1) {
            _tmpMediaId = 0
        } else {
            _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
        }
        val _tmpMediaPath: String
        if (_columnIndexOfMediaPath == -1) {
            // Reached when mediumPath is absent from the result; a present column is read with
            // getText without any NULL check.
            error("Missing value for a NON-NULL column 'mediumPath', found NULL value instead.")
        } else {
            _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath)
        }
        val _tmpCreateTime: Long
        if (_columnIndexOfCreateTime == -1) {
            _tmpCreateTime = 0
        } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime )
        }
        val _tmpPrimaryObject: String
        if (_columnIndexOfPrimaryObject == -1) {
            error("Missing value for a NON-NULL column 'primaryObject', found NULL value instead.")
        } else {
            _tmpPrimaryObject = _stmt.getText(_columnIndexOfPrimaryObject)
        }
        val _tmpPrimaryObjectConfidence: Float
        if (_columnIndexOfPrimaryObjectConfidence == -1) {
            _tmpPrimaryObjectConfidence = 0f
        } else {
            // Confidences are read as Double and narrowed to Float.
            _tmpPrimaryObjectConfidence = _stmt.getDouble(_columnIndexOfPrimaryObjectConfidence).toFloat()
        }
        val _tmpSecondaryObject: String
        if (_columnIndexOfSecondaryObject == -1) {
            error("Missing value for a NON-NULL column 'secondaryObject', found NULL value instead.")
        } else {
            _tmpSecondaryObject = _stmt.getText(_columnIndexOfSecondaryObject)
        }
        val _tmpSecondaryObjectConfidence: Float
        if (_columnIndexOfSecondaryObjectConfidence == -1) {
            _tmpSecondaryObjectConfidence = 0f
        } else {
            _tmpSecondaryObjectConfidence = _stmt.getDouble(_columnIndexOfSecondaryObjectConfidence).toFloat()
        }
        val _tmpAllObjects: List<PictureAttribute>
        val _tmp: String
        if (_columnIndexOfAllObjects == -1) {
            error("Missing value for a NON-NULL column 'allObjects', found NULL value instead.")
        } else {
            _tmp = _stmt.getText(_columnIndexOfAllObjects)
        }
        // Parsing runs only after the text was read, since the error branch above throws before
        // this point.
        _tmpAllObjects = LabelConverter.parse(_tmp)
        val _tmpPrimaryLabel: String
        if (_columnIndexOfPrimaryLabel == -1) {
            error("Missing value for a NON-NULL column 'primaryLabel', found NULL value instead.")
        } else {
            _tmpPrimaryLabel = _stmt.getText(_columnIndexOfPrimaryLabel)
        }
        val _tmpPrimaryLabelConfidence: Float
        if (_columnIndexOfPrimaryLabelConfidence == -1) {
            _tmpPrimaryLabelConfidence = 0f
        } else {
            _tmpPrimaryLabelConfidence = _stmt.getDouble(_columnIndexOfPrimaryLabelConfidence).toFloat()
        }
        val _tmpSecondaryLabel: String
        if (_columnIndexOfSecondaryLabel == -1) {
            error("Missing value for a NON-NULL column 'secondaryLabel', found NULL value instead.")
        } else {
            _tmpSecondaryLabel = _stmt.getText(_columnIndexOfSecondaryLabel)
        }
        val _tmpSecondaryLabelConfidence: Float
        if (_columnIndexOfSecondaryLabelConfidence == -1) {
            _tmpSecondaryLabelConfidence = 0f
        } else {
            _tmpSecondaryLabelConfidence = _stmt.getDouble(_columnIndexOfSecondaryLabelConfidence).toFloat()
        }
        val _tmpAllLabels: List<PictureAttribute>
        val _tmp_1: String
        if (_columnIndexOfAllLabels == -1) {
            error("Missing value for a NON-NULL column 'allLabels', found NULL value instead.")
        } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAllLabels)
        }
        _tmpAllLabels = LabelConverter.parse(_tmp_1)
        val _tmpExtraInfo: String
        if (_columnIndexOfExtraInfo == -1) {
            error("Missing value for a NON-NULL column 'extraInfo', found NULL value instead.")
        } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
        }
        val _tmpObjectVersion: Int
        if (_columnIndexOfObjectVersion == -1) {
            _tmpObjectVersion = 0
        } else {
            // Versions are read as Long and narrowed to Int.
            _tmpObjectVersion = _stmt.getLong(_columnIndexOfObjectVersion).toInt()
        }
        val _tmpLabelVersion: Int
        if (_columnIndexOfLabelVersion == -1) {
            _tmpLabelVersion = 0
        } else {
            _tmpLabelVersion = _stmt.getLong(_columnIndexOfLabelVersion).toInt()
        }
        // Argument order must match PictureSignature's constructor; neighbouring String or Float
        // fields could swap without a compile error.
        return PictureSignature(
            _tmpUid,
            _tmpMediaId,
            _tmpMediaPath,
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
            _tmpLabelVersion
        )
    }
}
