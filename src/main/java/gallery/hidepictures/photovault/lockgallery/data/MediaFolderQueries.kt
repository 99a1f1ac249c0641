/*
 * Builds the gallery's folder and media lists from the local media table through a DAO, mostly by
 * assembling raw SQL text and wrapping it in SimpleSQLiteQuery. getFolderItems runs a chain of
 * queries and joins their rows by case-insensitive parent path into FolderItem objects. Those
 * queries cover folder type sums, counts, one cover row per folder and a second cover pass for
 * sort keys, and the restored folder and empty hidden folders are added last. The media listers
 * take a sort from per-folder preferences through SortHelper and either return flat Medium lists
 * or hand the SQL to getMediaSections, which groups rows into day sections headed by
 * ThumbnailSection entries. scanFolders fans path groups out to pool tasks that fill one shared
 * ConcurrentHashMap and waits on a CountDownLatch, while getFirstFilePerFolder reads MediaStore
 * instead of the table.
 */
package gallery.hidepictures.photovault.lockgallery.data

import app.events.ErrorLogger
import android.content.Context
import android.provider.MediaStore
import app.util3.ListChunker
import com.google.gson.Gson
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentKeys
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ScanHelper
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import logging.Logger2
import app.intent.PathUtils
import androidx.sqlite.db.SimpleSQLiteQuery as SqlQuery
import config.RemoteConfig
import rows.FirstFileRow
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
/**
 * Holds no fields; each method fetches its DAOs and preferences from MediaDatabase and
 * AppDatabases on every call, so the methods can be called in any order.
 */
object MediaFolderQueries {

    /**
     * Maps a filter code to the type values it admits: codes 1, 2 and 4 admit only themselves, and
     * 9 admits 1 and 8. Code 15 and any other code, 13 included, admit all four.
     */
    fun getMediaTypes(filterMedia: Int): List<Int> = when (filterMedia) {
        1 -> listOf(1)
        2 -> listOf(2)
        4 -> listOf(4)
        9 -> listOf(1, 8)
        15 -> listOf(1, 2, 4, 8)
        else -> listOf(1, 2, 4, 8)
    }

    /**
     * Reads the chunk size from remote config as a string. A value that toInt cannot parse, such
     * as "abc", throws inside runCatching and yields 300, so callers always get a number. The
     * value is not range-checked here.
     */
    fun getSqlSplitSize(): Int {
        val context = App.getAppContext()
        return runCatching {
            RemoteConfig.getString("sql_split_size", "300").toInt()
        }.getOrDefault(300)
    }

    /**
     * Cuts the bound arguments of the cover queries into the same chunks as the query list.
     * Callers put one trailing query with no ? after the per-folder ones, so they hold N+1 queries
     * but N paths. The element appended here makes this list N+1 long too, so partitioning both
     * with getSqlSplitSize() puts each path in the same chunk as its query. The filter then drops
     * that element from the last chunk. The caller's list is changed by the append.
     */
    fun splitQueries(homeGroupMedia: ArrayList<String>): LinkedList<List<String>> {
        // Placeholder for the trailing query that takes no arguments
        homeGroupMedia.add("")
        // A LinkedList lets callers take one argument chunk per query chunk with pollFirst.
        val result = LinkedList<List<String>>()
        // If partitionByCount cuts chunks of the given size, 650 paths plus the extra element with
        // a size of 300 give chunks of 300, 300 and 51, which become 300, 300 and 50 after
        // filtering. The last query chunk then holds 50 per-folder queries plus the trailing one.
        for (chunk in ListChunker.partitionByCount(getSqlSplitSize(), homeGroupMedia)) {
            result.add(chunk.filterNot { it == "" })
        }
        return result
    }

