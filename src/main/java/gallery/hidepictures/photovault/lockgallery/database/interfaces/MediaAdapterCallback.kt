/*
 * Implements the media DAO on a Room database by passing each call to Room's blocking or
 * suspending runner. Every override follows the same path: it builds SQL where the argument count
 * varies, wraps the arguments in a query object, and runs that object with a database connection.
 * The object is either read-only with no transaction, or a write inside a transaction. The caller
 * then gets the untyped result cast to the declared return type. Caller-supplied queries are
 * copied into Room raw queries before they run. The companion turns the current row of a statement
 * into a Medium by looking its columns up by name.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import app.model.group.DateRangeBean
import app.model.group.DayBean
import app.model.group.EveningBean
import beans.RangeBean
import beans.YearBean
import app.text.SqlBuilder
import app.compat.DispatchAdapter
import app.converters.LabelConverter
import app.dispatch3.AppUtils
import deferred.DeferredQuery
import app.dispatch.ActionInvoker
import app.dispatch.ActionLambda
import app.dispatch.ClickDispatcher
import app.dispatch.MultiActionFunction
import app.dispatch.MultiTaskCallback
import app.dispatch.QueryDispatchFunction
import app.dispatch.QueryDispatcher
import app.dispatch.TaggedFunction
import app.dispatch.TaskDispatchFunction
import editor.DatabaseQueryFunction
import feed.EqualityComparator
import feed.FeedItem
import story.filter.DispatchFunction
import folders.FolderPreview
import model.FolderSummary
import app.gallery.model.SizeCount
import gallery.hidepictures.photovault.lockgallery.biz.organize.MediaDbFunction
import gallery.hidepictures.photovault.lockgallery.screens.activities.MediaPathQuery
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import personlabel.MediaQueryFunction
import queries.SignatureQuery
import androidx.sqlite.SQLiteStatement
import app.dispatch4.DebugDialogCallback
import story.FullPathsByParentsQuery
import app.dispatch4.ImageStoryListQuery
import app.dispatch4.ImagePritaRia
import app.dispatch4.RawSelectQuery
import app.dispatch4.StoryAndCityGroupQuery
import app.dispatch4.StoryDeleteAndUnlockUpdate
import app.dispatch4.PritaRia
import story.StoryRangeQuery
import tasks.MediaTableTask
import app.support.util.BitmapTextures
import app.media.query.DefaultVisibilityCallback
/**
 * Holds no mutable state of its own beyond the lazily built row reader. Every database access goes
 * through db, so the threading and transaction rules are those Room enforces for performBlocking
 * and performInTransactionSuspending.
 */
