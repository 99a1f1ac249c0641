/*
 * Implements PictureSignatureDao on a Room database by handing each operation to performBlocking
 * as a function over a SQLiteConnection. Writes run on a writable connection inside a transaction;
 * reads run on a read-only connection without one. Queries on picture_signature go through
 * dedicated query objects, through copies of raw SupportSQLiteQuery values, or through
 * PictureGroupQuery with a list of bound values. Story queries on the media table use similar
 * objects or the private rows helper. Entities are written by the insert adapter and read back by
 * readEntity with the same fields, and the label lists pass through LabelListConverter in both
 * directions.
 */
package app.dispatch4

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.group.DateRangeBean
import app.model.group.DayBean
import app.model.group.EveningBean
import beans.CountBean
import beans.RangeBean
import beans.YearBean
import com.bramerel.edit.DatabaseQueryFunction
import feed.FeedItem
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DaoQueryAction
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediaFolderOrYearQuery
import gallery.hidepictures.photovault.lockgallery.database.interfaces.StoryMediaByDateRange
import gallery.hidepictures.photovault.lockgallery.database.interfaces.StoryMediaByPeriod
import gallery.hidepictures.photovault.lockgallery.database.interfaces.StoryMediaInDateRange
import gallery.hidepictures.photovault.lockgallery.database.interfaces.TimeGroupCountQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.converters.LabelListConverter
import app.timegroup.DateGroup
import com.selvovan.room.bean.story.StoryContent

/**
 * All work goes through __db; the class holds no connection or statement between calls.
 */