    /**
     * Returns one FolderItem per folder that got a cover row, including the favorites and recycle
     * bin rows, plus the restored folder and empty hidden folders. Each item carries a cover path,
     * count, size and a sort key string. The list is filtered by name when searchContent is not
     * empty.
     */
    fun getFolderItems(context: Context, filterMedia: Int, searchContent: String): ArrayList<FolderItem> {
        // SQL fragment for the count queries only. Here code 13 admits 1, 4 and 8, and any other
        // code, 15 included, admits all four.
        val typeFilter = when (filterMedia) {
            1 -> " and type = 1 "
            2 -> " and type = 2 "
            4 -> " and type = 4 "
            9 -> " and type in (1,8) "
            13 -> " and type in (1,4,8) "
            else -> " and type in (1,2,4,8) "
        }
        val privateFolderName = ContentKeys.UnlockedFolderPath.getFolder()
        // Rows under the private folder path are loaded into memory and filtered by the same codes
        // as typeFilter. A DAO failure leaves the list empty, and the branches below then run as
        // if that path held no rows.
        val allMedia = try {
            MediaDatabase.getMediaDao(context).queryMedia(privateFolderName).filter {
                when (filterMedia) {
                    1 -> it.type == 1
                    2 -> it.type == 2
                    4 -> it.type == 4
                    9 -> it.type == 1 || it.type == 8
                    13 -> it.type == 1 || it.type == 4 || it.type == 8
                    else -> true
                }
            }
        } catch (_: Exception) {
            emptyList()
        }

        // Flagged rows feed the virtual restored folder; unflagged rows stay in the private folder
        // itself.
        val unlockedMedia = allMedia.filter { it.unlockedFromPrivate }
        val nonUnlockedMedia = allMedia.filter { !it.unlockedFromPrivate }

        // Sums the distinct type values per parent path, so a folder holding types 1 and 4 gets 5
        // and repeated types are not added twice. When the private path has no unflagged rows, it
        // is left out of the per-folder groups; otherwise it is grouped like any other path. Each
        // UNION ALL part without GROUP BY always returns one row, even when nothing matches.
        val mediumDirsSql =
            if (nonUnlockedMedia.isEmpty()) {
                "SELECT sum(type) AS media_types,parent_path FROM (SELECT DISTINCT type,parent_path FROM media WHERE is_private =0 AND deleted_ts=0 AND parent_path != '$privateFolderName' COLLATE NOCASE) GROUP BY parent_path COLLATE NOCASE" +
                    " UNION ALL SELECT sum(type) AS media_types,'favorites' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts==0 AND is_favorite!=0)" +
                    "UNION ALL SELECT sum(type) AS media_types,'recycle_bin' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts!=0)" +
                    "UNION ALL SELECT sum(type) AS media_types,'restored_from_private' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts=0 AND parent_path = '$privateFolderName' COLLATE NOCASE AND unlockedFromPrivate = 1)"
            } else {
                "SELECT sum(type) AS media_types,parent_path FROM (SELECT DISTINCT type,parent_path FROM media WHERE is_private =0 AND deleted_ts=0) GROUP BY parent_path COLLATE NOCASE" +
                    " UNION ALL SELECT sum(type) AS media_types,'favorites' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts==0 AND is_favorite!=0)" +
                    "UNION ALL SELECT sum(type) AS media_types,'recycle_bin' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts!=0)" +
                    "UNION ALL SELECT sum(type) AS media_types,'restored_from_private' as parent_path FROM (SELECT DISTINCT type FROM media WHERE is_private =0 AND deleted_ts=0 AND parent_path = '$privateFolderName' COLLATE NOCASE AND unlockedFromPrivate = 1)"
            }
        // Rows for the virtual folders come back with the literal keys favorites, recycle_bin and
        // restored_from_private as their path.
        val mediumDirs = MediaDatabase.getMediaDao(context).queryFolderRows(SqlQuery(mediumDirsSql))
        MediaDatabase.getMediaDao(context).updateQueryTime(System.currentTimeMillis())

        // COUNT(DISTINCT LOWER(full_path)) counts paths that differ only in case once. The MAX
        // over the CASE gives 1 when any row has unlockTime above 0 and isViewedAfterUnlock 0. The
        // private path is always excluded from the per-folder part here; its count comes from the
        // separate query below, and favorites and recycle bin always report 0 unviewed.
        val mediumDirsMediaCountSql =
            "SELECT parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt ,SUM(size) AS size, MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path != '$privateFolderName' COLLATE NOCASE $typeFilter GROUP by parent_path COLLATE NOCASE" +
                " UNION ALL SELECT 'favorites' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt ,SUM(size) AS size, 0 AS hasUnviewedUnlock FROM media WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0 $typeFilter" +
                " UNION ALL SELECT 'recycle_bin' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt ,SUM(size) AS size, 0 AS hasUnviewedUnlock FROM media WHERE is_private = 0 AND deleted_ts!=0 $typeFilter" +
                " UNION ALL SELECT 'restored_from_private' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt ,SUM(size) AS size, MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = '$privateFolderName' COLLATE NOCASE AND unlockedFromPrivate = 1 $typeFilter"
        val mediaCounts = ArrayList(MediaDatabase.getMediaDao(context).queryMediaCounts(SqlQuery(mediumDirsMediaCountSql)))

        // Only when the private path has unflagged rows does it get a count row, limited to
        // unlockedFromPrivate = 0; without this row its item would show a count of 0.
        if (nonUnlockedMedia.isNotEmpty()) {
            val privateSql = """
                SELECT
                    '$privateFolderName' as parent_path,
                    COUNT(DISTINCT LOWER(full_path)) AS mediaCnt,
                    SUM(size) AS size,
                    MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock
                FROM media
                WHERE is_private = 0
                    AND deleted_ts = 0
                    AND parent_path = '$privateFolderName' COLLATE NOCASE
                    AND unlockedFromPrivate = 0
                    $typeFilter
            """
            val privateCount = MediaDatabase.getMediaDao(context).queryMediaCounts(SqlQuery(privateSql))
            mediaCounts.addAll(0, privateCount)
        }

        val privateHasUnlocked = unlockedMedia.isNotEmpty()

        val sortHelper = SortHelper(context)
        // Cover queries filter with SortHelper.getTypeFilter, not with the typeFilter string built
        // above.
        val mediaFilterQuery = SortHelper.getTypeFilter(filterMedia)

        // These two lists stay parallel: each per-folder query has exactly one ?, and its path is
        // added at the same index.
        val queryList = ArrayList<String>()
        val paramsList = ArrayList<String>()

        mediumDirs.forEach { dir ->
            val path = dir.path
            // Rows from the virtual UNION parts are skipped here; their covers come from the
            // single trailing query added after the loop.
            if (path == "favorites") {
                return@forEach
            }
            if (path == "restored_from_private") {
                return@forEach
            }
            if (path == "recycle_bin") {
                return@forEach
            }

            // Each folder's own sort flags pick its cover: the row that sorts first under ORDER BY
            // ... LIMIT 1.
            val pathSortFlags = AppDatabases.getPreferences(context).getSortOrderForFolder(path ?: "")
            val sortColumn = sortHelper.getSortColumn(pathSortFlags)
            val sortDirection = SortHelper.getSortOrder(pathSortFlags)

            // For the private path only unflagged rows can become the cover, matching its count
            // row.
            if (path.equals(privateFolderName, ignoreCase = true)) {
                queryList.add("SELECT parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken,size FROM media WHERE is_private = 0 AND deleted_ts=0 AND unlockedFromPrivate = 0 AND parent_path = ? COLLATE NOCASE $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) ")
            } else {
                queryList.add("SELECT parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken,size FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = ? COLLATE NOCASE $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) ")
            }
            paramsList.add(path.toString())
        }

        val favoriteSortFlags = AppDatabases.getPreferences(context).getSortOrderForFolder("favorites")
        val favoriteSortColumn = sortHelper.getSortColumn(favoriteSortFlags)
        val favoriteSortDirection = SortHelper.getSortOrder(favoriteSortFlags)
        val recycleSortFlags = AppDatabases.getPreferences(context).getSortOrderForFolder("recycle_bin")
        val recycleSortColumn = sortHelper.getSortColumn(recycleSortFlags)
        val recycleSortDirection = SortHelper.getSortOrder(recycleSortFlags)
        // The restored folder uses its own sort flags only when unlocked media exist; otherwise it
        // falls back to the album list's sort.
        val restoredSortFlags =
            if (privateHasUnlocked) AppDatabases.getPreferences(context).getSortOrderForFolder("restored_from_private")
            else MediaDatabase.getInstance(context).directorySortOrder
        val restoredSortColumn = sortHelper.getSortColumn(restoredSortFlags)
        val restoredSortDirection = SortHelper.getSortOrder(restoredSortFlags)

        // This query has no ? placeholder and must stay last, so it lands in the final chunk whose
        // argument list splitQueries shortened. A LIMIT 1 subquery over an empty set yields no
        // row, so a virtual folder without media gets no cover row and therefore no FolderItem.
        queryList.add(
            "SELECT 'favorites' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken,size FROM media WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0 $mediaFilterQuery ORDER BY $favoriteSortColumn $favoriteSortDirection LIMIT 1) UNION ALL " +
                "SELECT 'recycle_bin' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken,size FROM media WHERE is_private = 0 AND deleted_ts!=0 $mediaFilterQuery ORDER BY $recycleSortColumn $recycleSortDirection LIMIT 1)" +
                " UNION ALL SELECT 'restored_from_private' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken,size FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = '$privateFolderName' COLLATE NOCASE AND unlockedFromPrivate = 1 $mediaFilterQuery ORDER BY $restoredSortColumn $restoredSortDirection LIMIT 1)"
        )

        val mediaItems = ArrayList<FirstFileRow>()
        val splits = splitQueries(paramsList)
        // Any exception ends the loop and is dropped; rows from chunks that already ran stay in
        // mediaItems.
        try {
            for (queries in ListChunker.partitionByCount(getSqlSplitSize(), queryList)) {
                // Each chunk runs as one UNION ALL statement, and pollFirst takes the matching
                // argument chunk, or an empty array once the chunks run out.
                val queryStr = queries.joinToString(separator = " UNION ALL ")
                val params: Array<out Any?> = splits.pollFirst()?.toTypedArray() ?: emptyArray()
                mediaItems.addAll(MediaDatabase.getMediaDao(context).queryFirstFiles(SqlQuery(queryStr, params)))
            }
        } catch (_: Exception) {
        }

        val homeGroupMedia = mediumDirs.map { it.path }
        val totalCount = mediumDirs.size
        AppUtils.logEvent("filterDirectoriesFromDB, homeGroupMedia=$homeGroupMedia,$totalCount,filterMedia=$filterMedia")
        // folderEntries holds saved per-folder cover choices; the loop below removes entries whose
        // file is gone and writes the list back as JSON.
        val folderEntries = MediaDatabase.getInstance(context).getFolderEntries()
        // Items whose path is in this list get isPrivate set below.
        val hiddenFolderNames = MediaDatabase.getInstance(context).getPinnedFolders()

        var privateHomeFolderItemList: ArrayList<FolderItem> = ArrayList()
        // This second pass picks each folder's first file by the album list's sort rather than the
        // per-folder sort. It only feeds the sort key values below, not the covers.
        val restoredFirstFileList: List<FirstFileRow> = try {
            val sortHelper = SortHelper(context)
            val sortFlags = MediaDatabase.getInstance(context).directorySortOrder
            val sortColumn = sortHelper.getSortColumn(sortFlags)
            val sortDirection = SortHelper.getSortOrder(sortFlags)
            val queryList = ArrayList<String>()
            val mediaFilterQuery = SortHelper.getTypeFilter(filterMedia)
            val paramsList = ArrayList<String>()

            val privateFolderName: String = ContentKeys.UnlockedFolderPath.getFolder()
            mediumDirs.forEach { dir ->
                val path = dir.path
                if (path == "favorites"
                    || path == "restored_from_private"
                    || path == "recycle_bin"
                ) {
                    return@forEach
                }
                if (path.equals(privateFolderName, ignoreCase = true)) {
                    queryList.add("SELECT parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND deleted_ts=0 AND unlockedFromPrivate = 0 AND parent_path = ? COLLATE NOCASE $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) ")
                } else {
                    queryList.add("SELECT parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = ? COLLATE NOCASE $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) ")
                }
                paramsList.add(path.toString())
            }

            // Unlike the first pass, the virtual folders here are also ordered by the album-list
            // sort.
            queryList.add(
                "SELECT 'favorites' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0 $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) " +
                "UNION ALL " +
                "SELECT 'recycle_bin' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND deleted_ts!=0 $mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) " +
                "UNION ALL " +
                "SELECT 'restored_from_private' as parent_path,full_path,last_modified,date_taken FROM (SELECT parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND deleted_ts=0 AND unlockedFromPrivate = 1$mediaFilterQuery ORDER BY $sortColumn $sortDirection LIMIT 1) "
            )
            val recoverFilesList = ArrayList<FirstFileRow>()
            val splits = splitQueries(paramsList)
            for (queries in ListChunker.partitionByCount(getSqlSplitSize(), queryList)) {
                val sqlQuery = queries.joinToString(separator = " UNION ALL ")
                val params: Array<out Any?> = splits.pollFirst()?.toTypedArray() ?: emptyArray()
                recoverFilesList.addAll(MediaDatabase.getMediaDao(context).queryFirstFiles(SqlQuery(sqlQuery, params)))
            }
            recoverFilesList
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            emptyList()
        }

        // These flags pick which value becomes each item's sort key string. Each when block tests
        // bits in a fixed order and the first set bit wins, so with bits 0x00000004 and 0x00000002
        // both set, the size is used.
        val defaultSort = MediaDatabase.getInstance(context).directorySortOrder

        if (nonUnlockedMedia.isNotEmpty()) {
            var privateMediaTypes = 0
            // ORs the distinct types together, so types 1 and 8 give 9.
            nonUnlockedMedia.map { it.type }.distinct().forEach { type -> privateMediaTypes = privateMediaTypes or type }

            val totalSize = nonUnlockedMedia.sumOf { it.size }
            val maxModified = nonUnlockedMedia.maxOfOrNull { it.modified } ?: 0L
            val maxTaken = nonUnlockedMedia.maxOfOrNull { it.taken } ?: 0L
            val privatePath = nonUnlockedMedia.firstOrNull()?.path

            // Same bit order as the per-folder keys below, except that bit 0x00000001 yields a
            // fixed label instead of a display name.
            val privateLastModified = when {
                (defaultSort and 0x00000001) != 0 -> "Unlocked"
                (defaultSort and 0x00000020) != 0 -> privateFolderName
                (defaultSort and 0x00000004) != 0 -> totalSize.toString()
                (defaultSort and 0x00000002) != 0 -> maxModified.toString()
                (defaultSort and 0x00000008) != 0 -> maxTaken.toString()
                (defaultSort and 0x00004000) != 0 -> "0"
                else -> maxModified.toString()
            }

            // The private folder's own entry is prepared but not added to the list
            val privateCount = nonUnlockedMedia.size
            val privateColor = MediaDatabase.getFolderColor(context, privateFolderName)
            val privateIsHidden = hiddenFolderNames.contains(privateFolderName)
        }

        // Builds one FolderItem per cover row. The restored folder is skipped here and built
        // separately below from the flagged rows and its count row.
        mediaItems.forEach { firstFile ->
            val folderPath = firstFile.path
            if (folderPath != null && folderPath != "restored_from_private") {
                val pathValue = firstFile.path ?: ""
                // A saved cover entry counts only if its cover path suits the media filter read
                // from MediaDatabase, which is not the filterMedia argument. For example, with
                // filter 2 a saved cover that PathUtils.isVideo rejects is ignored, and the
                // queried cover is used.
                val dirMedia = folderEntries.firstOrNull { entry ->
                    entry.path.equals(pathValue, ignoreCase = true) &&
                        when (MediaDatabase.getInstance(context).getMediaFilter()) {
                            2 -> PathUtils.isVideo(entry.coverPath)
                            4 -> PathUtils.isGif(entry.coverPath)
                            9 -> PathUtils.isImage(entry.coverPath) || PathUtils.isOtherImage(entry.coverPath)
                            else -> true
                        }
                }
                var thumbnailPath = firstFile.thumbnail

                if (dirMedia != null) {
                    // A saved cover whose file no longer exists is dropped and the list is saved
                    // at once, once for each such folder; the queried thumbnail is used instead.
                    val filePathOrNull = if (File(dirMedia.coverPath).exists()) dirMedia.coverPath else {
                        folderEntries.remove(dirMedia)
                        MediaDatabase.getInstance(context).saveFolderEntries(Gson().toJson(folderEntries))
                        thumbnailPath
                    }
                    if (filePathOrNull != null) {
                        thumbnailPath = filePathOrNull
                    }
                }

                val displayName = MediaDatabase.getFolderDisplayName(context, pathValue)

                // Scans every count row and keeps the last one whose folder matches ignoring case.
                // With no match, the count and size are 0 and unviewed is false.
                var images2: rows.MediaCount? = null
                mediaCounts.forEach { item ->
                    if (item.folder.equals(pathValue, ignoreCase = true)) {
                        images2 = item
                    }
                }
                val mediaCountValue = images2?.count ?: 0
                val size = images2?.size ?: 0L
                val hasUnviewed = images2?.hasUnviewedUnlock ?: false
                // The id is taken from the folder-row query for the same path, or 0 when none
                // matches.
                val id = mediumDirs.find { it.path.equals(pathValue, ignoreCase = true) }?.id ?: 0

                // For bits 0x00000002, 0x00000008 and the fallback, the key comes from the
                // album-sorted second pass, not from firstFile. A folder missing from that pass
                // gets the string "null", because toString on a null Long yields it.
                val sortLastModified = when {
                    (defaultSort and 0x00000001) != 0 -> displayName
                    (defaultSort and 0x00000020) != 0 -> pathValue
                    (defaultSort and 0x00000004) != 0 -> size.toString()
                    (defaultSort and 0x00000002) != 0 ->
                        restoredFirstFileList.firstOrNull { it.path.equals(pathValue, ignoreCase = true) }?.modified.toString()
                    (defaultSort and 0x00000008) != 0 ->
                        restoredFirstFileList.firstOrNull { it.path.equals(pathValue, ignoreCase = true) }?.taken.toString()
                    (defaultSort and 0x00004000) != 0 -> "0"
                    else -> restoredFirstFileList.firstOrNull { it.path.equals(pathValue, ignoreCase = true) }?.modified.toString()
                }

                // The dates shown come from the per-folder cover row, while the sort key may come
                // from the second pass, so the two can refer to different files.
                val folderItem = FolderItem(
                    pathValue, thumbnailPath ?: "", displayName, mediaCountValue,
                    firstFile.modified,
                    firstFile.taken,
                    size, MediaDatabase.getFolderColor(context, pathValue),
                    id, sortLastModified, false, hasUnviewed
                )
                folderItem.isPrivate = hiddenFolderNames.any { it.equals(pathValue, ignoreCase = true) }
                privateHomeFolderItemList.add(folderItem)
            }
        }

        // Added only when flagged rows exist in memory and both the count query and the cover
        // query returned a restored row; if either row is missing, no restored item appears.
        if (unlockedMedia.isNotEmpty()) {
            val unlockedEntry = mediaCounts.find { it.folder == "restored_from_private" }
            val firstFile = mediaItems.find { it.path == "restored_from_private" }

            if (unlockedEntry != null && firstFile != null) {
                val types = unlockedMedia.map { it.type }
                var mediaTypes = 0
                // ORs the distinct types of the flagged rows, as done for the private folder
                // above.
                types.distinct().forEach { type -> mediaTypes = mediaTypes or type }
                val size = unlockedEntry.size

                val lastModifiedStr = when {
                    (defaultSort and 0x00000001) != 0 -> MediaDatabase.getFolderDisplayNameByKey(context, "restored_from_private")
                    (defaultSort and 0x00000020) != 0 -> "restored_from_private"
                    (defaultSort and 0x00000004) != 0 -> size.toString()
                    (defaultSort and 0x00000002) != 0 -> firstFile.modified.toString()
                    (defaultSort and 0x00000008) != 0 -> firstFile.taken.toString()
                    (defaultSort and 0x00004000) != 0 -> "0"
                    else -> firstFile.modified.toString()
                }

                // Unlike the loop, this item's sort key uses its cover row's own dates. Its count
                // and unviewed flag come from the SQL count row rather than from unlockedMedia.
                val restoredItem = FolderItem(
                    "restored_from_private",
                    firstFile.thumbnail ?: "",
                    MediaDatabase.getFolderDisplayNameByKey(context, "restored_from_private"),
                    unlockedEntry.count,
                    firstFile.modified,
                    firstFile.taken,
                    size, 1, mediaTypes, lastModifiedStr, false,
                    unlockedEntry.hasUnviewedUnlock
                )
                restoredItem.isPrivate = hiddenFolderNames.contains("restored_from_private")
                privateHomeFolderItemList.add(restoredItem)
            }
        }

        // An entry in the hidden-folder table is returned only while no media rows have its path.
        // Once rows appear under that path, the entry is deleted from the table instead.
        val hiddenFolders = MediaDatabase.getHiddenFolderDao(context).getAll()
        hiddenFolders.forEach { folder ->
            val folderMedia = MediaDatabase.getMediaDao(context).queryMedia(folder.path)
            if (folderMedia.isEmpty()) {
                privateHomeFolderItemList.add(folder)
            } else {
                MediaDatabase.getHiddenFolderDao(context).deleteByPath(folder.path)
            }
        }

        // The name filter runs last, so it also applies to the restored item and the hidden-folder
        // entries.
        if (searchContent.isNotEmpty()) {
            privateHomeFolderItemList = privateHomeFolderItemList.filterTo(ArrayList()) { item ->
                item.name.contains(searchContent, ignoreCase = true)
            }
        }

        return privateHomeFolderItemList
    }

