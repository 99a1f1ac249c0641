package app.media.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.db.RawQuery
import java.io.File
import app.dispatch4.StoryDeleteAndUnlockUpdate
import app.errors.StoryPictureItem
import app.gallery.model.DirGroup
import app.gallery.model.SizeMedium
import app.gallery.model.StoryStatusInfo
import app.timegroup.DateGroup
import app.timegroup.MorningGroup
import app.timegroup.NightGroup
import app.timegroup.SeasonGroup
import app.timegroup.YearGroupItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.ArrayList
import java.util.LinkedHashMap
import model.FolderSummary
import rows.FirstFileRow
import rows.FolderSummaryRow
import rows.FolderTypesRow
import rows.MediaCount
import rows.FolderMediaCount
import app.gallery.model.MediumRow
import timegroup.AlbumSpan

/**
 * Room-style implementation of [MediaDao] over the `media` table. Reads run through performBlocking
 * as read-only without a transaction; writes run writable inside a transaction. Every value is
 * bound as a statement parameter; list arguments expand to one `?` per element.
 */
class MediaDaoImpl(val database: RoomDatabase) : MediaDao {
    val insertAdapter = MediaInsertAdapter()
    val deleteAdapter = MediaDeleteAdapter()
    val mediaUpdateAdapter = MediaUpdateAdapter()

    /** Deletes by id; callers hand it whole lists through [MediaEntityAdapter.d]. */
    val entityAdapter = MediaEntityAdapter()

    /** Reads the picture labels column ("allLabels") of the story queries. */
    val labelListConverter = converters.LabelListConverter

    // ---------------------------------------------------------------- helpers

    /** One bound value: Long, Int, Boolean, Double, Float, String, ByteArray or null. */
    private fun bindAll(stmt: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { i, arg ->
            val idx = i + 1
            when (arg) {
                null -> stmt.bindNull(idx)
                is Long -> stmt.bindLong(idx, arg)
                is Int -> stmt.bindLong(idx, arg.toLong())
                is Boolean -> stmt.bindLong(idx, if (arg) 1L else 0L)
                is Double -> stmt.bindDouble(idx, arg)
                is Float -> stmt.bindDouble(idx, arg.toDouble())
                is ByteArray -> stmt.bindBlob(idx, arg)
                else -> stmt.bindText(idx, arg.toString())
            }
        }
    }