class PictureSignatureDaoImpl(
    val __db: RoomDatabase,
) : PictureSignatureDao {
    /**
     * One converter instance serves both the insert adapter and readEntity, so lists are written
     * and read with the same string form.
     */
    val __converters: LabelListConverter = LabelListConverter()

    /** The label list converter that the query lambdas read allObjects and allLabels with. */
    val converter: LabelListConverter.Companion get() = LabelListConverter

    /**
     * Binds all seventeen columns of a StoryContent in the order of the INSERT column list; a
     * change to one must be matched in the other and in readEntity.
     */
    val __insertAdapterOfStoryContent: androidx.room.EntityInsertAdapter<StoryContent> =
        object : androidx.room.EntityInsertAdapter<StoryContent>() {
            // nullif turns a uid of 0 into NULL, so an entity with uid 0 is written without an
            // explicit key, while OR REPLACE lets a row conflicting with the new one be
            // overwritten.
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
                // allObjects is a list in the entity and is stored as one string.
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
                // The Int versions are widened to Long because SQLite integers are bound as Long.
                statement.bindLong(16, entity.objectVersion.toLong())
                statement.bindLong(17, entity.labelVersion.toLong())
            }
        }

    /**
     * Removes a row by uid alone; no other field of the entity affects the match.
     */
    private val __deleteAdapterOfStoryContent: androidx.room.EntityDeleteOrUpdateAdapter<StoryContent> =
        object : androidx.room.EntityDeleteOrUpdateAdapter<StoryContent>() {
            override fun createQuery(): String =
                "DELETE FROM `picture_signature` WHERE `uid` = ?"

            override fun bind(statement: SQLiteStatement, entity: StoryContent) {
                statement.bindLong(1, entity.uid)
            }
        }

    override fun insertAll(entities: ArrayList<StoryContent>?) {
        val _arg1 = PictureSignatureDaoImpl_insertAll(0, this, entities)
        // The arguments mean read-only false and in-transaction true, so the whole batch commits
        // or rolls back together.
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
        // Runs as a write in a transaction, like insertAll.
        performBlocking(__db, false, true, _arg)
    }

    /**
     * The query object's result is cast to Number and narrowed to Int; a non-number result throws
     * ClassCastException.
     */
    override fun countByUid(uid: Long): Int = run {
        val _func: SignatureCounter = SignatureCounter(uid, 0)
        (performBlocking(__db, true, false, _func) as Number).toInt()
    }

    override fun queryByTimeRange(
        startTime: Long,
        endTime: Long,
        uidFilter: Long,
    ): List<StoryContent>? = run {
        // The constructor takes endTime before startTime, so the order differs from this method's
        // parameters.
        val _arg: PictureRangeLabelsQuery =
            PictureRangeLabelsQuery(endTime, startTime, uidFilter, this)
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun queryByLabelsAndTime(
        keyword: String?, secondaryLabel: String?,
        uidFilter: Long,
        endTime: Long,
    ): List<StoryContent>? = run {
        // The four values are passed through in the method's parameter order.
        val _arg: PictureSignatureDaoImpl_queryByLabelsAndTime =
            PictureSignatureDaoImpl_queryByLabelsAndTime(
                keyword,
                secondaryLabel,
                uidFilter,
                endTime
            )
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    /**
     * copyFrom rebuilds the caller's query with its SQL and bound arguments, and toRoomRawQuery
     * gives the form the query object runs. The SQL text is passed separately as well.
     */
    override fun queryPictures(query: SupportSQLiteQuery): List<StoryContent>? = run {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _func: PictureSignatureDaoImpl_queryPictures =
            PictureSignatureDaoImpl_queryPictures(_sql.sql, _sql, 0)
        performBlocking(__db, true, false, _func) as List<StoryContent>?
    }

    /**
     * Same copy as queryPictures; only the query object differs, and it also receives this DAO.
     */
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
        val _arg: PictureLabelRangeQuery =
            PictureLabelRangeQuery(
                endTime,
                startTime,
                uidFilter,
                // A null keyword matches every label.
                keyword.orEmpty(),
                this
            )
        // Read-only, no transaction; the list is cast unchecked.
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    /**
     * Same copy as queryPictures, with the query object taking its arguments in a different order.
     */
    override fun queryPicturesAscending(query: SupportSQLiteQuery): List<StoryContent>? = run {
        val _sql: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _arg: PictureSignatureDaoImpl_queryPicturesAscending =
            PictureSignatureDaoImpl_queryPicturesAscending(0, _sql.sql, _sql)
        performBlocking(__db, true, false, _arg) as List<StoryContent>?
    }

    override fun latestCreateTime(): Long? = run {
        val _func: PictureSignatureDaoImpl_latestCreateTime = PictureSignatureDaoImpl_latestCreateTime(0)
        // The result is cast to a nullable Long, so a null result passes through as null.
        performBlocking(__db, true, false, _func) as Long?
    }

    override fun findIdsByGenerationAndTime(
        startTime: Int, endTime: Long, limit: Long,
    ): List<Int>? = run {
        // The constructor takes limit, endTime and startTime in reverse of the parameter order.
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
            // The value called objectName becomes the strftime format of each date group, since
            // PictureDateCountQuery binds it to the first placeholder.
            val _arg: PictureDateCountQuery = PictureDateCountQuery(objectName, since, uidFilter)
            performBlocking(__db, true, false, _arg) as List<DateGroup>?
        }

    /**
     * Groups come from whatever SQL the caller supplies, run read-only with its original bindings.
     */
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
        // key is bound twice because each ? takes its own value. Label "Dog" gives ('Dog' = '' OR
        // allLabels LIKE '%Dog%'), while null gives '' and the first test passes for every row.
        val key = label.orEmpty()
        // The span is half-open: createTime from startTime inclusive up to endTime exclusive.
        @Suppress("UNCHECKED_CAST")
        return performBlocking(__db, true, false, PictureGroupQuery(sql, listOf(startTime, endTime, key, key))) as List<DateGroup>
    }

    override fun getGroupByLabel(format: String?, label: String?, createTimeBefore: Long, uidAfter: Long): List<DateGroup> {
        // Same bounds as queryDateCountsByObject and the same substring test on allLabels as
        // queryByObjectAndTime, so every group counts the rows its signature query returns.
        val sql = "SELECT strftime(?, createTime / 1000, 'unixepoch', 'localtime') AS date_group, " +
            "COUNT(*) AS num FROM picture_signature WHERE createTime < ? AND uid > ? " +
            "AND allLabels LIKE '%' || ? || '%' GROUP BY date_group ORDER BY createTime DESC"
        // Values follow placeholder order: format, createTime bound, uid bound, label. A null
        // label becomes '', and LIKE '%%' matches every non-null allLabels.
        @Suppress("UNCHECKED_CAST")
        return performBlocking(__db, true, false, PictureGroupQuery(sql, listOf(format, createTimeBefore, uidAfter, label.orEmpty()))) as List<DateGroup>
    }

    // ------------------------------------------------------------ story media of the media table

    /** Runs [sql] read-only with [args] bound in order (Long, Int or text), one [row] per result row. */
    private fun <T> rows(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
        performBlocking(__db, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            // The finally block releases the statement even if a bind, a step or the row lambda
            // throws.
            try {
                // SQLite placeholders are numbered from 1, hence i + 1. An Int is widened to Long,
                // and anything that is neither null, Long nor Int is bound as its toString text,
                // so a Double arrives as text.
                args.forEachIndexed { i, arg ->
                    when (arg) {
                        null -> stmt.bindNull(i + 1)
                        is Long -> stmt.bindLong(i + 1, arg)
                        is Int -> stmt.bindLong(i + 1, arg.toLong())
                        else -> stmt.bindText(i + 1, arg.toString())
                    }
                }
                val result = ArrayList<T>()
                // Each row call sees only the row the last step moved to.
                while (stmt.step()) result.add(row(stmt))
                result
            } finally {
                stmt.close()
            }
        }

    /**
     * Column 0 is the group name and column 1 the count; RangeBean takes the count first.
     */
    private fun seasons(sql: String): List<RangeBean> =
        rows(sql, emptyList()) { RangeBean(it.getLong(1).toInt(), it.getText(0)) }

    /**
     * name, from and to are written into the SQL text, not bound, so they must be plain text
     * without quotes. 'MM-DD' strings compare as text and BETWEEN includes both ends, so a picture
     * whose local month-day is '06-20' is in Spring and is grouped as its year followed by
     * '-Spring'.
     */
    private fun season(name: String, from: String, to: String): String =
        "SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-$name' AS season_group, " +
            "COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') " +
            "BETWEEN '$from' AND '$to' AND $STORY_MEDIA GROUP BY season_group"

    /**
     * Together with the winter query, the four ranges cover every month-day exactly once; winter
     * needs its own SQL because it crosses the year end.
     */
    override fun querySprings(): List<RangeBean> = seasons(season("Spring", "03-21", "06-20"))

    override fun querySummers(): List<RangeBean> = seasons(season("Summer", "06-21", "09-20"))

    override fun queryAutumns(): List<RangeBean> = seasons(season("Autumn", "09-21", "12-20"))

    /** December days are named after their own year, January to March days after the year before. */
    override fun queryWinters(): List<RangeBean> = seasons(
        "SELECT CASE WHEN strftime('%m', date_taken / 1000, 'unixepoch', 'localtime') = '12' " +
            "THEN strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Winter' " +
            "ELSE strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime', '-1 year') || '-Winter' END AS season_group, " +
            "COUNT(*) AS num FROM media WHERE (strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-21' AND '12-31' " +
            "OR strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '01-01' AND '03-20') " +
            "AND $STORY_MEDIA GROUP BY season_group"
    )

    /** Hours before 06 belong to the evening of the day before. */
    override fun queryEvenings(): List<EveningBean> = rows(
        "SELECT CASE WHEN strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' " +
            "THEN strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Night' " +
            "ELSE strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime', '-1 day') || '-Night' END AS night_group, " +
            "COUNT(*) AS num FROM media WHERE (strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' " +
            "OR strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '06') AND $STORY_MEDIA GROUP BY night_group",
        emptyList()
    ) { EveningBean(it.getLong(1).toInt(), it.getText(0)) }

    /**
     * The cast is unchecked, so a wrong element type only shows when an element is used as a
     * DayBean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryDays(): List<DayBean> =
        performBlocking(__db, true, false, DatabaseQueryFunction(10)) as List<DayBean>

    /**
     * StoryMediaInDateRange takes end before start.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryItemsBetween(start: Long, end: Long): List<FeedItem> =
        performBlocking(__db, true, false, StoryMediaInDateRange(end, start)) as List<FeedItem>

    /**
     * StoryMediaByDateRange also takes end before start.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryRangeItems(start: Long, end: Long): List<FeedItem> =
        performBlocking(__db, true, false, StoryMediaByDateRange(end, start)) as List<FeedItem>

    @Suppress("UNCHECKED_CAST")
    override fun queryMonthItems(month: String): List<FeedItem> =
        performBlocking(__db, true, false, DaoQueryAction(month, 2)) as List<FeedItem>

    /**
     * year is compared as text with the four-digit '%Y' value, so a shorter year string matches
     * nothing. Longitude and latitude are read as doubles and narrowed to Float, a NULL city stays
     * null, and the last FeedItem field is always null.
     */
    override fun queryYearItems(year: String): List<FeedItem> = rows(
        "SELECT full_path, date_taken, lngValue, latValue, addressCity FROM media WHERE " +
            "strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') = ? AND $STORY_MEDIA ORDER BY date_taken DESC",
        listOf(year)
    ) { FeedItem(it.getText(0), it.getLong(1), it.getDouble(2).toFloat(), it.getDouble(3).toFloat(), if (it.isNull(4)) null else it.getText(4), null) }

    @Suppress("UNCHECKED_CAST")
    override fun querySpanItems(span: Int, periodStart: Long): List<FeedItem> =
        performBlocking(__db, true, false, StoryMediaByPeriod(span, periodStart)) as List<FeedItem>

    /**
     * No cast is needed here; the query object's result already has the declared list type.
     */
    override fun queryDailyCounts(span: Int, before: Long): List<CountBean> =
        performBlocking(__db, true, false, TimeGroupCountQuery(span, before))

    @Suppress("UNCHECKED_CAST")
    override fun queryYearsSince(before: Long): List<YearBean> =
        performBlocking(__db, true, false, MediaFolderOrYearQuery(before, 1)) as List<YearBean>

    /**
     * format is bound first and before second. With '%Y-%m', every story row taken strictly before
     * the bound lands in a bucket named by its year and month.
     */
    override fun queryPeriods(before: Long, format: String): List<DateRangeBean> = rows(
        "SELECT strftime(?, date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media " +
            "WHERE date_taken < ? AND $STORY_MEDIA GROUP BY date_group",
        listOf(format, before)
    ) { DateRangeBean(it.getLong(1).toInt(), it.getText(0)) }

    /**
     * monthDay is matched as 'MM-DD' text, so each year with pictures on that month-day gives its
     * own '%Y-%m-%d' group, newest first.
     */
    override fun queryRanges(monthDay: String): List<DateRangeBean> = rows(
        "SELECT strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media " +
            "WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') = ? AND $STORY_MEDIA " +
            "GROUP BY date_group ORDER BY date_taken DESC",
        listOf(monthDay)
    ) { DateRangeBean(it.getLong(1).toInt(), it.getText(0)) }

    /**
     * Builds one StoryContent from the current row by column name, so it works for any SELECT that
     * returns these columns in any order. getColumnIndex gives -1 for a column absent from the
     * result. Numeric fields then default to 0 or 0.0f, while text fields throw
     * IllegalStateException through error.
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
        // The stored allObjects string is turned back into the list form the insert adapter wrote.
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
            // Versions are stored as integers and narrowed back to Int.
            _tmpObjectVersion = _stmt.getLong(_index_objectVersion).toInt()
        }
        val _tmpLabelVersion: Int
        if (_index_labelVersion == -1) {
            _tmpLabelVersion = 0
        } else {
            _tmpLabelVersion = _stmt.getLong(_index_labelVersion).toInt()
        }
        // The argument order mirrors the insert column list, from uid through labelVersion.
        _result = StoryContent(
            _tmpUid, _tmpMediumId, _tmpMediumPath, _tmpCreateTime, _tmpPrimaryObject,
            _tmpPrimaryObjectConfidence, _tmpSecondaryObject, _tmpSecondaryObjectConfidence, _tmp,
            _tmpPrimaryLabel, _tmpPrimaryLabelConfidence, _tmpSecondaryLabel,
            _tmpSecondaryLabelConfidence, _tmp_1, _tmpExtraInfo, _tmpObjectVersion, _tmpLabelVersion
        )
        return _result
    }

    /**
     * STORY_MEDIA is pasted into SQL text and joined with AND. It keeps only rows that are not
     * private and not deleted, with storyRetrieveStatus 1 and type 1 or 8.
     */
    private companion object {
        /** The media rows that stories are made of. */
        const val STORY_MEDIA = "is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0"
    }
}