    /**
     * Scans folder paths in parallel and returns the map that the tasks fill. Paths go to the pool
     * in groups from partitionByCount(5, ...). Each group is handled by one CacheLoadTask that
     * shares the latch, the options and the result map.
     */
    fun scanFolders(
        context: Context,
        folderScanPathList: ArrayList<String>,
        mediaFilter: Int,
        showOfflineModeFolders: Boolean,
        scanDedup: Boolean
    ): ConcurrentHashMap<String, String> {
        val folders = ConcurrentHashMap<String, String>()
        val appConfig = MediaDatabase.getInstance(context)
        val sortHelper = SortHelper(context)
        val filteredPaths = MediaDatabase.getSavedPaths(context)
        val folderEntries = appConfig.getFolderEntries()
        val splitData = ListChunker.partitionByCount(5, folderScanPathList)
        Logger2.logDebug("foldersToScan size = ${folderScanPathList.size}, splitData size = ${splitData.size}")
        // The latch starts at the group count, and await blocks the calling thread until the latch
        // has been counted down that many times.
        val countDownLatch = CountDownLatch(splitData.size)
        for (pathList in splitData) {
            // All tasks go to the pool from ThreadUtils.getPool(-4, 10) and write into the same
            // ConcurrentHashMap, so entries can arrive in any order.
            ThreadUtils.getPool(-4, 10).execute(
                CacheLoadTask(
                    pathList, countDownLatch, sortHelper, showOfflineModeFolders,
                    filteredPaths, scanDedup, mediaFilter, context, folderEntries, folders
                )
            )
        }
        countDownLatch.await()
        Logger2.logDebug("final directories size = ${folders.size}")
        return folders
    }