class MediaAdapterCallback(
    val db: RoomDatabase
) : MediaDao {
    val labelConverter = LabelConverter()
    /**
     * The converter and the four adapters are created once, when the DAO is constructed, and live
     * as long as this instance does; no method shown here reads them directly.
     */
    val insertAdapter = MediaInsertAdapter()
    val insertIgnoreAdapter = MediaInsertIgnoreAdapter()
    val deleteAdapter = MediaDeleteAdapter()
    val updateAdapter = MediaUpdateAdapter()
    /**
     * Kotlin's default lazy is synchronized, so one MediaDaoImpl is built on the first readEntity
     * call, even if several threads call it at once, and it wraps the same db as this class.
     */
    private val rowReader by lazy { app.media.query.MediaDaoImpl(db) }

    /** The row [stmt] stands on as a Medium; columns are found by name, as MediaDaoImpl reads them. */
    fun readEntity(stmt: SQLiteStatement): Medium = rowReader.readMedium(stmt)

    
    /**
     * false/true means a writable connection inside a transaction, so the insert either commits
     * completely or is rolled back when the block throws; the calling thread waits until it
     * finishes.
     */
    override fun insertMedium(medium: Medium) {
        performBlocking(db, false, true, ActionLambda(15, this, medium))
    }

    
    /**
     * The vararg arrives as an Array<out Medium> and is handed on as one object, so all the given
     * media are written inside the same transaction.
     */
    override fun insertMedia(vararg medium: Medium) {
        performBlocking(db, false, true, TaggedFunction(7, this, medium))
    }

    
    override fun deleteMedium(medium: Medium) {
        // Same write-in-transaction pattern as insertMedium; the medium and this DAO are passed
        // together to the block.
        performBlocking(db, false, true, MultiActionFunction(12, this, medium))
    }

    
    override fun refreshQuery() {
        // Takes no arguments and returns nothing, so anything the block computes is dropped; it
        // runs as a write inside a transaction.
        performBlocking(db, false, true, QueryDispatchFunction(9))
    }

    
    override fun replaceMedia(media: List<Medium>) {
        // The whole list is written inside one transaction, so a failure part way through leaves
        // none of the list's changes committed.
        performBlocking(db, false, true, TaggedFunction(6, this, media))
    }

    
    override fun updateMediaList(list: ArrayList<Medium>) {
        // Unlike saveMedia below, this takes an ArrayList and passes a different mode number to
        // the same ClickDispatcher type, along with this DAO.
        performBlocking(db, false, true, ClickDispatcher(8, this, list))
    }

    
    override fun saveMedia(media: List<Medium>) {
        performBlocking(db, false, true, ClickDispatcher(10, this, media))
    }

    
    /**
     * true/false means read-only with no explicit transaction. The cast to List<Medium> only
     * checks that the result is a List; element types are not checked until an element is used,
     * because of erasure.
     */
    override fun getAllMediaByQuery(): List<Medium> = performBlocking(db, true, false, QueryDispatchFunction(10)) as List<Medium>

    
    override fun querySignature(signatureQuery: SignatureQuery): List<Medium> {
        // Copy the caller's query so its SQL and bindings can be run on the connection
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        return performBlocking(db, true, false, DeferredQuery(2, rawQuery, this, sql)) as List<Medium>
    }

    
    /**
     * Suspends instead of blocking, and the whole batch runs inside one transaction. The return
     * value is whatever the transaction block yields, typed as Any?.
     */
    override suspend fun updateMediumWhenViewByToastBatch(list: ArrayList<Medium>): Any? {
        return performInTransactionSuspending(db, MediumDaoImplUpdateMediumWhenViewByToastBatchClosure2(this, list))
    }

    
    /**
     * Parent paths are compared with COLLATE NOCASE, which in SQLite folds only ASCII letters, so
     * "/DCIM/Camera" matches "/dcim/camera", but non-ASCII letters that differ in case do not
     * match.
     */
    override fun getMediaByParentPaths(parentPaths: List<String>, types: List<Int>): List<Medium> {
        val sb = SqlBuilder.newTaggedBuilder("types", "SELECT * FROM media WHERE parent_path COLLATE NOCASE in (", types)
        val size: Int = parentPaths.size
        // The parent-path placeholders come first in the SQL and the type placeholders second, so
        // positional binding must give paths to the first size slots and types to the next
        // types.size. For 2 paths and 3 types there are 5 values in that order.
        BitmapTextures.appendPlaceholders(sb, size)
        sb.append(") and type in (")
        BitmapTextures.appendPlaceholders(sb, types.size)
        // Rows with any of these three flags set are left out, so private, deleted and
        // unlocked-from-private media never appear in the result.
        sb.append(") and is_private=0 and deleted_ts=0 and unlockedFromPrivate=0")
        val sql = sb.toString()
        // The path count is passed as well as both lists; the last argument 0 here differs from
        // the 1 that getTotalSizeByParents passes to the same query type.
        return performBlocking(db, true, false, MediaQueryAction(sql, parentPaths, size, types, 0)) as List<Medium>
    }

    
    override fun getMediaOrdered(): List<Medium> = performBlocking(db, true, false, MediaQueryFunction(9)) as List<Medium>

    
    /**
     * Builds the same filter as getMediaByParentPaths but selects only full_path, so the block
     * returns plain strings.
     */
    override fun getFullPathsByParents(parentPaths: ArrayList<String>, types: List<Int>): List<String> {
        val sb = SqlBuilder.newTaggedBuilder("types", "SELECT full_path FROM media WHERE parent_path COLLATE NOCASE IN (", types)
        val size: Int = parentPaths.size
        BitmapTextures.appendPlaceholders(sb, size)
        sb.append(") and type in (")
        BitmapTextures.appendPlaceholders(sb, types.size)
        sb.append(") and is_private=0 and deleted_ts=0 and unlockedFromPrivate=0 COLLATE NOCASE")
        val sql = sb.toString()
        return performBlocking(db, true, false, MediaListHelper(sql, parentPaths, size, types)) as List<String>
    }

    
    override fun getMediaByPaths(pathList: List<String>): List<Medium> {
        // Only rows not deleted and not marked favorite are returned, even when their path is in
        // pathList; matching is case-insensitive for ASCII letters.
        val sb = SqlBuilder.newTaggedBuilder("pathList", "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 0 AND full_path COLLATE NOCASE IN (", pathList)
        BitmapTextures.appendPlaceholders(sb, pathList.size)
        sb.append(")")
        // The mode number 1 here and 2 in getSizeByPaths select different results from the same
        // MediaQuery type; the list and SQL are passed in the same order in both.
        return performBlocking(db, true, false, MediaQuery(1, pathList, sb.toString())) as List<Medium>
    }

    
    /**
     * The cast to Medium? lets the block return null, which is what the caller gets when no row
     * matches.
     */
    override fun findMediumByPath(path: String): Medium? = performBlocking(db, true, false, MediaStatement(path, 4)) as Medium?

    
    override fun getDirectoryMedia(path: String): List<Medium> = performBlocking(db, true, false, DirectoryMediaQuery(path, 1)) as List<Medium>

    
    /**
     * Returns rows grouped under a Long key; the cast does not check the key or value types at
     * runtime.
     */
    override fun getMediaByIdMap(): Map<Long, List<Medium>> = performBlocking(db, true, false, DatabaseQueryFunction(7)) as Map<Long, List<Medium>>

    
    override fun getSizeByPaths(pathList: List<String>): SizeCount {
        // Sums size across the matching paths without filtering deleted or private rows, unlike
        // getTotalSizeByParents. In SQL, SUM over no rows gives NULL, not 0.
        val sb = SqlBuilder.newTaggedBuilder("pathList", "select SUM(size) as totalSize from media where full_path COLLATE NOCASE IN (", pathList)
        BitmapTextures.appendPlaceholders(sb, pathList.size)
        sb.append(")")
        return performBlocking(db, true, false, MediaQuery(2, pathList, sb.toString())) as SizeCount
    }

    
    override fun getTotalSizeByParents(parentPaths: List<String>, types: List<Int>): SizeCount {
        // Uses a plain StringBuilder, unlike the tagged builder in the other list queries, but
        // appends placeholders the same way.
        val sb = StringBuilder()
        // Deleted and private rows are left out of the total; unlockedFromPrivate is not checked
        // here.
        sb.append("select SUM(size) as totalSize from media where deleted_ts = 0 and is_private = 0 and parent_path COLLATE NOCASE IN (")
        val size: Int = parentPaths.size
        BitmapTextures.appendPlaceholders(sb, size)
        sb.append(") and type in (")
        BitmapTextures.appendPlaceholders(sb, types.size)
        sb.append(") ")
        val sql = sb.toString()
        // Shares MediaQueryAction and its argument order with getMediaByParentPaths; only the
        // trailing 1 and the SizeCount cast differ.
        return performBlocking(db, true, false, MediaQueryAction(sql, parentPaths, size, types, 1)) as SizeCount
    }

    
    override fun getMediaByArgument(argument: String): List<Medium> = performBlocking(db, true, false, MediaDbFunction(argument, 1)) as List<Medium>

    
    override fun updateByPath(path: String) {
        // A path-keyed write in a transaction; it shares MediaDbFunction with getMediaByArgument
        // and differs only in mode number and transaction flags.
        performBlocking(db, false, true, MediaDbFunction(path, 2))
    }

    
    /**
     * getMediumByFolder and getYearBeans build the same query type with the same folder id, so
     * only the mode number decides whether one Medium or a list of YearBean comes back.
     */
    override fun getMediumByFolder(folderId: Long): Medium? = performBlocking(db, true, false, MediaFolderOrYearQuery(folderId, 0)) as Medium?

    
    override fun getYearBeans(folderId: Long): List<YearBean> = performBlocking(db, true, false, MediaFolderOrYearQuery(folderId, 1)) as List<YearBean>

    
    /**
     * Both bounds are passed in the order received, start before end.
     */
    override fun getMediumRange(startTime: Long, endTime: Long): List<Medium> = performBlocking(db, true, false, MediumRangeQuery(startTime, endTime)) as List<Medium>

    
    override fun getMediaSnapshot(): List<Medium> = performBlocking(db, true, false, DefaultVisibilityCallback(8)) as List<Medium>

    
    override fun getMediaWithLabels(
        value: Long,
        first: String,
        second: String,
        third: String
    ): List<FeedItem> = performBlocking(db, true, false, MediaWithLabelsByCity(first, second, value, third, this)) as List<FeedItem>

    
    override fun updateFolder(
        value: Long,
        text: String
    ) {
        // A write in a transaction with no result; the id and text are passed in parameter order.
        performBlocking(db, false, true, UpdateFolderAction(value, text))
    }

    
    /**
     * Casting through Number accepts an Int or a Long from the block; toInt keeps only the low 32
     * bits of a Long, so counts above Int.MAX_VALUE would wrap.
     */
    override fun countPrivate(first: Long, second: Long, third: Long): Int = (performBlocking(db, true, false, PrivateCountAction(first, second, third)) as Number).toInt()

    
    override fun getPrivateMedia(value: Long): List<Medium> = performBlocking(db, true, false, PrivateMediaQuery(value, 0)) as List<Medium>

    
    override fun countMediaInDateRange(start: Long, end: Long): Int {
        // The constructor receives end first and start second; a change to either side has to keep
        // that order.
        val result = performBlocking(db, true, false, CountMediaInDateRange(end, start))
        return (result as Number).toInt()
    }

    
    /**
     * The fully qualified name picks com.bramerel.edit.DatabaseQueryFunction, not the
     * editor.DatabaseQueryFunction imported above; the two share a simple name, so the qualifier
     * must stay.
     */
    override fun getIdList(): List<Long> = performBlocking(db, true, false, com.bramerel.edit.DatabaseQueryFunction(9)) as List<Long>

    
    override fun getStoryMediaByPeriod(
        timestamp: Int,
        endTimestamp: Long
    ): List<Medium>? = performBlocking(db, true, false, StoryMediaByPeriod(timestamp, endTimestamp)) as List<Medium>?

    
    override fun getMediumById(mediaId: Long): Medium? = performBlocking(db, true, false, MediumByIdQuery(mediaId)) as Medium?

    
    override fun updateMediaPaths(
        newFilename: String,
        newFullPath: String,
        newParentPath: String,
        firstValue: Long,
        secondValue: Long,
        oldPath: String
    ) {
        // All six values go to one update object in parameter order and are written inside a
        // single transaction.
        performBlocking(db, false, true, UpdateMediaPathsAction(newFilename, newFullPath, newParentPath, firstValue, secondValue, oldPath))
    }

    
    override fun addMediaBatch(
        media: List<Medium>
    ) {
        // Same block type as insertMedium with a different mode number, and the list is passed as
        // a whole, so the batch is one transaction.
        performBlocking(db, false, true, ActionLambda(14, this, media))
    }

    
    /**
     * A write in a transaction whose numeric result comes back as Int, with the same Long-to-Int
     * narrowing as countPrivate.
     */
    override fun deleteDirectory(path: String): Int = (performBlocking(db, false, true, DirectoryQuery(path, 2)) as Number).toInt()

    
    override fun deleteMediaById(id: Long) {
        // Removes by id inside a write transaction; nothing is returned to the caller.
        performBlocking(db, false, true, MediaDeleteByIdAction(id))
    }

    
    override fun renameMedia(value: Long, newPath: String, oldPath: String) {
        // Passes value, newPath, oldPath in parameter order to a single update run in a
        // transaction.
        performBlocking(db, false, true, MediaUpdateAction(value, newPath, oldPath))
    }

    
    override fun getPagedLocations(
        number: Int,
        value: Long
    ): List<Medium> = performBlocking(db, true, false, PagedMediaLocations(value, number)) as List<Medium>

    
    /**
     * Returns null when the block finds no row, as the nullable cast allows.
     */
    override fun getMediumByPath(path: String): Medium? = performBlocking(db, true, false, MediaByPathQuery(path, 1)) as Medium?

    
    override fun getMediaList(): List<Medium> = performBlocking(db, true, false, com.bramerel.edit.DatabaseQueryFunction(7)) as List<Medium>

    
    override fun getStoryMediaInRange(
        start: Long,
        end: Long
    ): List<FeedItem> = performBlocking(db, true, false, StoryMediaInDateRange(end, start)) as List<FeedItem>

    
    /**
     * Shares MediaStatement with findMediumByPath and getFolderSummariesByParent; mode 5 here
     * yields an untyped list.
     */
    override fun queryVariant(text: String): List<*> = performBlocking(db, true, false, MediaStatement(text, 5)) as List<*>

    
    override fun getMediaEvents(path: String): List<Medium> = performBlocking(db, true, false, MediaAdapterEvent(path, 1)) as List<Medium>

    
    /**
     * Every row whose full_path matches any given path, ignoring ASCII case, is deleted inside one
     * transaction.
     */
    override fun deleteByFullPaths(fullPaths: List<String>) {
        val sb = SqlBuilder.newTaggedBuilder("fullPaths", "DELETE FROM media WHERE full_path COLLATE NOCASE IN (", fullPaths)
        BitmapTextures.appendPlaceholders(sb, fullPaths.size)
        sb.append(")")
        // The SQL text and the path list are passed together so the block can bind one path to
        // each placeholder.
        performBlocking(db, false, true, MultiTaskCallback(9, sb.toString(), fullPaths))
    }

    
    /**
     * countRecords, countEquality, getMediaByEquality and getMediaEquality all run
     * EqualityComparator, separated only by mode number and result cast.
     */
    override fun countRecords(): Int = (performBlocking(db, true, false, EqualityComparator(5)) as Number).toInt()

    
    override fun getFolderSummaries(): List<FolderSummary> = performBlocking(db, true, false, DatabaseQueryFunction(10)) as List<FolderSummary>

    
    override fun getDaoMedia(): List<Medium?> = performBlocking(db, true, false, DefaultVisibilityCallback(10)) as List<Medium?>

    
    override fun getAllMediaList(): List<Medium?> = performBlocking(db, true, false, com.bramerel.edit.DatabaseQueryFunction(11)) as List<Medium?>

    
    override fun getPathsByDirectory(path: String): List<String> = performBlocking(db, true, false, MediaPathQuery(path, 2)) as List<String>

    
    override fun countEquality(): Int = (performBlocking(db, true, false, EqualityComparator(8)) as Number).toInt()

    
    override fun countMediaByTypes(types: List<Int>): Int {
        // Counts rows of the given types that are not private, not deleted and have
        // storyRetrieveStatus 0; the count column is named num.
        val building1 = SqlBuilder.newTaggedBuilder("types", "SELECT count(*) AS num FROM media WHERE type in (", types)
        BitmapTextures.appendPlaceholders(building1, types.size)
        building1.append(") and storyRetrieveStatus=0 and is_private = 0 and deleted_ts=0")
        val sql        = building1.toString()
        // The types list is passed with the SQL so each type binds to one placeholder in list
        // order.
        val result = performBlocking(db, true, false, PathListStatement(2, types, sql))
        return (result as Number).toInt()
    }

    
    override fun queryTagged(signatureQuery: SignatureQuery): List<*> {
        // Same copy-then-run steps as querySignature, but the SQL comes before the raw query in
        // the arguments and the elements are untyped.
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        return performBlocking(db, true, false, TaggedFunction(8, sql, rawQuery)) as List<*>
    }

    
    override fun getMediaByCityAndDate(
        value: Long,
        first: String,
        second: String,
        third: String
    ): List<FeedItem> = performBlocking(db, true, false, MediaByCityAndDate(value, first, second, third)) as List<FeedItem>

    
    override fun countMediaByCityInRange(
        startDate: Long,
        endDate: Long,
        latLong: String
    ): Int {
        // Start date, end date and the location string are passed in parameter order.
        val result = performBlocking(db, true, false, CountMediaByCityInRange(startDate, endDate, latLong))
        return (result as Number).toInt()
    }

    
    override fun getFumbleMedia(): List<Medium> = performBlocking(db, true, false, MediaQueryFunction(10)) as List<Medium>

    
    override fun getStoryFeed(
        startDate: Long,
        endDate: Long
    ): List<FeedItem> = performBlocking(db, true, false, PritaRia(endDate, startDate, this)) as List<FeedItem>

    
    override fun countStoryMedia(
        dateTaken: Long,
        types: List<Int>
    ): Int {
        // The first placeholder is for date_taken, so dateTaken binds at position 1 and the types
        // follow. With types [1, 3] three values are bound: dateTaken, 1, 3.
        val sb = SqlBuilder.newTaggedBuilder("types", "SELECT count(*) as num FROM media where date_taken <= ? AND storyRetrieveStatus=1 AND is_private=0 AND type in (", types)
        BitmapTextures.appendPlaceholders(sb, types.size)
        sb.append(") AND deleted_ts=0")
        val sql        = sb.toString()
        val result = performBlocking(db, true, false, CountMediaByIds(dateTaken, sql, types))
        return (result as Number).toInt()
    }

    
    override fun clearPersonLabels() {
        // A write in a transaction with no arguments and no result.
        performBlocking(db, false, true, DebugDialogCallback<Any?>(8))
    }

    
    override fun queryImageStories(signatureQuery: SignatureQuery): List<Medium> {
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        // The same copy steps as querySignature; the mode number is passed first, then the raw
        // query, this DAO and the SQL.
        return performBlocking(db, true, false, ImageStoryListQuery(1, rawQuery, this, sql)) as List<Medium>
    }

    
    override fun countActions(): Int = (performBlocking(db, true, false, ActionInvoker(10)) as Number).toInt()

    
    override fun findMedium(value: Long): Medium? = performBlocking(db, true, false, LookupFilterWrapper(value)) as Medium?

    
    override fun getExistingIds(ids: ArrayList<Long>): List<Long> {
        // Returns those given ids that exist and are not deleted, in ascending id order. Ids not
        // found are simply missing, and an id listed twice in the input still matches its row only
        // once.
        val sb = DispatchAdapter.newBuilder("SELECT id FROM media where id in (")
        val size: Int = ids.size
        BitmapTextures.appendPlaceholders(sb, size)
        // The closing parenthesis, the filter and the ordering are appended in one chain before
        // the SQL is frozen as a string.
        val sql = sb.append(") AND deleted_ts=0 order by id").toString()
        return performBlocking(db, true, false, QueryDispatcher(5, sql, ids)) as List<Long>
    }

    
    override fun getMediaBatch(): List<Medium> = performBlocking(db, true, false, DatabaseQueryFunction(8)) as List<Medium>

    
    override fun renameMediaFile(first: String, second: String, third: String, oldPath: String) {
        // The three strings and the old path go to one write in a transaction.
        performBlocking(db, false, true, MediaRenameAction(first, second, third, oldPath))
    }

    
    override fun getMediaByEquality(): List<Medium> = performBlocking(db, true, false, EqualityComparator(7)) as List<Medium>

    
    /**
     * 86400000 is 24 × 60 × 60 × 1000 milliseconds; for time = 1_000_000_000 the cutoff passed on
     * is 913_600_000.
     */
    override fun resetUnlockFlags(time: Long): Int {
        // One day before the given time
        return (performBlocking(db, false, true, StoryDeleteAndUnlockUpdate(time - 86400000L, 1)) as Number).toInt()
    }

    
    override fun getMediaByCityAndDateLimited(
        first: String,
        count: Int,
        second: String,
        third: String,
        value: Long
    ): List<FeedItem> = performBlocking(db, true, false, MediaByCityAndDateLimited(first, count, second, third, value)) as List<FeedItem>

    
    override fun getAllIds(): List<Long> = performBlocking(db, true, false, DefaultVisibilityCallback(6)) as List<Long>

    
    override fun getFeedItemsInRange(
        start: Long,
        end: Long
    ): List<FeedItem> = performBlocking(db, true, false, StoryMediaByDateRange(end, start)) as List<FeedItem>

    
    override fun getMediaEquality(): List<Medium> = performBlocking(db, true, false, EqualityComparator(6)) as List<Medium>

    
    override fun updateModified(
        value: Long,
        path: String
    ) {
        // The value and the path are written in parameter order inside a transaction.
        performBlocking(db, false, true, MediaModifiedUpdateAction(value, path))
    }

    
    /**
     * Runs with read-only false and in a transaction, and the numeric result is narrowed to Int as
     * elsewhere.
     */
    override fun countFilters(): Int = (performBlocking(db, false, true, DispatchFunction(11)) as Number).toInt()

    
    override fun queryClick(signatureQuery: SignatureQuery): List<*> {
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        // Same copy-then-run steps as queryTagged, routed through ClickDispatcher with mode 9.
        return performBlocking(db, true, false, ClickDispatcher(9, sql, rawQuery)) as List<*>
    }

    
    override fun countByTimeGroup(
        count: Int,
        value: Long
    ): List<*> = performBlocking(db, true, false, TimeGroupCountQuery(count, value)) as List<*>

    
    override fun queryMultiAction(signatureQuery: SignatureQuery): List<Medium> {
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        // Copies the caller's query like the other raw-query methods; here the rows come back cast
        // to List<Medium>.
        return performBlocking(db, true, false, MultiActionFunction(13, sql, rawQuery)) as List<Medium>
    }

    
    override fun countPrivateFolders(): Int = (performBlocking(db, true, false, DefaultVisibilityCallback(7)) as Number).toInt()

    
    override fun queryRawSelect(signatureQuery: SignatureQuery): List<*> {
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        // The SQL comes first, then the raw query, then the mode number.
        return performBlocking(db, true, false, RawSelectQuery(sql, rawQuery, 1)) as List<*>
    }

    
    override fun queryAllPaths(): List<String> = performBlocking(db, true, false, com.bramerel.edit.DatabaseQueryFunction(8)) as List<String>

    
    override fun deleteByParentPaths(parentPaths: ArrayList<String>) {
        // Parent paths are matched case-insensitively for ASCII letters, so every row in those
        // folders is deleted in one transaction.
        val sb = DispatchAdapter.newBuilder("DELETE FROM media WHERE parent_path COLLATE NOCASE IN (")
        BitmapTextures.appendPlaceholders(sb, parentPaths.size)
        val sql = sb.append(")").toString()
        // Shares BulkStringStatement with deleteByFolderIds; this call passes strings with mode 0,
        // that one Longs with mode 1.
        performBlocking(db, false, true, BulkStringStatement(sql, parentPaths, 0))
    }

    
    override fun countMedia(): Int = (performBlocking(db, true, false, DatabaseQueryFunction(9)) as Number).toInt()

    
    override fun queryActions(signatureQuery: SignatureQuery): List<Medium> {
        val rawQuery = RoomSQLiteQuery.copyFrom(signatureQuery).toRoomRawQuery()
        val sql = rawQuery.sql
        // Same copy steps as the other raw-query methods; the result is cast to List<Medium>.
        return performBlocking(db, true, false, TaskDispatchFunction(7, sql, rawQuery)) as List<Medium>
    }

    
    override fun markRecoveryAbnormal(paths: List<String>): Int {
        // Sets recoveryAbnormal to 1 on every row whose path matches, ignoring ASCII case; calling
        // it twice leaves the flag at 1.
        val sb = SqlBuilder.newTaggedBuilder("paths", "UPDATE media SET recoveryAbnormal = 1 WHERE full_path COLLATE NOCASE IN (", paths)
        BitmapTextures.appendPlaceholders(sb, paths.size)
        sb.append(")")
        val sql        = sb.toString()
        // The SQL and the path list are passed so each path binds to one placeholder; the numeric
        // result is narrowed to Int.
        return (performBlocking(db, false, true, ActionLambda(13, sql, paths)) as Number).toInt()
    }

    
    override fun getAllActionMedia(): List<Medium> = performBlocking(db, true, false, ActionInvoker(9)) as List<Medium>

    
    /**
     * getRangeBeanList and getRangeBeansFiltered use the same ActionInvoker type with modes 12 and
     * 11.
     */
    override fun getRangeBeanList(): List<RangeBean> = performBlocking(db, true, false, ActionInvoker(12)) as List<RangeBean>

    
    /**
     * Runs as a write in a transaction, yet it also returns a list; the list argument and this DAO
     * are both handed over.
     */
    override fun dispatchTasks(list: ArrayList<Medium>): List<Medium> = performBlocking(db, false, true, TaskDispatchFunction(6, this, list)) as List<Medium>

    
    override fun getFilteredMedia(): List<Medium> = performBlocking(db, true, false, DispatchFunction(10)) as List<Medium>

    
    override fun setFavorite(
        path: String,
        favorite: Boolean
    ) {
        // The Boolean is passed before the path, the reverse of the parameter order.
        performBlocking(db, false, true, SetFavorite(favorite, path))
    }

    
    override fun getFolderPreviews(): List<FolderPreview> = performBlocking(db, true, false, MediaQueryFunction(8)) as List<FolderPreview>

    
    override fun getRanges(): List<RangeBean> = performBlocking(db, true, false, QueryDispatchFunction(11)) as List<RangeBean>

    
    override fun getCityGroups(
        value: Long,
        timeFormat: String
    ): List<*> = performBlocking(db, true, false, StoryAndCityGroupQuery(timeFormat, value)) as List<*>

    
    override fun updateRenamedModified(
        value: Long,
        text: String,
        newFullPath: String,
        original_full_path: String,
        oldPath: String
    ) {
        // All five values go in parameter order to one rename update in a transaction.
        performBlocking(db, false, true, MediaRenameModifiedAction(value, text, newFullPath, original_full_path, oldPath))
    }

    
    override fun getRangeBeans(): List<RangeBean> = performBlocking(db, true, false, MediaQueryFunction(11)) as List<RangeBean>

    
    override fun getDayBeans(): List<DayBean> = performBlocking(db, true, false, com.bramerel.edit.DatabaseQueryFunction(10)) as List<DayBean>

    
    override fun getEveningBeans(): List<EveningBean> = performBlocking(db, true, false, MediaQueryFunction(12)) as List<EveningBean>

    
    override fun deleteByFolderIds(folderIds: ArrayList<Long>) {
        // folder_id is compared without NOCASE, since the values bound are Longs rather than text.
        val sb = DispatchAdapter.newBuilder("DELETE FROM media WHERE folder_id IN (")
        BitmapTextures.appendPlaceholders(sb, folderIds.size)
        sb.append(")")
        val sql        = sb.toString()
        performBlocking(db, false, true, BulkStringStatement(sql, folderIds, 1))
    }

    
    override fun updatePathsAfterMove(
        newPath: String,
        newParentPath: String,
        originalPath: String
    ) {
        // The constructor receives newParentPath, originalPath and newPath in that order, not in
        // parameter order; a change must keep this mapping.
        performBlocking(db, false, true, DeferredQuery(3, newParentPath, originalPath, newPath))
    }

    
    override fun queryStoryRange(
        first: String,
        second: String,
        third: String
    ): List<FeedItem> = performBlocking(db, true, false, StoryRangeQuery(1, second, third, first)) as List<FeedItem>

    
    override fun getStoryMediaByDate(value: Long, text: String): List<*> = performBlocking(db, true, false, ImagePritaRia(text, value, 2)) as List<*>

    
    /**
     * deleteDaoPath and queryFeedItems build the same DaoQueryAction; mode 1 runs as a counted
     * write, mode 2 as a read returning FeedItems.
     */
    override fun deleteDaoPath(path: String): Int = (performBlocking(db, false, true, DaoQueryAction(path, 1)) as Number).toInt()

    
    override fun queryFeedItems(text: String): List<FeedItem> = performBlocking(db, true, false, DaoQueryAction(text, 2)) as List<FeedItem>

    
    override fun getFeedItems(text: String): List<FeedItem> = performBlocking(db, true, false, FeedItemQuery(text, 1)) as List<FeedItem>

    
    override fun updateVideoDuration(
        duration: Int,
        path: String
    ) {
        // The duration is passed before the path, in parameter order, and written inside a
        // transaction.
        performBlocking(db, false, true, VideoDurationUpdate(duration, path))
    }

    
    override fun getLocationMedia(
        first: String,
        second: String,
        third: String
    ): List<FeedItem> = performBlocking(db, true, false, MediaLocationQuery(first, second, third)) as List<FeedItem>

    
    /**
     * Uses the same MediaPathQuery type as getPathsByDirectory, with mode 3 instead of 2 and a
     * Medium list instead of strings.
     */
    override fun getStoryMedia(text: String): List<Medium> = performBlocking(db, true, false, MediaPathQuery(text, 3)) as List<Medium>

    
    /**
     * Shares DirectoryQuery with deleteDirectory; mode 1 reads paths, mode 2 writes and returns a
     * count.
     */
    override fun getDirectoryPaths(parentPath: String): List<String> = performBlocking(db, true, false, DirectoryQuery(parentPath, 1)) as List<String>

    
    override fun getRecentByTypes(
        count: Int,
        types: List<Int>
    ): List<*> {
        val sb = SqlBuilder.newTaggedBuilder("types", "SELECT id, full_path, date_taken FROM media WHERE type in (", types)
        val size: Int = types.size
        BitmapTextures.appendPlaceholders(sb, size)
        // LIMIT takes the final placeholder, so count binds after all the types; rows come newest
        // first by date_taken. With count 5 at most five rows come back, and 0 gives none; in
        // SQLite a negative LIMIT means no limit.
        val sql = sb.append(") and storyRetrieveStatus=0 and is_private = 0 and deleted_ts=0  order by date_taken desc limit ").append("?").toString()
        return performBlocking(db, true, false, MediaByIdsWithLimit(sql, types, size, count)) as List<*>
    }

    
    /**
     * Any Exception, including one from a malformed SQL string, is caught and turned into an empty
     * list; an Error is passed on. A caller therefore cannot tell a failed query from a query that
     * matched nothing.
     */
    override fun querySql(sql: String): List<Medium> {
        return try {
            querySignature(SignatureQuery(sql))
        } catch (e: Exception) {
            ArrayList()
        }
    }

    
    /**
     * Shares MediaStatement with findMediumByPath; mode 3 returns folder summaries for one parent
     * path.
     */
    override fun getFolderSummariesByParent(parent_path: String): List<FolderSummary> = performBlocking(db, true, false, MediaStatement(parent_path, 3)) as List<FolderSummary>

    
    override fun getRangeBeansFiltered(): List<RangeBean> = performBlocking(db, true, false, ActionInvoker(11)) as List<RangeBean>

    
    override fun getDateRanges(): List<DateRangeBean> = performBlocking(db, true, false, DefaultVisibilityCallback(9)) as List<DateRangeBean>

    
    override fun getDebugMedia(): List<Medium> = performBlocking(db, true, false, DebugDialogCallback<Any?>(9)) as List<Medium>

    
    override fun getFullPathsInFolders(parentPaths: List<String>, types: List<Int>): List<String> {
        val sb = StringBuilder()
        // Matches getFullPathsByParents except that unlockedFromPrivate is not filtered and a
        // plain StringBuilder is used.
        sb.append("SELECT full_path FROM media WHERE parent_path COLLATE NOCASE IN (")
        val size: Int = parentPaths.size
        BitmapTextures.appendPlaceholders(sb, size)
        sb.append(") and type in (")
        BitmapTextures.appendPlaceholders(sb, types.size)
        sb.append(") and is_private=0 and deleted_ts=0 COLLATE NOCASE")
        val sql = sb.toString()
        return performBlocking(db, true, false, FullPathsByParentsQuery(sql, parentPaths, size, types)) as List<String>
    }

    
    /**
     * updateMediaWithValue and changeMediaWithValue differ only in MediaIdUpdate's mode, 1 here
     * and 0 there.
     */
    override fun updateMediaWithValue(value: Long): Int = (performBlocking(db, false, true, MediaIdUpdate(value, 1)) as Number).toInt()

    
    override fun changeMediaWithValue(value: Long): Int = (performBlocking(db, false, true, MediaIdUpdate(value, 0)) as Number).toInt()

    
    override fun getMediaIdList(): List<Long> = performBlocking(db, true, false, MediaTableTask(7)) as List<Long>

    
    override fun getMediaSelection(): List<Medium> = performBlocking(db, true, false, MediaTableTask(6)) as List<Medium>

    
    override fun runBatchUpdate() {
        // Takes no arguments and returns nothing; the block runs as a write in a transaction.
        performBlocking(db, false, true, MediaTableTask(8))
    }

    companion object {
        
        @JvmStatic
        fun readMedium(stmt: SQLiteStatement): Medium {
            // Room's getColumnIndex returns -1 when the result set has no column of that name, so
            // each column below is optional unless its branch throws.
            val _columnIndexOfId: Int = getColumnIndex(stmt, "id")
            val _columnIndexOfFilename: Int = getColumnIndex(stmt, "filename")
            val _columnIndexOfFullPath: Int = getColumnIndex(stmt, "full_path")
            val _columnIndexOfParentPath: Int = getColumnIndex(stmt, "parent_path")
            val _columnIndexOfLastModified: Int = getColumnIndex(stmt, "last_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndex(stmt, "date_taken")
            val _columnIndexOfSize: Int = getColumnIndex(stmt, "size")
            val _columnIndexOfType: Int = getColumnIndex(stmt, "type")
            val _columnIndexOfVideoDuration: Int = getColumnIndex(stmt, "video_duration")
            val _columnIndexOfIsFavorite: Int = getColumnIndex(stmt, "is_favorite")
            val _columnIndexOfDeletedTS: Int = getColumnIndex(stmt, "deleted_ts")
            val _columnIndexOfIsPrivate: Int = getColumnIndex(stmt, "is_private")
            val _columnIndexOfOriginalSmallPath: Int = getColumnIndex(stmt, "original_full_path")
            val _columnIndexOfFolderId: Int = getColumnIndex(stmt, "folder_id")
            val _columnIndexOfParentKey: Int = getColumnIndex(stmt, "parentKey")
            val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndex(stmt, "storyRetrieveStatus")
            val _columnIndexOfTypeName: Int = getColumnIndex(stmt, "typeName")
            val _columnIndexOfLngValue: Int = getColumnIndex(stmt, "lngValue")
            val _columnIndexOfHasLocation: Int = getColumnIndex(stmt, "hasLocation")
            val _columnIndexOfHasAddress: Int = getColumnIndex(stmt, "has_address")
            val _columnIndexOfLatValue: Int = getColumnIndex(stmt, "latValue")
            val _columnIndexOfAddressCity: Int = getColumnIndex(stmt, "addressCity")
            val _columnIndexOfAddressCityId: Int = getColumnIndex(stmt, "addressCityId")
            val _columnIndexOfUnlockTime: Int = getColumnIndex(stmt, "unlockTime")
            val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndex(stmt, "isViewedAfterUnlock")
            val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndex(stmt, "unlockedFromPrivate")
            val _columnIndexOfRecoveryAbnormal: Int = getColumnIndex(stmt, "recoveryAbnormal")
            val _tmpId: Long?
            if (_columnIndexOfId == -1 || stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
            } else {
                _tmpId = stmt.getLong(_columnIndexOfId)
            }
            val _tmpFilename: String
            // Only a missing column triggers the throw. A present column goes straight to getText,
            // whatever the exception text says about NULL values.
            if (_columnIndexOfFilename == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'filename', found NULL value instead.")
            } else {
                _tmpFilename = stmt.getText(_columnIndexOfFilename)
            }
            val _tmpFullPath: String
            if (_columnIndexOfFullPath == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'full_path', found NULL value instead.")
            } else {
                _tmpFullPath = stmt.getText(_columnIndexOfFullPath)
            }
            val _tmpParentPath: String
            if (_columnIndexOfParentPath == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'parent_path', found NULL value instead.")
            } else {
                _tmpParentPath = stmt.getText(_columnIndexOfParentPath)
            }
            val _tmpLastModified: Long
            if (_columnIndexOfLastModified == -1) {
                // Missing numeric columns default to 0 and missing flags to false, so a narrow
                // SELECT still yields a Medium.
                _tmpLastModified = 0
            } else {
                _tmpLastModified = stmt.getLong(_columnIndexOfLastModified)
            }
            val _tmpDateTaken: Long
            if (_columnIndexOfDateTaken == -1) {
                _tmpDateTaken = 0
            } else {
                _tmpDateTaken = stmt.getLong(_columnIndexOfDateTaken)
            }
            val _tmpSize: Long
            if (_columnIndexOfSize == -1) {
                _tmpSize = 0
            } else {
                _tmpSize = stmt.getLong(_columnIndexOfSize)
            }
            val _tmpType: Int
            if (_columnIndexOfType == -1) {
                _tmpType = 0
            } else {
                // toInt keeps the low 32 bits of the stored Long.
                _tmpType = stmt.getLong(_columnIndexOfType).toInt()
            }
            val _tmpVideoDuration: Int
            if (_columnIndexOfVideoDuration == -1) {
                _tmpVideoDuration = 0
            } else {
                _tmpVideoDuration = stmt.getLong(_columnIndexOfVideoDuration).toInt()
            }
            val _tmpIsFavorite: Boolean
            if (_columnIndexOfIsFavorite == -1) {
                _tmpIsFavorite = false
            } else {
                val _tmp: Int
                _tmp = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                // Any nonzero value counts as true: a stored 2 gives true and 0 gives false.
                _tmpIsFavorite = _tmp != 0
            }
            val _tmpDeletedTS: Long
            if (_columnIndexOfDeletedTS == -1) {
                _tmpDeletedTS = 0
            } else {
                _tmpDeletedTS = stmt.getLong(_columnIndexOfDeletedTS)
            }
            val _tmpIsPrivate: Boolean
            if (_columnIndexOfIsPrivate == -1) {
                _tmpIsPrivate = false
            } else {
                val _tmp_1: Int
                _tmp_1 = stmt.getLong(_columnIndexOfIsPrivate).toInt()
                _tmpIsPrivate = _tmp_1 != 0
            }
            val _tmpOriginalSmallPath: String
            if (_columnIndexOfOriginalSmallPath == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'original_full_path', found NULL value instead.")
            } else {
                _tmpOriginalSmallPath = stmt.getText(_columnIndexOfOriginalSmallPath)
            }
            val _tmpFolderId: Long?
            if (_columnIndexOfFolderId == -1 || stmt.isNull(_columnIndexOfFolderId)) {
                _tmpFolderId = null
            } else {
                _tmpFolderId = stmt.getLong(_columnIndexOfFolderId)
            }
            val _tmpParentKey: Int?
            if (_columnIndexOfParentKey == -1 || stmt.isNull(_columnIndexOfParentKey)) {
                _tmpParentKey = null
            } else {
                _tmpParentKey = stmt.getLong(_columnIndexOfParentKey).toInt()
            }
            val _tmpStoryRetrieveStatus: Int
            if (_columnIndexOfStoryRetrieveStatus == -1) {
                _tmpStoryRetrieveStatus = 0
            } else {
                _tmpStoryRetrieveStatus = stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
            }
            val _tmpTypeName: String
            if (_columnIndexOfTypeName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'typeName', found NULL value instead.")
            } else {
                _tmpTypeName = stmt.getText(_columnIndexOfTypeName)
            }
            val _tmpLngValue: Float
            if (_columnIndexOfLngValue == -1) {
                _tmpLngValue = 0.0f
            } else {
                // The stored double is narrowed to a Float of about 7 significant digits, so
                // 121.4737021 is kept as roughly 121.47370.
                _tmpLngValue = stmt.getDouble(_columnIndexOfLngValue).toFloat()
            }
            val _tmpHasLocation: Int
            if (_columnIndexOfHasLocation == -1) {
                _tmpHasLocation = 0
            } else {
                _tmpHasLocation = stmt.getLong(_columnIndexOfHasLocation).toInt()
            }
            val _tmpHasAddress: Int
            if (_columnIndexOfHasAddress == -1) {
                _tmpHasAddress = 0
            } else {
                _tmpHasAddress = stmt.getLong(_columnIndexOfHasAddress).toInt()
            }
            val _tmpLatValue: Float
            if (_columnIndexOfLatValue == -1) {
                _tmpLatValue = 0.0f
            } else {
                _tmpLatValue = stmt.getDouble(_columnIndexOfLatValue).toFloat()
            }
            val _tmpAddressCity: String
            if (_columnIndexOfAddressCity == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'addressCity', found NULL value instead.")
            } else {
                _tmpAddressCity = stmt.getText(_columnIndexOfAddressCity)
            }
            val _tmpAddressCityId: Long
            if (_columnIndexOfAddressCityId == -1) {
                _tmpAddressCityId = 0
            } else {
                _tmpAddressCityId = stmt.getLong(_columnIndexOfAddressCityId)
            }
            val _tmpUnlockTime: Long
            if (_columnIndexOfUnlockTime == -1) {
                _tmpUnlockTime = 0
            } else {
                _tmpUnlockTime = stmt.getLong(_columnIndexOfUnlockTime)
            }
            val _tmpIsViewedAfterUnlock: Boolean
            if (_columnIndexOfIsViewedAfterUnlock == -1) {
                _tmpIsViewedAfterUnlock = false
            } else {
                val _tmp_2: Int
                _tmp_2 = stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                _tmpIsViewedAfterUnlock = _tmp_2 != 0
            }
            val _tmpUnlockedFromPrivate: Boolean
            if (_columnIndexOfUnlockedFromPrivate == -1) {
                _tmpUnlockedFromPrivate = false
            } else {
                val _tmp_3: Int
                _tmp_3 = stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                _tmpUnlockedFromPrivate = _tmp_3 != 0
            }
            val _tmpRecoveryAbnormal: Boolean
            if (_columnIndexOfRecoveryAbnormal == -1) {
                _tmpRecoveryAbnormal = false
            } else {
                val _tmp_4: Int
                _tmp_4 = stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                _tmpRecoveryAbnormal = _tmp_4 != 0
            }
            // The arguments are positional and must follow Medium's parameter order. There are 27
            // values, one per column looked up above; note that lngValue comes before latValue.
            return Medium(_tmpId, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTS, _tmpIsPrivate, _tmpOriginalSmallPath, _tmpFolderId, _tmpParentKey, _tmpStoryRetrieveStatus, _tmpTypeName, _tmpLngValue, _tmpHasLocation, _tmpHasAddress, _tmpLatValue, _tmpAddressCity, _tmpAddressCityId, _tmpUnlockTime, _tmpIsViewedAfterUnlock, _tmpUnlockedFromPrivate, _tmpRecoveryAbnormal)
        }
    }
}