    /** "?,?,?" with one placeholder per element. */
    private fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    private fun <T> read(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                bindAll(stmt, args)
                val result = ArrayList<T>()
                while (stmt.step()) {
                    result.add(row(stmt))
                }
                result
            } finally {
                stmt.close()
            }
        }

    private fun media(sql: String, vararg args: Any?): List<Medium> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            readMedia(connection, sql, args.toList())
        }

    private fun readMedia(connection: SQLiteConnection, sql: String, args: List<Any?>): List<Medium> {
        val stmt = connection.prepare(sql)
        try {
            bindAll(stmt, args)
            val result = ArrayList<Medium>()
            while (stmt.step()) {
                result.add(readMedium(stmt))
            }
            return result
        } finally {
            stmt.close()
        }
    }

    private fun count(sql: String, vararg args: Any?): Int =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                bindAll(stmt, args.toList())
                // An empty result counts as 0.
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }

    private fun write(sql: String, vararg args: Any?) {
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                bindAll(stmt, args.toList())
                stmt.step()
                getTotalChangedRows(connection)
            } finally {
                stmt.close()
            }
        }
    }

    private fun texts(sql: String, vararg args: Any?): List<String> =
        read(sql, args.toList()) { if (it.isNull(0)) "" else it.getText(0) }

    private fun longs(sql: String, vararg args: Any?): List<Long> =
        read(sql, args.toList()) { it.getLong(0) }

    /** Story rows: full_path, date_taken, lngValue, latValue, addressCity. */
    private fun storyItem(stmt: SQLiteStatement): StoryPictureItem =
        StoryPictureItem(
            stmt.getText(0),
            stmt.getLong(1),
            stmt.getDouble(2).toFloat(),
            stmt.getDouble(3).toFloat(),
            if (stmt.isNull(4)) null else stmt.getText(4),
            null
        )

    companion object {
    private fun text(stmt: SQLiteStatement, index: Int, default: String = ""): String =
        if (index == -1 || stmt.isNull(index)) default else stmt.getText(index)

    private fun long(stmt: SQLiteStatement, index: Int): Long = if (index == -1) 0L else stmt.getLong(index)

    /**
     * Turns the current row into a Medium. Columns are found by name, so `SELECT *` and wider
     * selects (with `day` or `count` in front) both work; a missing column keeps its default.
     */
    fun readMedium(stmt: SQLiteStatement): Medium {
        val idIndex = getColumnIndex(stmt, "id")
        val folderIndex = getColumnIndex(stmt, "folder_id")
        val parentKeyIndex = getColumnIndex(stmt, "parentKey")
        val lngIndex = getColumnIndex(stmt, "lngValue")
        val latIndex = getColumnIndex(stmt, "latValue")
        return Medium(
            if (idIndex == -1 || stmt.isNull(idIndex)) null else stmt.getLong(idIndex),
            text(stmt, getColumnIndex(stmt, "filename")),
            text(stmt, getColumnIndex(stmt, "full_path")),
            text(stmt, getColumnIndex(stmt, "parent_path")),
            long(stmt, getColumnIndex(stmt, "last_modified")),
            long(stmt, getColumnIndex(stmt, "date_taken")),
            long(stmt, getColumnIndex(stmt, "size")),
            long(stmt, getColumnIndex(stmt, "type")).toInt(),
            long(stmt, getColumnIndex(stmt, "video_duration")).toInt(),
            long(stmt, getColumnIndex(stmt, "is_favorite")) != 0L,
            long(stmt, getColumnIndex(stmt, "deleted_ts")),
            long(stmt, getColumnIndex(stmt, "is_private")) != 0L,
            text(stmt, getColumnIndex(stmt, "original_full_path")),
            if (folderIndex == -1 || stmt.isNull(folderIndex)) null else stmt.getLong(folderIndex),
            if (parentKeyIndex == -1 || stmt.isNull(parentKeyIndex)) null else stmt.getLong(parentKeyIndex).toInt(),
            long(stmt, getColumnIndex(stmt, "storyRetrieveStatus")).toInt(),
            text(stmt, getColumnIndex(stmt, "typeName")),
            if (lngIndex == -1) 0f else stmt.getDouble(lngIndex).toFloat(),
            long(stmt, getColumnIndex(stmt, "hasLocation")).toInt(),
            long(stmt, getColumnIndex(stmt, "has_address")).toInt(),
            if (latIndex == -1) 0f else stmt.getDouble(latIndex).toFloat(),
            text(stmt, getColumnIndex(stmt, "addressCity")),
            long(stmt, getColumnIndex(stmt, "addressCityId")),
            long(stmt, getColumnIndex(stmt, "unlockTime")),
            long(stmt, getColumnIndex(stmt, "isViewedAfterUnlock")) != 0L,
            long(stmt, getColumnIndex(stmt, "unlockedFromPrivate")) != 0L,
            long(stmt, getColumnIndex(stmt, "recoveryAbnormal")) != 0L,
            long(stmt, getColumnIndex(stmt, "seen_time"))
        )
    }
    }

    /** Runs a RawQuery: its SQL is prepared and its bind arguments applied to the statement. */
    private fun <T> raw(query: SupportSQLiteQuery, row: (SQLiteStatement) -> T): List<T> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(query.sql)
            try {
                query.bindTo(StatementProgram(stmt))
                val result = ArrayList<T>()
                while (stmt.step()) {
                    result.add(row(stmt))
                }
                result
            } finally {
                stmt.close()
            }
        }

    /** Lets a SupportSQLiteQuery bind its arguments to a driver statement. */
    private class StatementProgram(val stmt: SQLiteStatement) : SupportSQLiteProgram {
        override fun bindNull(index: Int) = stmt.bindNull(index)
        override fun bindLong(index: Int, value: Long) = stmt.bindLong(index, value)
        override fun bindDouble(index: Int, value: Double) = stmt.bindDouble(index, value)
        override fun bindString(index: Int, value: String) = stmt.bindText(index, value)
        override fun bindBlob(index: Int, value: ByteArray) = stmt.bindBlob(index, value)
        override fun clearBindings() = stmt.clearBindings()
        override fun close() {}
    }

    private fun dateGroup(stmt: SQLiteStatement): DateGroup {
        val groupIndex = getColumnIndex(stmt, "date_group")
        val numIndex = getColumnIndex(stmt, "num")
        return DateGroup(if (numIndex == -1) 0 else stmt.getLong(numIndex).toInt(), text(stmt, groupIndex))
    }

    // ---------------------------------------------------------------- extra members used by callers

    /** The ids of [ids] that have a row. */
    fun isGoodIdExist(ids: List<Long>): List<Long> {
        if (ids.isEmpty()) return emptyList()
        return longs("SELECT id FROM media WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())
    }

    /** Story state stored for the given paths (matched ignoring case). */
    fun getExistedOrViewedStoryByPaths(paths: List<String>): List<StoryStatusInfo> {
        if (paths.isEmpty()) return emptyList()
        return read(
            "SELECT storyRetrieveStatus, full_path, deleted_ts, seen_time FROM media WHERE full_path COLLATE NOCASE IN (${placeholders(paths.size)}) AND (storyRetrieveStatus != 0 OR deleted_ts != 0 OR seen_time != 0)",
            paths
        ) { StoryStatusInfo(it.getLong(0).toInt(), it.getText(1), it.getLong(2), it.getLong(3)) }
    }

    /** id and full_path of the rows whose path is one of [paths] (ignoring case). */
    fun getMediumIdsByPaths(paths: List<String>): List<MediumIdPath> {
        if (paths.isEmpty()) return emptyList()
        return read(
            "SELECT id, full_path FROM media WHERE full_path COLLATE NOCASE IN (${placeholders(paths.size)})",
            paths
        ) { MediumIdPath(it.getLong(0), it.getText(1)) }
    }

    fun addMedia(media: List<Medium>) {
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, media)
        }
    }

    data class MediumIdPath(val id: Long, val fullPath: String)

    /** Deletes rows by id, one list at a time. */
    class MediaEntityAdapter : EntityDeleteOrUpdateAdapter<Medium>() {
        override fun createQuery(): String = "DELETE FROM `media` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Medium) {
            val id = entity.id
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
        }
    }

    // ---------------------------------------------------------------- MediaDao: media rows

    override fun findByName(name: String): Medium? =
        media("SELECT * FROM media WHERE filename = ? COLLATE NOCASE LIMIT 1", name).firstOrNull()

    override fun getAllMedia(): List<Medium> = media("SELECT * FROM media")

    override fun getAllImages(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0  and type in (1,4,8)  order by last_modified desc")

    override fun getAllVideos(): List<Medium> = media("SELECT * FROM media WHERE type = 2")

    override fun getDeletedMedia(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts != 0 AND is_private = 0 ORDER BY deleted_ts DESC")

    override fun queryMedia(parentPath: String): List<Medium> =
        media("SELECT * FROM media WHERE parent_path = ? COLLATE NOCASE AND deleted_ts = 0 AND is_private = 0", parentPath)

    override fun getPrivateFolderMedia(folderId: Long): List<Medium> =
        media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ?", folderId)

    override fun getPrivateMedia(): List<Medium> =
        media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0")

    override fun getFolderMediaCounts(): List<FolderMediaCount> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare(
                "SELECT *, COUNT(*) AS folder_media_cnt FROM media WHERE is_private != 0 AND deleted_ts = 0 " +
                    "AND folder_id IS NOT NULL GROUP BY folder_id"
            )
            try {
                val countIndex = getColumnIndex(stmt, "folder_media_cnt")
                val result = ArrayList<FolderMediaCount>()
                while (stmt.step()) {
                    result.add(FolderMediaCount(readMedium(stmt), stmt.getLong(countIndex).toInt()))
                }
                result
            } finally {
                stmt.close()
            }
        }

    /** When the folder list last read the media table (ms), 0 before the first read. */
    @Volatile
    var lastQueryTime: Long = 0L
        private set

    override fun updateQueryTime(time: Long) {
        lastQueryTime = time
    }

    override fun deleteCaseVariantDirtyRows(): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare(
                "DELETE FROM media WHERE EXISTS (SELECT 1 FROM media older WHERE LOWER(older.full_path) = LOWER(media.full_path) " +
                    "AND older.full_path != media.full_path AND older.id < media.id)"
            )
            try {
                stmt.step()
                getTotalChangedRows(connection)
            } finally {
                stmt.close()
            }
        }

    override fun resetUnlockFlags(time: Long): Int =
        // One day before the given time, bound as the UPDATE's parameter (the first commit's body).
        (performBlocking(database, false, true, StoryDeleteAndUnlockUpdate(time - 86400000L, 1)) as Number).toInt()

    override fun markViewedByToast(originalPaths: List<String>): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            var changed = 0
            for (path in originalPaths) {
                val stmt = connection.prepare(
                    "UPDATE media SET isViewedAfterUnlock = 1 WHERE original_full_path = ? COLLATE NOCASE"
                )
                try {
                    stmt.bindText(1, path)
                    stmt.step()
                    changed += getTotalChangedRows(connection)
                } finally {
                    stmt.close()
                }
            }
            changed
        } as Int

    override fun clearUnlockTime(path: String): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare(
                "UPDATE media SET unlockTime = 0, isViewedAfterUnlock = 0 WHERE full_path = ? COLLATE NOCASE"
            )
            try {
                stmt.bindText(1, path)
                stmt.step()
                getTotalChangedRows(connection)
            } finally {
                stmt.close()
            }
        }

    override fun queryFolderRows(query: SupportSQLiteQuery): List<FolderTypesRow> = raw(query) { stmt ->
        FolderTypesRow(
            text(stmt, getColumnIndex(stmt, "parent_path")),
            long(stmt, getColumnIndex(stmt, "media_types")).toInt(),
            long(stmt, getColumnIndex(stmt, "id")).toInt()
        )
    }

    override fun queryMediaCounts(query: SupportSQLiteQuery): List<MediaCount> = raw(query) { stmt ->
        MediaCount(
            text(stmt, getColumnIndex(stmt, "parent_path")),
            long(stmt, getColumnIndex(stmt, "mediaCnt")).toInt(),
            long(stmt, getColumnIndex(stmt, "size")),
            long(stmt, getColumnIndex(stmt, "hasUnviewedUnlock")) != 0L
        )
    }

    override fun queryFirstFiles(query: SupportSQLiteQuery): List<FirstFileRow> = raw(query) { stmt ->
        FirstFileRow(
            nullableText(stmt, getColumnIndex(stmt, "parent_path")),
            nullableText(stmt, getColumnIndex(stmt, "full_path")),
            long(stmt, getColumnIndex(stmt, "last_modified")),
            long(stmt, getColumnIndex(stmt, "date_taken"))
        )
    }

    override fun queryFolderSummaries(query: SupportSQLiteQuery): List<FolderSummaryRow> = raw(query) { stmt ->
        FolderSummaryRow(
            long(stmt, getColumnIndex(stmt, "mediaCnt")).toInt(),
            nullableText(stmt, getColumnIndex(stmt, "parent_path")),
            long(stmt, getColumnIndex(stmt, "last_modified")),
            nullableText(stmt, getColumnIndex(stmt, "full_path"))
        )
    }

    override fun queryMediaList(query: SupportSQLiteQuery): List<Medium> = raw(query) { readMedium(it) }

    override fun queryMediaBySql(sql: String): List<Medium> = media(sql)

    override fun getMediumFromSQLQuery(query: SupportSQLiteQuery): List<Medium> = raw(query) { readMedium(it) }

    override fun queryMediaRows(query: SupportSQLiteQuery): List<MediumRow> = raw(query) { stmt ->
        MediumRow().apply {
            day = nullableText(stmt, getColumnIndex(stmt, "day"))
            media = readMedium(stmt)
        }
    }

    /** NULL, or a column the query does not select, reads as null. */
    private fun nullableText(stmt: SQLiteStatement, index: Int): String? =
        if (index == -1 || stmt.isNull(index)) null else stmt.getText(index)

    override fun getAllCached(): List<Medium> = media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0")

    override fun getEmptyMedia(): List<Medium> =
        media("SELECT * FROM media WHERE is_private = 0 AND ((has_address = 0 OR hasLocation = 0) OR date_taken <= 0)")

    override fun getMediumForKey(id: Long): Medium? =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND id = ?", id).firstOrNull()

    override fun getMediaByAlbum(albumId: Long): List<Medium> =
        media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ?", albumId)

    override fun getMediaByIds(ids: List<Long>): List<Medium> {
        if (ids.isEmpty()) return emptyList()
        return media("SELECT * FROM media WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())
    }

    override fun getMediaInFolder(path: String): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path = ? COLLATE NOCASE", path)

    override fun getFavoriteMedia(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0")

    override fun getMediumById(id: Long): Medium =
        media("SELECT * FROM media WHERE id = ?", id).firstOrNull()
            ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <Medium>.")

    override fun getRecentMedia(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 ORDER BY last_modified DESC")

    override fun getMediaBetween(start: Long, end: Long): List<Medium> =
        @Suppress("UNCHECKED_CAST")
        (performBlocking(database, true, false, MediaByModifiedRange(start, end)) as List<Medium>)

    override fun getMediaByTag(tag: String): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND typeName = ? COLLATE NOCASE", tag)

    /** Every private row, those in the bin too (MediaQueries kind 2); the vault's cleanup checks their files. */
    @Suppress("UNCHECKED_CAST")
    override fun getLatestMedia(): List<Medium> =
        performBlocking(database, true, false, MediaQueries(2)) as List<Medium>

    override fun getMediaByPrefix(prefix: String): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND full_path LIKE ? || '%'", prefix)

    override fun getHiddenMedia(): List<Medium> = media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0")

    override fun getMediaByFilter(paths: List<String>, types: List<Int>): List<Medium> {
        if (paths.isEmpty() || types.isEmpty()) return emptyList()
        return media(
            "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path COLLATE NOCASE IN (${placeholders(paths.size)}) AND type IN (${placeholders(types.size)})",
            *(paths + types).toTypedArray<Any?>()
        )
    }

    override fun getAllUnfiltered(): List<Medium> = media("SELECT * FROM media")

    override fun findByPath(path: String): Medium? =
        media("SELECT * FROM media WHERE full_path = ? COLLATE NOCASE", path).firstOrNull()

    override fun getAllMediaSorted(): List<Medium> =
        media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts != 0 ORDER BY deleted_ts ASC")

    override fun getVideos(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND type = 2 ORDER BY last_modified DESC")

    override fun getMediaSortedByDate(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 ORDER BY date_taken DESC")

    override fun getMediaByName(name: String): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND filename LIKE ?", "%$name%")

    override fun getMediumByKey(id: Long): Medium? =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND id = ?", id).firstOrNull()

    override fun getMediaForPaths(paths: List<String>): List<Medium> {
        if (paths.isEmpty()) return emptyList()
        return media("SELECT * FROM media WHERE full_path COLLATE NOCASE IN (${placeholders(paths.size)})", *paths.toTypedArray())
    }

    /** Private media keyed by their folder id, in folder order. */
    override fun getMediaGroupedByDate(): Map<Long, List<Medium>> {
        val rows = media("SELECT * FROM media WHERE full_path is not null AND is_private != 0 AND deleted_ts = 0 ORDER BY folder_id")
        val result = LinkedHashMap<Long, MutableList<Medium>>()
        for (medium in rows) {
            result.getOrPut(medium.folderId ?: 0L) { ArrayList() }.add(medium)
        }
        return result
    }

    // ---------------------------------------------------------------- MediaDao: ids and paths

    override fun getRecentIds(): List<Long> =
        longs("SELECT id FROM media WHERE deleted_ts = 0 AND is_private = 0 ORDER BY last_modified DESC")

    override fun getIds(): List<Long> = longs("SELECT DISTINCT folder_id FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id IS NOT NULL")

    override fun getAllIds(): List<Long> = longs("SELECT id FROM media")

    override fun getPaths(): List<String> = texts("SELECT full_path FROM media WHERE is_private=0 and deleted_ts=0 COLLATE NOCASE")

    override fun getNamesLike(segment: String): List<String> =
        texts("SELECT filename FROM media WHERE deleted_ts = 0 AND filename LIKE ?", "%$segment%")

    override fun getFilteredPaths(paths: List<String>, types: List<Int>): List<String> {
        if (paths.isEmpty() || types.isEmpty()) return emptyList()
        return texts(
            "SELECT full_path FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path COLLATE NOCASE IN (${placeholders(paths.size)}) AND type IN (${placeholders(types.size)})",
            *(paths + types).toTypedArray<Any?>()
        )
    }

    override fun getNamesByPath(prefix: String): List<String> =
        texts("SELECT full_path FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE", prefix)

    override fun getAllPaths(): List<*> =
        texts("SELECT DISTINCT parent_path FROM media WHERE deleted_ts = 0 AND is_private = 0")

    override fun getSubfolders(path: String?): List<*> =
        texts("SELECT DISTINCT parent_path FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path LIKE ? || '/%' ESCAPE '\\'", path?.replace("\\", "\\\\")?.replace("%", "\\%")?.replace("_", "\\_"))

    override fun queryByIds(ids: ArrayList<*>): List<*> {
        if (ids.isEmpty()) return emptyList<Long>()
        return longs("SELECT id FROM media WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())
    }

    // ---------------------------------------------------------------- MediaDao: raw lists

    override fun getPageMedia(page: Int, size: Long): List<*> =
        performBlocking(database, true, false, TimeGroupCountQuery(page, size)) as List<*>

    override fun searchMedia(name: String?, month: Int, albumPath: String?, date: String?, fromDateTaken: Long): List<*> =
        performBlocking(database, true, false, MediaByCityAndDateQuery(name, month, albumPath, date, fromDateTaken))

    override fun getPageDownIds(month: Int, pageSize: Long): List<*> =
        longs("SELECT id FROM media WHERE deleted_ts = 0 AND is_private = 0 ORDER BY last_modified DESC LIMIT ? OFFSET ?", month, pageSize)

    override fun getPageItems(month: Int, pageSize: Long): List<*> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 ORDER BY last_modified DESC LIMIT ? OFFSET ?", month, pageSize)

    override fun getFolderEntries(path: String?): List<*> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path = ? COLLATE NOCASE  and type in (1,4,8)  order by last_modified desc", path)

    override fun getAlbumPath(id: Long, albumPath: String): List<*> =
        media("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ? AND parent_path = ? COLLATE NOCASE", id, albumPath)

    override fun getPageList(ids: ArrayList<*>, types: List<*>): List<*> {
        if (ids.isEmpty() || types.isEmpty()) return emptyList<Medium>()
        return media(
            "SELECT * FROM media WHERE id IN (${placeholders(ids.size)}) AND type IN (${placeholders(types.size)})",
            *(ids + types).toTypedArray()
        )
    }

    override fun mapMedia(prefix: Int, mediaIds: List<*>): List<*> {
        if (mediaIds.isEmpty()) return emptyList<Medium>()
        return media("SELECT * FROM media WHERE is_private = ? AND id IN (${placeholders(mediaIds.size)})", prefix, *mediaIds.toTypedArray())
    }

    override fun getEntries(dateTaken: Long, path: String?): List<*> =
        media("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND date_taken >= ? AND parent_path = ? COLLATE NOCASE ORDER BY date_taken DESC", dateTaken, path)

    override fun wrapList(ids: ArrayList<*>?): List<*> {
        if (ids == null || ids.isEmpty()) return emptyList<Medium>()
        return media("SELECT * FROM media WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())
    }

    override fun queryCursor(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    override fun queryPage(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    override fun queryAll(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    override fun queryRows(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    override fun queryIds(query: RawQuery): List<*> = raw(query) { it.getLong(0) }

    override fun queryRaw(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    override fun queryMeta(query: RawQuery): List<*> = raw(query) { dateGroup(it) }

    override fun queryList(query: RawQuery): List<*> = raw(query) { readMedium(it) }

    // ---------------------------------------------------------------- MediaDao: stories

    override fun getAlbumSubItems(path: String?): List<StoryPictureItem> =
        read(
            "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y-%m', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC",
            listOf(path)
        ) { storyItem(it) }

    override fun getAlbumItems(path: String?): List<StoryPictureItem> =
        read(
            "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC",
            listOf(path)
        ) { storyItem(it) }

    override fun getRangeItems(start: Long, end: Long): List<StoryPictureItem> =
        performBlocking(database, true, false, MediaInRangeQuery(end, start))

    override fun getSpanItems(start: Long, end: Long): List<StoryPictureItem> =
        performBlocking(database, true, false, MediaInRangeQuery(end, start))

    override fun getMonthItems(monthStart: Long, monthEnd: Long): List<StoryPictureItem> =
        performBlocking(database, true, false, MediaInRangePritaRia(monthEnd, monthStart))

    override fun getFilteredItems(id: Long, size: String?, name: String?, path: String?): List<StoryPictureItem> =
        performBlocking(database, true, false, CityDateMediaQuery(id, size, name, path))

    override fun getItemsWithTags(id: Long, first: String?, second: String?, third: String?): List<StoryPictureItem> =
        performBlocking(database, true, false, CityDateMediaQuery(id, first, second, third))

    @Suppress("UNCHECKED_CAST")
    override fun getDuplicates(oldPath: String?, name: String?, path: String?): List<StoryPictureItem> =
        performBlocking(database, true, false, CityMediaQuery(oldPath, name, path)) as List<StoryPictureItem>

    override fun getSimilar(oldPath: String?, name: String?, path: String?): List<StoryPictureItem> =
        read(
            "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ?  AND storyRetrieveStatus=1 AND addressCity = ? AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC",
            listOf(oldPath, name, path)
        ) { storyItem(it) }

    // ---------------------------------------------------------------- MediaDao: groups

    private fun seasons(sql: String): List<SeasonGroup> =
        read(sql, emptyList()) { SeasonGroup(it.getLong(1).toInt(), it.getText(0)) }

    /** Winter: 21 December to 20 March, labelled with the year it starts in. */
    override fun getGroups(): List<SeasonGroup> =
        seasons("SELECT CASE WHEN strftime('%m', date_taken / 1000, 'unixepoch', 'localtime') = '12'      THEN strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Winter' ELSE strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime', '-1 year') || '-Winter' END AS season_group, COUNT(*) AS num FROM media WHERE (strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '12-21' AND '12-31' OR strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '01-01' AND '03-20') AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")

    /** Spring: 21 March to 20 June. */
    override fun getTrashGroups(): List<SeasonGroup> =
        seasons("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Spring' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '03-21' AND '06-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")

    /** Summer: 21 June to 22 September. */
    override fun getTrashItems(): List<SeasonGroup> =
        seasons("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Summer' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '06-21' AND '09-22' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")

    /** Autumn: 23 September to 20 December. */
    override fun getAlbumIds(): List<SeasonGroup> =
        seasons("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Autumn' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '09-23' AND '12-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")

    override fun getMorningGroups(): List<MorningGroup> =
        read(
            "SELECT strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Morning' AS morning_group, COUNT(*) AS num FROM media WHERE strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '06' AND strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '12' AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY morning_group",
            emptyList()
        ) { MorningGroup(it.getLong(1).toInt(), it.getText(0)) }

    override fun getDateGroups(): List<NightGroup> =
        read(
            "SELECT CASE WHEN strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' THEN strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Night' ELSE strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime', '-1 day') || '-Night' END AS night_group, COUNT(*) AS num FROM media WHERE (strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' OR strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '06') AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY night_group",
            emptyList()
        ) { NightGroup(it.getLong(1).toInt(), it.getText(0)) }

    override fun getAlbumSummaries(): List<DateGroup> =
        read(
            "SELECT strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media WHERE storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY date_group",
            emptyList()
        ) { dateGroup(it) }

    /** Years before [id] (a date_taken cut-off) with their counts. */
    override fun getAlbumGroups(id: Long): List<AlbumSpan> {
        @Suppress("UNCHECKED_CAST")
        val years = performBlocking(database, true, false, YearGroupQuery(id)) as List<YearGroupItem>
        return years.map { AlbumSpan(it.num, it.year) }
    }

    override fun getFolderTags(path: String): List<DirGroup> =
        read(
            "SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = ?",
            listOf(path)
        ) { DirGroup(text(it, 0), text(it, 1), it.getLong(2) != 0L, it.getLong(3)) }

    override fun getFolders(): List<DirGroup> =
        read(
            "SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0 AND deleted_ts=0",
            emptyList()
        ) { DirGroup(text(it, 0), text(it, 1), it.getLong(2) != 0L, it.getLong(3)) }

    /** One row per private folder: its media count and one of its media. */
    override fun getPathEntries(): List<SizeMedium> =
        performBlocking(database, true, false) { connection: SQLiteConnection ->
            val stmt = connection.prepare("SELECT COUNT(*) as count,* FROM media WHERE is_private != 0 AND deleted_ts = 0 group by folder_id")
            try {
                val result = ArrayList<SizeMedium>()
                while (stmt.step()) {
                    result.add(SizeMedium(stmt.getLong(0).toInt(), readMedium(stmt)))
                }
                result
            } finally {
                stmt.close()
            }
        }

    override fun getGroupedMedia(paths: List<String>): FolderSummary {
        if (paths.isEmpty()) return FolderSummary(0L)
        val sizes = longs(
            "SELECT IFNULL(SUM(size), 0) AS size FROM media WHERE deleted_ts = 0 AND full_path COLLATE NOCASE IN (${placeholders(paths.size)})",
            *paths.toTypedArray()
        )
        return FolderSummary(sizes.firstOrNull() ?: 0L)
    }

    override fun getOrderedMedia(paths: List<String>, types: List<Int>): FolderSummary {
        if (paths.isEmpty() || types.isEmpty()) return FolderSummary(0L)
        val sizes = longs(
            "SELECT IFNULL(SUM(size), 0) AS size FROM media WHERE deleted_ts = 0 AND parent_path COLLATE NOCASE IN (${placeholders(paths.size)}) AND type IN (${placeholders(types.size)})",
            *(paths + types).toTypedArray<Any?>()
        )
        return FolderSummary(sizes.firstOrNull() ?: 0L)
    }

    // ---------------------------------------------------------------- MediaDao: counts

    override fun countInRange(start: Long, end: Long, path: String?): Int =
        performBlocking(database, true, false, CountMediaInRangeQuery(start, end, path))

    override fun countAll(): Int = count("SELECT COUNT(*) FROM media")

    override fun countByPaths(paths: List<String>): Int {
        if (paths.isEmpty()) return 0
        return count("SELECT COUNT(*) FROM media WHERE deleted_ts = 0 AND full_path COLLATE NOCASE IN (${placeholders(paths.size)})", *paths.toTypedArray())
    }

    override fun countByName(name: String): Int = count("SELECT COUNT(*) FROM media WHERE filename = ? COLLATE NOCASE", name)

    override fun countByMonth(monthStart: Long, monthEnd: Long): Int =
        performBlocking(database, true, false, CountByDateRangeBlock(monthEnd, monthStart)) as Int

    override fun countAlbumItems(id: Long, types: List<Int>): Int {
        if (types.isEmpty()) return 0
        return count(
            "SELECT count(*) as num FROM media where date_taken <= ? AND storyRetrieveStatus=1 AND is_private=0 AND type in (${placeholders(types.size)}) AND deleted_ts=0",
            id, *types.toTypedArray()
        )
    }

    override fun countByTypes(types: List<Int>): Int {
        if (types.isEmpty()) return 0
        return count("SELECT count(*) AS num FROM media WHERE type in (${placeholders(types.size)})", *types.toTypedArray())
    }

    override fun countVisible(): Int = count("SELECT COUNT(*) FROM media WHERE is_private = 0")

    override fun countAllVisible(): Int = count("SELECT COUNT(*) FROM media WHERE is_private = 0 AND deleted_ts = 0")

    override fun countMedia(): Int = count("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts = 0")

    override fun countFiles(): Int = count("SELECT COUNT(*) FROM media WHERE deleted_ts = 0")

    override fun deleteOldRecycleBinItems(deletedBefore: Long): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare("DELETE FROM media WHERE deleted_ts != 0 AND deleted_ts < ?")
            try {
                bindAll(stmt, listOf(deletedBefore))
                stmt.step()
                getTotalChangedRows(connection)
            } finally {
                stmt.close()
            }
        }

    override fun getRecycleBinItems(): List<Medium> =
        media("SELECT * FROM media WHERE deleted_ts != 0 ORDER BY deleted_ts DESC")

    override fun countRecycleBetween(from: Long, to: Long, ackTs: Long): Int = countBetween(from, to, ackTs)

    override fun countTrash(): Int = count("SELECT COUNT(*) FROM media WHERE deleted_ts != 0 AND is_private = 0")

    override fun countInAlbum(id: Long): Int =
        count("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ?", id)

    override fun countFavorites(): Int =
        count("SELECT COUNT(*) FROM media WHERE is_private = 0 AND deleted_ts = 0 AND is_favorite != 0")

    override fun countBetween(start: Long, end: Long, id: Long): Int =
        count("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts != 0 AND deleted_ts <= ? AND deleted_ts > ? AND deleted_ts > ?", start, end, id)

    override fun countByFolder(path: String): Int =
        count("SELECT COUNT(*) FROM media WHERE parent_path = ? COLLATE NOCASE AND is_private = 0 AND deleted_ts = 0", path)

    override fun countByPathName(path: String): Int = count("SELECT COUNT(*) FROM media WHERE full_path = ? COLLATE NOCASE", path)

    override fun countByKey(key: Long): Int = count("SELECT COUNT(*) FROM media WHERE id = ?", key)

    override fun countForAlbum(id: Long): Int = count("SELECT COUNT(*) FROM media WHERE folder_id = ?", id)

    // ---------------------------------------------------------------- MediaDao: writes

    override fun updatePath(id: Long, newPath: String) = write("UPDATE media SET full_path = ? WHERE id = ?", newPath, id)

    /** The row takes the renamed or moved file's path, its folder ([path]) and its new name. */
    override fun renameMedium(id: Long, newPath: String, path: String) =
        write("UPDATE media SET filename = ?, full_path = ?, parent_path = ? WHERE id = ?", File(newPath).name, newPath, path, id)

    override fun markDeleted(deletedTs: Long, newPath: String, path: String) =
        write("UPDATE OR REPLACE media SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE", newPath, deletedTs, path)

    override fun updateRecord(dateTaken: Long, path: String) =
        write("UPDATE media SET date_taken = ? WHERE full_path = ? COLLATE NOCASE", dateTaken, path)

    override fun updateFlag(path: String, value: Boolean) =
        write("UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE", value, path)

    override fun updateVideoDuration(duration: Int, path: String) =
        write("UPDATE media SET video_duration = ? WHERE full_path = ? COLLATE NOCASE", duration, path)

    override fun clearVideoDurations() =
        write("UPDATE media SET video_duration = 0 WHERE type = 2")

    override fun setAlbumName(index: Int, path: String) =
        write("UPDATE media SET storyRetrieveStatus = ? WHERE full_path = ? COLLATE NOCASE", index, path)

    override fun insertPath(id: Long, newPath: String, path: String, name: String, key: String) =
        write("UPDATE media SET full_path = ?, parent_path = ?, filename = ?, original_full_path = ? WHERE id = ?", newPath, path, name, key, id)

    override fun deleteByPaths(paths: List<String>) {
        if (paths.isEmpty()) return
        write("DELETE FROM media WHERE full_path COLLATE NOCASE IN (${placeholders(paths.size)})", *paths.toTypedArray())
    }

    /** Keeps one row (the lowest id) per path, ignoring case. */
    override fun clearCache() = write("DELETE FROM media WHERE id NOT IN (SELECT MIN(id) FROM media GROUP BY LOWER(full_path))")

    /** Forgets every resolved place name, so the metadata pass resolves them again (in the new language). */
    override fun clearAll() = write("UPDATE media SET has_address = 0, addressCity='' WHERE (has_address != 0)")

    override fun clearTrash() = write("DELETE FROM media WHERE deleted_ts != 0")

    override fun updateMetadata(name: String, path: String, key: String) =
        write("UPDATE media SET filename = ?, full_path = ? WHERE full_path = ? COLLATE NOCASE", name, path, key)

    override fun insertRecord(name: String, path: String, dateTime: String, key: String) =
        write("UPDATE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE", name, path, dateTime, key)

    override fun insertFull(path: String, dateTime: String, record: String, date: Long, size: Long, key: String) =
        write(
            "UPDATE media SET filename = ?, full_path = ?, parent_path = ?, last_modified = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE",
            path, dateTime, record, date, size, key
        )

    override fun updateName(id: Long, name: String) = write("UPDATE media SET filename = ? WHERE id = ?", name, id)

    override fun updateAlbum(id: Long, album: String) = write("UPDATE media SET parent_path = ? WHERE id = ?", album, id)

    override fun deleteByPath(path: String) = write("DELETE FROM media WHERE full_path = ? COLLATE NOCASE", path)

    override fun deleteById(id: Long) = write("DELETE FROM media WHERE id = ?", id)

    override fun insertMedium(medium: Medium) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> insertAdapter.insert(connection, medium) }
    }

    override fun insertAll(media: List<Medium>) = addMedia(media)

    override fun insertVararg(vararg media: Medium) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> insertAdapter.insert(connection, media) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveAll(items: ArrayList<*>) = addMedia(items as List<Medium>)

    override fun updateMedium(medium: Medium) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> mediaUpdateAdapter.handle(connection, medium) }
    }

    override fun updateLastModified(lastModified: Long, fullPath: String) {
        performBlocking(database, false, true, UpdateLastModified(lastModified, fullPath))
    }

    override fun updateMedia(media: List<Medium>) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> mediaUpdateAdapter.handleMultiple(connection, media) }
    }

    override fun deleteMedia(media: List<Medium>) {
        performBlocking(database, false, true) { connection: SQLiteConnection -> deleteAdapter.handleMultiple(connection, media) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deleteAll(items: ArrayList<*>) = deleteMedia(items as List<Medium>)

    @Suppress("UNCHECKED_CAST")
    override fun removeAll(items: ArrayList<*>) = deleteMedia(items as List<Medium>)

    /** Runs one UPDATE or DELETE with bound arguments and returns the number of rows changed. */
    private fun changes(sql: String, args: List<Any?>): Int =
        performBlocking(database, false, true) { connection: SQLiteConnection ->
            val stmt = connection.prepare(sql)
            try {
                bindAll(stmt, args)
                stmt.step()
                getTotalChangedRows(connection)
            } finally {
                stmt.close()
            }
        }

    override fun countAbnormal(): Int =
        count("SELECT COUNT(*) FROM media WHERE recoveryAbnormal != 0 AND deleted_ts = 0")

    override fun clearAbnormalByPath(path: String): Int =
        changes("UPDATE media SET recoveryAbnormal = 0 WHERE recoveryAbnormal != 0 AND full_path = ? COLLATE NOCASE", listOf(path))

    override fun clearAbnormalByFolderId(folderId: Long): Int =
        changes("UPDATE media SET recoveryAbnormal = 0 WHERE recoveryAbnormal != 0 AND folder_id = ?", listOf(folderId))

    override fun markAbnormal(paths: List<String>): Int {
        if (paths.isEmpty()) return 0
        return changes(
            "UPDATE media SET recoveryAbnormal = 1 WHERE recoveryAbnormal = 0 AND full_path COLLATE NOCASE IN (${placeholders(paths.size)})",
            paths
        )
    }

    override fun ids(): List<Long> =
        longs("SELECT DISTINCT folder_id FROM media WHERE recoveryAbnormal != 0 AND deleted_ts = 0 AND folder_id IS NOT NULL")

    override fun getFolderIds(): List<Long> =
        longs("SELECT DISTINCT folder_id FROM media WHERE folder_id IS NOT NULL")

    /** The organize bin's query, the first commit's (DatabaseQueryFunction kind 8). */
    @Suppress("UNCHECKED_CAST")
    override fun getMediaBatch(): List<Medium> =
        performBlocking(database, true, false, app.editor.callbacks.DatabaseQueryFunction(8)) as List<Medium>
}