    /**
     * Finds first files straight from MediaStore, without the media table. It walks the _data
     * column of external files matching ScanHelper's selection until 20 folders have a file, then
     * returns one single-file FolderItem per folder.
     */
    fun getFirstFilePerFolder(context: Context): HashMap<FolderItem, ArrayList<Medium>> {
        val folderFirstFile = try {
            val folderFirstFileTemp = HashMap<String, String>()
            val processedPaths = HashSet<String>()
            val fileHashes = HashMap<String, String>()
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf("_data")
            val selection = ScanHelper.FilterQueries.selectionClause()
            val selectionArgs = ScanHelper.FilterQueries.selectionArgs()
            // No sort order is passed, so files are read in whatever order the provider returns
            // them.
            context.contentResolver.query(uri, projection, selection, selectionArgs.toTypedArray(), null)?.use { cursor ->
                val dataColumn = cursor.getColumnIndexOrThrow("_data")
                // The map size check stops the walk once 20 folders are collected.
                while (cursor.moveToNext() && folderFirstFileTemp.size < 20) {
                    try {
                        val filePath = cursor.getString(dataColumn)
                        val normalizedPath = PathUtils.getParentPath(filePath)
                        // processedPaths holds parent paths from PathUtils. Once a folder has been
                        // taken, found hidden or judged a duplicate, later files in it are skipped
                        // without further checks.
                        if (normalizedPath in processedPaths) continue
                        if (PathUtils.isHiddenPath(filePath)) {
                            processedPaths.add(normalizedPath)
                            continue
                        }
                        if (ScanHelper.FilterQueries.isDuplicate(fileHashes, normalizedPath)) {
                            processedPaths.add(normalizedPath)
                            continue
                        }
                        val file = File(filePath)
                        val parentPath = file.parent?.let { ListUtils.normalizePath(it) }
                        // A folder already in the map is never replaced. File.length() returns 0
                        // for a missing file as well as an empty one, so neither can represent a
                        // folder.
                        if ((parentPath == null || !folderFirstFileTemp.containsKey(parentPath)) && file.length() > 0) {
                            folderFirstFileTemp[parentPath ?: ""] = filePath
                            processedPaths.add(normalizedPath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            folderFirstFileTemp.values.toList()
        } catch (_: Throwable) {
            emptyList()
        }
        val hashMap = HashMap<FolderItem, ArrayList<Medium>>()
        Logger2.logDebug("folderFirstFile = $folderFirstFile")
        folderFirstFile.forEach { filePath ->
            val fileName = File(filePath).name
            // Only the name and path are set; every other field is zero, false or empty.
            val medium = Medium(null, fileName, filePath, "", 0L, 0L, 0L, 0, 0, false, 0L)
            val normalizedPath = PathUtils.getParentPath(filePath)
            val folderName = MediaDatabase.getFolderDisplayName(context, normalizedPath)
            val color = MediaDatabase.getFolderColor(context, normalizedPath)
            // Each item reports a count of 1 with zero size and dates, since only one file per
            // folder was read.
            val folderItem = FolderItem(normalizedPath, filePath, folderName, 1, 0L, 0L, 0L, color, 0, "", false)
            hashMap[folderItem] = arrayListOf(medium)
        }
        Logger2.log("needShowFirst--time-->>444==${hashMap.size}")
        return hashMap
    }

    /**
     * Returns all non-deleted, non-private media outside filterPath, in the show_all sort, grouped
     * into day sections. filterPath is bound as the query's only ?, and this parent_path test has
     * no COLLATE NOCASE, unlike the folder queries above.
     */
    fun getMediaExcludingFolder(context: Context, filterType: Int, filterPath: String): ArrayList<ThumbnailItem> {
        val sortHelper = SortHelper(context)
        val sort = AppDatabases.getPreferences(context).getSortOrderForFolder("show_all")
        val sortColumn = sortHelper.getSortColumn(sort)
        val sortOrder = SortHelper.getSortOrder(sort)
        val typeFilter = SortHelper.getTypeFilter(filterType)
        val args = arrayListOf(filterPath)
        // The day column is the local date of last_modified, which is in milliseconds and so is
        // divided by 1000 for the unixepoch modifier.
        val sections = getMediaSections(
            "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE parent_path != ? AND deleted_ts = 0 AND is_private = 0 $typeFilter order by $sortColumn $sortOrder",
            context, sortHelper, args, sort
        )
        AppUtils.logEvent("pick-mediumExpand, num=${sections.size},filterType=$filterType")
        return sections
    }

    /**
     * Builds a folder list for types 1, 4 and 8 only. It holds a pseudo folder with every such
     * row, a favorites folder, and then one row per parent path.
     */
    fun getPhotoFolderItems(context: Context): ArrayList<FolderItem> {
        // In SQLite, a bare column beside a single MAX() takes its value from the row holding the
        // maximum, so full_path is the newest file of each part and serves as its cover.
        val sql = "SELECT COUNT(*) AS mediaCnt, 'recent_photos_path' AS parent_path, MAX(last_modified) AS last_modified, full_path FROM media WHERE is_private = 0 AND deleted_ts=0 " + " and type in (1,4,8) " +
            " UNION ALL " +
            "SELECT COUNT(*) AS mediaCnt, 'favorites' AS parent_path, MAX(last_modified) AS last_modified, full_path FROM media WHERE is_private = 0 AND deleted_ts=0 AND is_favorite!=0 " + " and type in (1,4,8) " +
            " UNION ALL SELECT COUNT(*) AS mediaCnt, parent_path, MAX(last_modified) AS last_modified, full_path FROM media WHERE is_private = 0 AND deleted_ts=0  and type in (1,4,8)  GROUP BY parent_path COLLATE NOCASE"
        // The first two parts have no GROUP BY and always return one row, with a count of 0 when
        // nothing matches; this filter removes such rows, so empty pseudo folders do not appear.
        val folderRows = MediaDatabase.getMediaDao(context).queryFolderSummaries(SqlQuery(sql)).filter { it.count != 0 }
        val items = ArrayList<FolderItem>(folderRows.size)
        for (row in folderRows) {
            val path = row.path ?: ""
            val fullPath = row.fullPath ?: ""
            val displayName = MediaDatabase.getFolderDisplayName(context, row.path ?: "")
            val color = MediaDatabase.getFolderColor(context, row.path ?: "")
            // The newest modification time, as a string, becomes the item's sort key.
            val lastModified = row.lastModified.toString()
            items.add(FolderItem(path, fullPath, displayName, row.count, 0L, 0L, 0L, color, 0, lastModified, false))
        }
        return items
    }

    /**
     * Every branch sorts newest first, without reading any sort preference.
     */
    fun getPhotosInFolder(context: Context, folder: String): List<Medium> {
        val sql = if (folder == "recent_photos_path") {
            "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0  and type in (1,4,8)  order by last_modified desc"
        } else if (folder == "favorites") {
            "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND is_favorite!=0  and type in (1,4,8)  order by last_modified desc"
        } else {
            "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path = ? COLLATE NOCASE  and type in (1,4,8)  order by last_modified desc"
        }
        // Only the per-folder query contains a ?, so only it gets the folder bound as an argument.
        return if (folder != "recent_photos_path" && folder != "favorites") {
            ListUtils.processMedia(MediaDatabase.getMediaDao(context).queryMediaList(SqlQuery(sql, arrayOf(folder))))
        } else {
            ListUtils.processMedia(MediaDatabase.getMediaDao(context).queryMediaList(SqlQuery(sql)))
        }
    }

    /**
     * Returns rows of a private folder selected by folder_id, sorted by the flags stored under
     * sortKey. folderId is written into the SQL text, not bound.
     */
    fun getPrivateFolderMedia(context: Context, sortKey: String, folderId: Long): List<Medium> {
        val sort = AppDatabases.getPreferences(context).getSortOrderForFolder(sortKey)
        val sortText = "${SortHelper(context).getSortColumn(sort)} ${SortHelper.getSortOrder(sort)}"
        val mediaDao = MediaDatabase.getMediaDao(context)
        val sql = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = $folderId ORDER BY $sortText"
        Logger2.logDebug("sql=$sql")
        val mediaList = mediaDao.queryMediaBySql(sql)
        // When bit 0x00004000 is set, the sorted list is shuffled in place, so the ORDER BY only
        // decides the order before shuffling.
        if ((sort and 0x00004000) != 0) {
            Collections.shuffle(mediaList)
        }
        return mediaList
    }

    /**
     * Drops any path that normalizes to one already seen and keeps the first spelling. The result
     * is scanned with filter code 15 and both options set to true.
     */
    fun scanDistinctFolders(context: Context, folderScanPathList: ArrayList<String>): ConcurrentHashMap<String, String> {
        val seenPaths = HashSet<String>()
        val distinctPaths = ArrayList<String>()
        for (folderPath in folderScanPathList) {
            if (seenPaths.add(ListUtils.normalizePath(folderPath))) {
                distinctPaths.add(folderPath)
            }
        }
        return scanFolders(context, distinctPaths, 15, true, true)
    }

    /**
     * Returns cover candidates for the photo folders. For each non-favorite parent it returns the
     * rows at that parent's newest last_modified, so ties give more than one row. These are
     * followed by every favorite row under the favorites key, newest first.
     */
    fun getFolderCoverFiles(context: Context): List<FirstFileRow> {
        val favorites = MediaDatabase.getMediaDao(context)
            .queryFirstFiles(SqlQuery("SELECT 'favorites' as parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0   and type in (1,4,8)  ORDER BY last_modified desc"))
        return MediaDatabase.getMediaDao(context)
            .queryFirstFiles(SqlQuery("SELECT m.parent_path, m.full_path, m.last_modified, m.date_taken FROM media m INNER JOIN (SELECT parent_path, MAX(last_modified) AS max_modified FROM media WHERE is_private = 0 AND is_favorite=0 AND deleted_ts=0   and type in (1,4,8)  GROUP BY parent_path COLLATE NOCASE) latest ON m.parent_path = latest.parent_path AND m.last_modified = latest.max_modified WHERE m.is_private = 0 AND m.is_favorite=0 AND m.deleted_ts=0 AND m.type IN (1,4,8)")) +
            favorites
    }

    /**
     * sortType is used only as a type filter code; the order always comes from the show_all sort
     * preference.
     */
    fun getAllMedia(sortType: Int, context: Context): ArrayList<ThumbnailItem> {
        val sortHelper = SortHelper(context)
        val sort = AppDatabases.getPreferences(context).getSortOrderForFolder("show_all")
        val sortColumn = sortHelper.getSortColumn(sort)
        val sortOrder = SortHelper.getSortOrder(sort)
        val typeFilter = SortHelper.getTypeFilter(sortType)
        val queryText = "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE deleted_ts = 0 AND is_private = 0 $typeFilter order by $sortColumn $sortOrder"
        return getMediaSections(queryText, context, sortHelper, sortFlags = sort)
    }

    /**
     * Builds SQL for non-favorite, non-deleted, non-private rows of the types that code 13 admits,
     * leaving out rows whose full_path is listed in arrange_delete. Only the size of originalPaths
     * is used here, and the caller must bind the paths in the same order.
     */
    fun buildMainQuery(originalPaths: ArrayList<String>): String {
        val typeFilter = SortHelper.getTypeFilter(13)
        val baseQuery = if (originalPaths.isEmpty()) {
            "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE NOT EXISTS (SELECT 1 FROM arrange_delete WHERE arrange_delete.path = media.full_path) AND deleted_ts = 0 AND is_private = 0 AND is_favorite = 0 $typeFilter order by last_modified desc"
        } else {
            // joinToString uses ", " by default, so three paths give NOT IN (?, ?, ?).
            val path = originalPaths.joinToString { "?" }
            val excludePathsCondition = "AND parent_path NOT IN (" + path + ") "
            "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day, * FROM media WHERE NOT EXISTS (SELECT 1 FROM arrange_delete WHERE arrange_delete.path = media.full_path) AND deleted_ts = 0 AND is_private = 0 AND is_favorite = 0 " + excludePathsCondition + typeFilter + " " +
                "ORDER BY last_modified DESC"
        }
        return baseQuery
    }

    /**
     * Returns the media of one folder or pseudo folder, or all media when path is empty. Only the
     * all-media branches go through getMediaSections and so get day headers; folder lists are
     * flat.
     */
    fun getMediaItems(
        context: Context, path: String, filterMedia: Int, isRecent: Boolean, searchContent: String
    ): ArrayList<ThumbnailItem> {
        try {
            val sortHelper = SortHelper(context)
            // Collects bound arguments in the order their ? appear. For a normal folder the path
            // comes first, then the LIKE pattern, matching the placeholder order in its query.
            val homeGroupMedia = ArrayList<String>()

            if (path.isEmpty()) {
                val sort = AppDatabases.getPreferences(context).getSortOrderForFolder("show_all")
                // Recent covers the last 12 calendar months by last_modified, always newest first.
                // With filter 2 the time limit is dropped.
                if (isRecent) {
                    val filterText = SortHelper.getTypeFilter(filterMedia)
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, -12)
                    val oneYearAgo: Long = calendar.timeInMillis
                    val recentSqlQuery = if (filterMedia == 2) {
                        "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE deleted_ts = 0 AND is_private = 0 $filterText order by last_modified desc"
                    } else {
                        "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE deleted_ts = 0 AND is_private = 0 AND last_modified > $oneYearAgo $filterText order by last_modified desc"
                    }
                    // The sort flags are still passed, so bit 0x00004000 can shuffle within each
                    // day even though the SQL order is fixed.
                    val recentMedia = getMediaSections(recentSqlQuery, context, sortHelper, sortFlags = sort)
                    AppUtils.logEvent("mediumRecent, num=${recentMedia.size},filterType=$filterMedia")
                    return recentMedia
                }

                val sortColumn = sortHelper.getSortColumn(sort)
                val sortOrder = SortHelper.getSortOrder(sort)
                val filterText = SortHelper.getTypeFilter(filterMedia)
                // The search text is bound as %text%, so it matches anywhere in the filename; any
                // % or _ in the text acts as a LIKE wildcard.
                val searchArgs = if (searchContent.isEmpty()) null else arrayListOf("%$searchContent%")
                val allMediaQuery = if (searchContent.isEmpty()) {
                    "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE deleted_ts = 0 AND is_private = 0 $filterText order by $sortColumn $sortOrder"
                } else {
                    "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE deleted_ts = 0 AND is_private = 0 $filterText  AND filename LIKE ? order by $sortColumn $sortOrder"
                }
                val allMedia = getMediaSections(allMediaQuery, context, sortHelper, searchArgs, sort)
                AppUtils.logEvent("mediumExpand, num=${allMedia.size},filterType=$filterMedia")
                return allMedia
            }

            val sort = AppDatabases.getPreferences(context).getSortOrderForFolder(path)
            val sortColumn = sortHelper.getSortColumn(sort)
            val sortOrder = SortHelper.getSortOrder(sort)
            val filterText = SortHelper.getTypeFilter(filterMedia)

            val isRecycleBin = path == "recycle_bin"
            val isFavorites = path == "favorites"
            val isRestoredFromPrivate = path == "restored_from_private"
            // Compared with ==, so this branch needs the exact spelling of the private path, while
            // its queries compare the path ignoring case.
            val isPrivateFolderRestored = ContentKeys.UnlockedFolderPath.getFolder() == path

            // In each branch the pattern is added only together with its LIKE ?, keeping the
            // argument count equal to the placeholder count.
            val sqlQuery = if (isRecycleBin) {
                if (searchContent.isEmpty()) {
                    "SELECT * FROM media WHERE deleted_ts != 0 AND is_private = 0 $filterText order by $sortColumn $sortOrder"
                } else {
                    homeGroupMedia.add("%$searchContent%")
                    "SELECT * FROM media WHERE deleted_ts != 0 AND is_private = 0 AND filename LIKE ? $filterText order by $sortColumn $sortOrder"
                }
            } else if (isFavorites) {
                if (searchContent.isEmpty()) {
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0 $filterText order by $sortColumn $sortOrder"
                } else {
                    homeGroupMedia.add("%$searchContent%")
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0 AND filename LIKE ? $filterText order by $sortColumn $sortOrder"
                }
            } else if (isRestoredFromPrivate) {
                if (searchContent.isEmpty()) {
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 1 $filterText order by $sortColumn $sortOrder"
                } else {
                    homeGroupMedia.add("%$searchContent%")
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 1 AND filename LIKE ? $filterText order by $sortColumn $sortOrder"
                }
            } else if (isPrivateFolderRestored) {
                if (searchContent.isEmpty()) {
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 0 AND parent_path = '${ContentKeys.UnlockedFolderPath.getFolder()}' COLLATE NOCASE $filterText order by $sortColumn $sortOrder"
                } else {
                    homeGroupMedia.add("%$searchContent%")
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 0 AND parent_path = '${ContentKeys.UnlockedFolderPath.getFolder()}' COLLATE NOCASE AND filename LIKE ? $filterText order by $sortColumn $sortOrder"
                }
            } else {
                homeGroupMedia.add(path)
                if (searchContent.isEmpty()) {
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 and parent_path = ? COLLATE NOCASE $filterText order by $sortColumn $sortOrder"
                } else {
                    homeGroupMedia.add("%$searchContent%")
                    "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 and parent_path = ? COLLATE NOCASE $filterText  AND filename LIKE ? order by $sortColumn $sortOrder"
                }
            }

            val sqlQueryWithArgs = SqlQuery(sqlQuery, homeGroupMedia.toArray())
            // The SQL order is kept unless the shuffle below applies.
            val mediumList = ListUtils.processMedia(MediaDatabase.getMediaDao(context).getMediumFromSQLQuery(sqlQueryWithArgs))
            AppUtils.logEvent("mediumList, num=${mediumList.size},filterType=$filterMedia")

            if (isRecycleBin) {
                // Recycle-bin rows get their path replaced by MediaDataProvider.getRecyclePath
                // after processMedia has run.
                mediumList.forEach { it.path = MediaDataProvider.getRecyclePath(it.path) }
            }

            val newArrayList = ArrayList<ThumbnailItem>(mediumList.size)
            val shuffledList = ArrayList<ThumbnailItem>(mediumList)
            // The copy is shuffled only when it is not empty and bit 0x00004000 is set.
            if (shuffledList.isNotEmpty() && (sort and 0x00004000) != 0) {
                Collections.shuffle(shuffledList)
            }
            newArrayList.addAll(shuffledList)
            return newArrayList
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            LowMemoryHelper.onOutOfMemory(e)
            System.gc()
        }
        return ArrayList()
    }

    /**
     * Runs queryText with originalPaths bound in order and removes rows whose path repeats
     * ignoring case, keeping the first. The remaining rows are grouped by the day column. For each
     * day, newest to oldest, it emits a ThumbnailSection title followed by that day's Medium
     * items.
     */
    fun getMediaSections(
        queryText: String, context: Context, sortHelper: SortHelper,
        originalPaths: ArrayList<String>? = null, sortFlags: Int? = null
    ): ArrayList<ThumbnailItem> {
        val params = originalPaths?.toArray() ?: arrayOf()
        val query = SqlQuery(queryText, params)

        val mediumList = MediaDatabase.getMediaDao(context).queryMediaRows(query)

        val seenMedia = HashSet<String>()
        // HashSet.add returns false for a key it already holds, which filters out later
        // duplicates. All rows without media share one key, so only the first of them survives.
        val arrayList = ArrayList(mediumList.filter { medium ->
            val mediumPath = medium.media?.path
            val key = if (mediumPath != null) mediumPath.lowercase(Locale.ROOT) else ""
            seenMedia.add(key)
        })

        // Sections are keyed by the day column, and the TreeMap keeps them in descending
        // key order.
        val mediumSections = TreeMap<String, ArrayList<Medium>>(Collections.reverseOrder())
        // With custom order off, rows whose parent path is in the private-folder list move after
        // all others; the other rows keep their order.
        if (!MediaDatabase.getInstance(context).isCustomOrder()) {
            val privateFolders = ScanHelper.FilterQueries.getPrivateFolders(context)
            // Rows of private folders go last; the sort is stable, so each group keeps its order.
            arrayList.sortWith(compareBy { privateFolders.contains(it.media?.parentPath ?: "") })
        }

        // Rows are appended in list order, so within a day the SQL order, after the move above, is
        // kept; rows without media are skipped.
        arrayList.forEach { rowMedia ->
            val key = rowMedia.day ?: ""
            if (mediumSections.containsKey(key)) {
                mediumSections[key]?.add(rowMedia.media ?: return@forEach)
            } else {
                rowMedia.media?.let {
                    mediumSections[key] = arrayListOf(it)
                }
            }
        }

        val sections = ArrayList<ThumbnailItem>(mediumSections.size)
        // today and yesterday are formatted like the section dates so getFolderName can compare
        // the strings; yesterday is 86400000 ms, one day, before now.
        val today = SortHelper.formatTimestamp(context, System.currentTimeMillis().toString(), true)
        val yesterday = SortHelper.formatTimestamp(context, (System.currentTimeMillis() - 86400000).toString(), true)

        mediumSections.forEach { (_, value) ->
            val items = if (sortFlags != null) {
                val shuffledList = ArrayList<Medium>(value)
                if (shuffledList.isNotEmpty() && (sortFlags and 0x00004000) != 0) {
                    Collections.shuffle(shuffledList)
                }
                shuffledList
            } else {
                value
            }

            val firstItem = items.firstOrNull()
            // The title comes from the first item's modified time, not from the day column; after
            // a shuffle this is a random item of that day.
            val dateTaken = firstItem?.modified?.toString() ?: "0"
            val sectionTitle = sortHelper.getFolderName(SortHelper.formatTimestamp(sortHelper.context, dateTaken, true), today, yesterday)
            sections.add(ThumbnailSection(sectionTitle))
            sections.addAll(items)
        }
        return sections
    }
}
