/*
 * Builds folder lists and media lists for the gallery from the app's media table, plus a quick
 * MediaStore pass and a threaded folder scan. filterDirectoriesFromDB runs several raw SQL queries
 * (type masks per folder, counts and sizes, and the latest file per folder), then joins their rows
 * by case-insensitive parent path into FolderItem objects, adding pseudo folders named favorites,
 * recycle_bin and restored_from_private. The restore folder from ContentKeys is split: media
 * flagged unlockedFromPrivate feed the restored_from_private entry, and the rest stay under the
 * folder's own path. Long UNION ALL statements are cut into chunks of splitSize, and splitData
 * cuts the bound path arguments the same way so each chunk gets the values for its own
 * placeholders. getMedia and groupMediaIntoSections turn media rows into flat lists, the latter
 * grouped by day with ThumbnailSection headers.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import android.provider.MediaStore
import com.google.gson.Gson
import report.ErrorReporter
import common.RemoteConfigUtils
import app.gallery.model.FileRow
import app.gallery.model.FolderItem
import app.gallery.model.FolderList
import entities.RestoredFolderInfo
import extensions.config
import extensions.emptyFoldersDB
import extensions.getDisplayName
import extensions.getFolderNameFromPath
import extensions.getPathLocation
import extensions.getStoredFolders
import extensions.mediaDB
import extensions.normalizePath
import extensions.toMediaList
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentKeys
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.FolderScanner
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.helpers.ListSplitter
import logging.ExceptionLogger
import app.db.RawQuery
import utils.getParentPath
import utils.isGif
import utils.isImageFast
import utils.isRawFast
import utils.isVideoFast
import utils.shouldSkipFile
import utils.parseIntOrZero
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

object MediaQuery {

    /**
     * Builds the folder overview for the given filter and optional name search. The order of steps
     * matters: the type query decides which folders exist, the stats query gives counts and sizes,
     * and the latest-file queries give covers and dates. Only folders that produced a latest-file
     * row become items. Pseudo folders, a recycle bin placeholder and saved empty folders are
     * added afterwards, and the name search is applied last.
     */
    fun filterDirectoriesFromDB(context: Context, filterMedia: Int, searchContent: String): ArrayList<FolderItem> {
        // SQL fragment appended to the stats queries. Filters 9 and 13 select several types, and
        // every value not listed, including 15, keeps all four types.
        val typeFilter = when (filterMedia) {
            1 -> " and type = 1 "
            2 -> " and type = 2 "
            4 -> " and type = 4 "
            9 -> " and type in (1,8) "
            13 -> " and type in (1,4,8) "
            else -> " and type in (1,2,4,8) "
        }
        val be = ContentKeys.getRestoreFolderPath()
        // Loads the restore folder's media and filters it in Kotlin with the same mapping as
        // typeFilter. Any exception yields an empty list, so both temp1 and temp2 end up empty.
        val mediaItems: List<Medium> = try {
            val items = context.mediaDB.getMediaFromPath(be)
            items.filter {
                when (filterMedia) {
                    1 -> it.type == 1
                    2 -> it.type == 2
                    4 -> it.type == 4
                    9 -> it.type == 1 || it.type == 8
                    13 -> it.type == 1 || it.type == 4 || it.type == 8
                    else -> true
                }
            }
        } catch (e: Exception) {
            emptyList()
        }
        // Media in the restore folder that came out of the private vault, and the rest of that folder
        val temp1 = mediaItems.filter { it.unlockedFromPrivate }
        val temp2 = mediaItems.filter { !it.unlockedFromPrivate }

        // Sums the distinct types per folder, which gives a mask of the types present. For
        // example, a folder holding many rows of type 1 and type 4 keeps one row of each after
        // DISTINCT, so its sum is 5. When the restore folder holds only unlocked media it is left
        // out of the per-folder grouping and shows up only as restored_from_private. Otherwise it
        // is grouped like any other folder. The three aggregate parts have no GROUP BY, so each
        // returns one row even when nothing matches.
        var select = if (temp2.isEmpty()) {
            "SELECT sum(type) AS media_types," +
                    "parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type,parent_path " +
                    "FROM media " +
                    "WHERE is_private =0 AND deleted_ts=0 AND parent_path != '" + be + "' COLLATE NOCASE) " +
                    "GROUP BY parent_path COLLATE NOCASE " +
                    "UNION ALL " +
                    "SELECT sum(type) AS media_types,'favorites' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 AND deleted_ts==0 AND is_favorite!=0" +
                    ")" +
                    "UNION ALL " +
                    "SELECT " +
                    "sum(type) AS media_types," +
                    "'recycle_bin' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 " +
                    "AND deleted_ts!=0" +
                    ")" +
                    "UNION ALL " +
                    "SELECT " +
                    "sum(type) AS media_types," +
                    "'restored_from_private' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 " +
                    "AND deleted_ts=0 " +
                    "AND parent_path = '" + be + "' COLLATE NOCASE " +
                    "AND unlockedFromPrivate = 1" +
                    ")"
        } else {
            "SELECT sum(type) AS media_types," +
                    "parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type,parent_path " +
                    "FROM media " +
                    "WHERE is_private =0 AND deleted_ts=0" + ") " +
                    "GROUP BY parent_path COLLATE NOCASE " +
                    "UNION ALL " +
                    "SELECT sum(type) AS media_types,'favorites' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 AND deleted_ts==0 AND is_favorite!=0" +
                    ")" +
                    "UNION ALL " +
                    "SELECT " +
                    "sum(type) AS media_types," +
                    "'recycle_bin' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 " +
                    "AND deleted_ts!=0" +
                    ")" +
                    "UNION ALL " +
                    "SELECT " +
                    "sum(type) AS media_types," +
                    "'restored_from_private' as parent_path " +
                    "FROM (" +
                    "SELECT DISTINCT type " +
                    "FROM media " +
                    "WHERE is_private =0 " +
                    "AND deleted_ts=0 " +
                    "AND parent_path = '" + be + "' COLLATE NOCASE " +
                    "AND unlockedFromPrivate = 1" +
                    ")"
        }
        // These rows decide the folder set. The per-folder loops below iterate them, and drop_type
        // is read from them by path.
        val last = context.mediaDB.getFolderMediaTypes(RawQuery(select))
        context.mediaDB.updateTimestamp(System.currentTimeMillis())

        // Per-folder count, byte size and unviewed-unlock flag, narrowed by typeFilter. Counting
        // DISTINCT LOWER(full_path) keeps paths that differ only in case from being counted twice.
        // The restore folder is excluded from the grouped part, and favorites and recycle_bin
        // always report the flag as 0.
        select = "SELECT parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt " +
                ",SUM(size) AS size, " +
                "MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock " +
                "FROM media " +
                "WHERE is_private = 0 " +
                "AND deleted_ts=0 AND parent_path != '" + be + "' COLLATE NOCASE " + typeFilter +
                " GROUP by parent_path COLLATE NOCASE " +
                "UNION ALL " +
                "SELECT 'favorites' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt " +
                ",SUM(size) AS size, " +
                "0 AS hasUnviewedUnlock " +
                "FROM media " +
                "WHERE is_private = 0 " +
                "AND is_favorite!=0 " +
                "AND deleted_ts=0 " + typeFilter +
                " UNION ALL " +
                "SELECT 'recycle_bin' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt " +
                ",SUM(size) AS size, " +
                "0 AS hasUnviewedUnlock " +
                "FROM media " +
                "WHERE is_private = 0 " +
                "AND deleted_ts!=0 " + typeFilter

        // Stats for the restored_from_private pseudo folder: only unlocked media still sitting in
        // the restore folder.
        select += " UNION ALL SELECT 'restored_from_private' as parent_path,COUNT(DISTINCT LOWER(full_path)) AS mediaCnt " +
                ",SUM(size) AS size, " +
                "MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock " +
                "FROM media " +
                "WHERE is_private = 0 " +
                "AND deleted_ts=0 AND parent_path = '" + be + "' COLLATE NOCASE AND unlockedFromPrivate = 1 " + typeFilter
        // Kept mutable so the restore folder's own row can be inserted below.
        val info: MutableList<RestoredFolderInfo> = context.mediaDB.getFolderStats(RawQuery(select)).toMutableList()

        if (temp2.isNotEmpty()) {
            // Stats for the restore folder under its own path, counting only media not flagged
            // unlockedFromPrivate. The grouped stats query excludes this folder, so this row is
            // the only one the later lookup by path can find for it.
            select = """
                SELECT
                    '$be' as parent_path,
                    COUNT(DISTINCT LOWER(full_path)) AS mediaCnt,
                    SUM(size) AS size,
                    MAX(CASE WHEN unlockTime > 0 AND isViewedAfterUnlock = 0 THEN 1 ELSE 0 END) AS hasUnviewedUnlock
                FROM media
                WHERE is_private = 0
                    AND deleted_ts = 0
                    AND parent_path = '$be' COLLATE NOCASE
                    AND unlockedFromPrivate = 0
                    $typeFilter
            """.trimIndent()

            val info1 = context.mediaDB.getFolderStats(RawQuery(select))

            // Inserted at the front. The later lookup by folder path matches it case-insensitively
            // against be.
            info.addAll(0, info1)
        }

        // Chooses which sorting the restored_from_private cover query uses.
        val noUnlocked = temp1.isEmpty()
        val privateFolderHelper = PrivateFolder(context)

        // Type filter fragment that every latest-file statement built below shares.
        val temp = PrivateFolder.getTypeFilter(filterMedia)
        val temp4 = ArrayList<String>()
        val temp5 = ArrayList<String>()
        // Builds one single-row statement per real folder, each with a single ? for the path.
        // Pseudo folder rows are skipped here because the static statement appended after the loop
        // covers them.
        last.forEachIndexed { index, folderGroup ->
            if (folderGroup.parentPath in listOf(
                    "favorites",
                    "recycle_bin",
                    "restored_from_private"
                )
            ) {
                return@forEachIndexed
            }

            // Each folder is sorted by its own saved setting, so the latest-file row is the file
            // that sorts first in that folder's view. The id DESC tiebreak keeps the pick stable
            // when sort values are equal.
            val folderSorting = context.config.getFolderSorting(folderGroup.parentPath ?: "")
            val temp3 = privateFolderHelper.getSortColumn(folderSorting)
            val temp16 = PrivateFolder.getSortDirection(folderSorting)
            // For the restore folder, unlocked media are excluded so its cover comes from the
            // media that stay under its own path.
            if (folderGroup.parentPath.equals(be, true)) {
                temp4.add(
                    "SELECT parent_path,full_path,last_modified,date_taken" +
                            " FROM (" +
                            "SELECT parent_path,full_path,last_modified,date_taken,size" +
                            " FROM media" +
                            " WHERE is_private = 0" +
                            " AND deleted_ts=0" +
                            " AND unlockedFromPrivate = 0" +
                            " AND parent_path = ? COLLATE NOCASE " + temp +
                            " ORDER BY ${temp3} $temp16, id DESC LIMIT 1" +
                            ")" +
                            " "
                )
            } else {
                temp4.add(
                    "SELECT parent_path,full_path,last_modified,date_taken" +
                            " FROM (" +
                            "SELECT parent_path,full_path,last_modified,date_taken,size" +
                            " FROM media" +
                            " WHERE is_private = 0" +
                            " AND deleted_ts=0" +
                            " AND parent_path = ? COLLATE NOCASE " + temp +
                            " ORDER BY ${temp3} $temp16, id DESC LIMIT 1" +
                            ")" +
                            " "
                )
            }
            // Path arguments are kept in the same order as the statements, so the Nth ? in a chunk
            // binds to the Nth path of the matching argument chunk.
            temp5.add(folderGroup.parentPath.toString())
        }

        val favoritesSorting = context.config.getFolderSorting("favorites")
        val temp7 = privateFolderHelper.getSortColumn(favoritesSorting)
        val temp15 = PrivateFolder.getSortDirection(favoritesSorting)
        val temp12 = context.config.getFolderSorting("recycle_bin")
        val temp13 = privateFolderHelper.getSortColumn(temp12)
        val temp17 = PrivateFolder.getSortDirection(temp12)
        // restored_from_private uses its own saved sorting only when unlocked media exist.
        // Otherwise the global directory sorting is used.
        val temp14 = if (!noUnlocked) context.config.getFolderSorting("restored_from_private")
        else context.config.directorySorting
        val temp15_ = privateFolderHelper.getSortColumn(temp14)
        val temp18 = PrivateFolder.getSortDirection(temp14)

        val temp6 = "deleted_ts=0 $temp "
        // Static statement for the pseudo folders, with no placeholders, appended last so it falls
        // in the final chunk.
        temp4.add(
            "SELECT 'favorites' as parent_path,full_path,last_modified,date_taken" +
                    " FROM (" +
                    "SELECT parent_path,full_path,last_modified,date_taken,size" +
                    " FROM media" +
                    " WHERE is_private = 0" +
                    " AND is_favorite!=0" +
                    " AND " + temp6 +
                    "ORDER BY ${temp7} ${temp15} LIMIT 1) " +
                    "UNION ALL " +
                    "SELECT 'recycle_bin' as parent_path,full_path,last_modified,date_taken" +
                    " FROM (" +
                    "SELECT parent_path,full_path,last_modified,date_taken,size" +
                    " FROM media " +
                    "WHERE is_private = 0 AND deleted_ts!=0 " + temp + " " +
                    "ORDER BY ${temp13} ${temp17} LIMIT 1)" +
                    " UNION ALL " +
                    "SELECT 'restored_from_private' as parent_path,full_path,last_modified,date_taken" +
                    " FROM (" +
                    "SELECT parent_path,full_path,last_modified,date_taken,size" +
                    " FROM media " +
                    "WHERE is_private = 0 AND deleted_ts=0 AND parent_path = '" + be +
                    "' COLLATE NOCASE AND unlockedFromPrivate = 1 " + temp + " " +
                    "ORDER BY ${temp15_} ${temp18} LIMIT 1)"
        )

        val last_group = ArrayList<FileRow>()
        // Path arguments cut into chunks matching those of temp4. See splitData for how the extra
        // placeholder-free statement is paired.
        val temp10 = splitData(temp5)

        try {
            // Each chunk is run as one UNION ALL query. An exception in any chunk stops the
            // remaining chunks, and last_group keeps only the rows gathered before it.
            ListSplitter.split(splitSize, temp4).forEach { chunk ->
                val temp17 = chunk.joinToString(" UNION ALL ")
                // If the argument chunks run out, the query is bound with no arguments.
                val temp18 = temp10.pollFirst()?.toTypedArray() ?: emptyArray()
                val group = context.mediaDB.getFileRows(RawQuery(temp17, temp18))
                last_group.addAll(group)
            }
        } catch (e: Exception) {
        }

        val source = last.map { it.parentPath }
        DebugLog.d("filterDirectoriesFromDB, homeGroupMedia=$source,${last.size},filterMedia=$filterMedia")

        // Stored album covers and pinned folder paths. The cover list is edited below when a cover
        // file has vanished.
        val temp6_1 = context.config.parseAlbumCovers()
        val last_group2 = context.config.pinnedFolders

        // Latest file of every folder using the folder list sorting, used for the sort values
        val latestFiles: List<FileRow> = try {
            val sortingHelper = PrivateFolder(context)
            val temp8 = context.config.directorySorting
            val temp16 = sortingHelper.getSortColumn(temp8)
            val temp17 = PrivateFolder.getSortDirection(temp8)
            val temp18_temp5 = ArrayList<String>()
            val temp18_temp = PrivateFolder.getTypeFilter(filterMedia)
            val temp18_temp4 = ArrayList<String>()
            val temp18_temp2 = ContentKeys.getRestoreFolderPath()
            // Same statement shape and argument pairing as the cover queries above, but ordered by
            // directory sorting and without the id tiebreak.
            last.forEachIndexed { index, folderGroup ->
                if (folderGroup.parentPath in listOf(
                        "favorites",
                        "recycle_bin",
                        "restored_from_private"
                    )
                ) return@forEachIndexed
                if (folderGroup.parentPath.equals(temp18_temp2, true)) {
                    temp18_temp5.add(
                        ("SELECT parent_path,full_path,last_modified,date_taken" +
                                " FROM (" +
                                "SELECT parent_path,full_path,last_modified,date_taken" +
                                " FROM media" +
                                " WHERE is_private = 0" +
                                " AND deleted_ts=0" +
                                " AND unlockedFromPrivate = 0" +
                                " AND parent_path = ? COLLATE NOCASE " + temp18_temp +
                                " ORDER BY ${temp16} ${temp17}" +
                                " LIMIT 1) ")
                    )
                } else {
                    temp18_temp5.add(
                        ("SELECT parent_path,full_path,last_modified,date_taken" +
                                " FROM (" +
                                "SELECT parent_path,full_path,last_modified,date_taken" +
                                " FROM media" +
                                " WHERE is_private = 0" +
                                " AND deleted_ts=0" +
                                " AND parent_path = ? COLLATE NOCASE " + temp18_temp +
                                " ORDER BY ${temp16} ${temp17}" +
                                " LIMIT 1) ")
                    )
                }
                temp18_temp4.add(folderGroup.parentPath.toString())
            }
            temp18_temp5.add(
                "SELECT 'favorites' as parent_path,full_path,last_modified,date_taken" +
                        " FROM (" +
                        "SELECT parent_path,full_path,last_modified,date_taken" +
                        " FROM media" +
                        " WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0 " + temp18_temp +
                        " ORDER BY ${temp16} ${temp17}" +
                        " LIMIT 1) UNION ALL " +
                        "SELECT 'recycle_bin' as parent_path,full_path,last_modified,date_taken" +
                        " FROM (" +
                        "SELECT parent_path,full_path,last_modified,date_taken" +
                        " FROM media" +
                        " WHERE is_private = 0 AND deleted_ts!=0 " + temp18_temp +
                        " ORDER BY ${temp16} ${temp17}" +
                        " LIMIT 1) UNION ALL " +
                        "SELECT 'restored_from_private' as parent_path,full_path,last_modified,date_taken" +
                        " FROM (" +
                        "SELECT parent_path,full_path,last_modified,date_taken" +
                        " FROM media" +
                        " WHERE is_private = 0 AND deleted_ts=0 AND unlockedFromPrivate = 1" + temp18_temp +
                        " ORDER BY ${temp16} ${temp17}" +
                        " LIMIT 1) "
            )
            val rows = ArrayList<FileRow>()
            // Argument chunks for this pass, aligned with temp18_temp5 in the same way as temp10.
            val argChunks = splitData(temp18_temp4)
            ListSplitter.split(splitSize, temp18_temp5).forEach { chunk ->
                val query = chunk.joinToString(" UNION ALL ")
                val args = argChunks.pollFirst()?.toTypedArray() ?: emptyArray()
                rows.addAll(context.mediaDB.getFileRows(RawQuery(query, args)))
            }
            rows
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            emptyList()
        }

        val directorySorting = context.config.directorySorting
        if (temp2.isNotEmpty()) {
            // Summary of the locked media in the restore folder; it is not added to the list
            val file_attributes = temp2.map { it.type }.distinct().fold(0) { types, type -> types or type }
            val file_size: Long = temp2.sumOf { it.size }
            val file_time: Long = temp2.maxOfOrNull { it.modifiedSignature } ?: 0L
            val file_date: Long = temp2.maxOfOrNull { it.taken } ?: 0L
            val file_base_name: String? = temp2.firstOrNull()?.path
            val file_sort_mode: String = when {
                (directorySorting and 1) != 0 -> "Unlocked"
                (directorySorting and 0x20) != 0 -> be
                (directorySorting and 4) != 0 -> file_size.toString()
                (directorySorting and 2) != 0 -> file_time.toString()
                (directorySorting and 8) != 0 -> file_date.toString()
                (directorySorting and 0x4000) != 0 -> "0"
                else -> file_time.toString()
            }

            val chunkSize = temp2.size

            val location = context.getPathLocation(be)
            val isPinned = last_group2.contains(be)
        }
        val media_list: ArrayList<FolderItem> = ArrayList()

        // Walks the cover rows, one per folder that produced a row. Rows for favorites and
        // recycle_bin become items here too. An empty recycle bin or favorites set returns no row
        // from its LIMIT 1 query, so it is absent.
        for (file_item in last_group) {
            val folderPath = file_item.parentPath
            if (folderPath == null || folderPath == "restored_from_private") continue

            // A saved cover for this folder is used only when its file name passes the check for
            // the current config.filterMedia value. Filters other than 2, 4 and 9 accept any
            // cover.
            val existing_cover = temp6_1.firstOrNull { albumCover ->
                albumCover.path.equals(folderPath, true) && when (context.config.filterMedia) {
                    2 -> albumCover.tmb.isVideoFast()
                    4 -> albumCover.tmb.isGif()
                    9 -> albumCover.tmb.isImageFast() || albumCover.tmb.isRawFast()
                    else -> true
                }
            }
            var cover: String? = file_item.fullPath
            if (existing_cover != null) {
                // A saved cover whose file no longer exists is dropped from the list, the list is
                // written back to config as JSON, and the folder's latest file is used instead.
                cover = if (File(existing_cover.tmb).exists()) {
                    existing_cover.tmb
                } else {
                    // The cover file is gone, forget it
                    temp6_1.remove(existing_cover)
                    context.config.albumCovers = Gson().toJson(temp6_1)
                    cover
                }
            }
            val folder_display_name: String = context.getFolderNameFromPath(folderPath)
            // Looked up case-insensitively. A folder missing from the stats rows gets a count and
            // size of 0 and no unviewed flag.
            val unhide_summary: RestoredFolderInfo? = info.lastOrNull { it.parentPath.equals(folderPath, ignoreCase = true) }
            val folder_size: Int = unhide_summary?.mediaCnt ?: 0
            val file_size_2 = unhide_summary?.size ?: 0L
            val has_unviewed = unhide_summary?.hasUnviewedUnlock ?: false

            // Type mask from the first query, or 0 when the folder is not found there.
            val drop_type = last.firstOrNull { it.parentPath.equals(folderPath, ignoreCase = true) }?.mediaTypes ?: 0

            // The first matching flag in this order wins: 1 uses the display name, 0x20 the path,
            // 4 the size, 2 the last modified time, and 8 the date taken. For example, a sorting
            // of 6 sets both 4 and 2, and the size wins. With none of these set, the last modified
            // time is used unless 0x4000 is set, in which case the value is "0".
            val folder_sort_value: String = when {
                (directorySorting and 1) != 0 -> folder_display_name
                (directorySorting and 0x20) != 0 -> folderPath
                (directorySorting and 4) != 0 -> file_size_2.toString()
                (directorySorting and 2) != 0 -> latestFiles.firstOrNull { it.parentPath.equals(folderPath, ignoreCase = true) }?.lastModified.toString()
                (directorySorting and 8) != 0 -> latestFiles.firstOrNull { it.parentPath.equals(folderPath, ignoreCase = true) }?.dateTaken.toString()
                (directorySorting and 0x4000) == 0 -> latestFiles.firstOrNull { it.parentPath.equals(folderPath, ignoreCase = true) }?.lastModified.toString()
                else -> "0"
            }

            // A folder with no cover path gets an empty string.
            val final_cover_path = cover ?: ""
            val folder_model = FolderItem(folderPath, final_cover_path, folder_display_name, folder_size, file_item.lastModified, file_item.dateTaken, file_size_2, context.getPathLocation(folderPath), drop_type, folder_sort_value, false, has_unviewed)
            // Pinned paths are matched case-insensitively here.
            folder_model.isPinned = last_group2.any { it.equals(folderPath, ignoreCase = true) }

            media_list.add(folder_model)
        }

        // The restored_from_private item is built only when unlocked media exist and both its
        // stats row and its cover row came back.
        if (temp1.isNotEmpty()) {
            val file_unhide_meta = info.firstOrNull { it.parentPath == "restored_from_private" }
            val file_unhide_item = last_group.firstOrNull { it.parentPath == "restored_from_private" }
            if (file_unhide_meta != null && file_unhide_item != null) {
                // ORs the distinct types into a mask, so types 1, 8 and 1 give 9.
                val count_types = temp1.map { it.type }.distinct().fold(0) { types, type -> types or type }
                val auto_type = file_unhide_meta.size
                // Same flag order as the folder sort values, using the display name and pseudo
                // path of restored_from_private.
                val unhide_sort_key = when {
                    (directorySorting and 1) != 0 -> context.getDisplayName("restored_from_private")
                    (directorySorting and 0x20) != 0 -> "restored_from_private"
                    (directorySorting and 4) != 0 -> auto_type.toString()
                    (directorySorting and 2) != 0 -> file_unhide_item.lastModified.toString()
                    (directorySorting and 8) != 0 -> file_unhide_item.dateTaken.toString()
                    (directorySorting and 0x4000) == 0 -> file_unhide_item.lastModified.toString()
                    else -> "0"
                }
                // Location is passed as a fixed 1 for this pseudo folder, and the pinned check
                // below uses an exact match on its name.
                val unhide_folder = FolderItem("restored_from_private", file_unhide_item.fullPath ?: "", context.getDisplayName("restored_from_private"), file_unhide_meta.mediaCnt, file_unhide_item.lastModified, file_unhide_item.dateTaken, auto_type, 1, count_types, unhide_sort_key, false, file_unhide_meta.hasUnviewedUnlock)
                unhide_folder.isPinned = last_group2.contains("restored_from_private")
                media_list.add(unhide_folder)
            }
        }

        // Outside a search, a zero-count recycle bin entry is added when no item reports
        // isRecycleBin, so the bin stays visible even when empty.
        if (searchContent.isEmpty()) {
            val emptyMedia1 = media_list.none { it.isRecycleBin() }
            if (emptyMedia1) {
                val recycleBinName = context.getFolderNameFromPath("recycle_bin")
                val id = context.getPathLocation("recycle_bin")
                val folderItem = FolderItem("recycle_bin", "", recycleBinName, 0, 0L, 0L, 0L, id, 0, "", false, false)
                media_list.add(folderItem)
            }
        }

        // Folders created by the user stay listed until they get media
        context.emptyFoldersDB.getAll().forEach {
            when {
                // Any media row at the saved path removes that entry from the empty-folder store
                // for good. Entries still without media are listed with the values stored for
                // them.
                context.mediaDB.getMediaFromPath(it.path).isEmpty() -> media_list.add(it)
                else -> context.emptyFoldersDB.deleteByPath(it.path)
            }
        }
        when {
            // The search runs after all additions, so placeholder and empty-folder entries are
            // matched by name as well.
            searchContent.isNotEmpty() -> {
                return ArrayList(media_list.filter { it.name.contains(searchContent, ignoreCase = true) })
            }
        }

        return media_list
    }

    /**
     * Splits the folders into chunks of five and hands each chunk to a ScanTask on a pool from
     * ThreadUtils. The call blocks until every task has counted the latch down, then returns the
     * map the tasks filled. The map is a ConcurrentHashMap because all tasks write to it at once.
     */
    fun scanDirectories(context: Context, foldersToScan: ArrayList<String>, filterMedia: Int, temp6: Boolean, temp2: Boolean): ConcurrentHashMap<String, ArrayList<Any>> {
        val directories: ConcurrentHashMap<String, ArrayList<Any>> = ConcurrentHashMap()
        val config = context.config
        val privateFolderHelper = PrivateFolder(context)
        val temp3 = context.getStoredFolders()
        val temp1 = config.parseAlbumCovers()
        val splitData = ListSplitter.split(5, foldersToScan)

        LogUtils.d("foldersToScan size = ${foldersToScan.size}, splitData size = ${splitData.size}")

        // The latch starts at the number of chunks. With no folders it starts at zero and await
        // returns at once.
        val ccs = CountDownLatch(splitData.size)
        for (splitFoldersPath in splitData) {
            ThreadUtils.getPool(-4, 10).execute(
                ScanTask(splitFoldersPath, ccs, privateFolderHelper, temp6, temp3, temp2, filterMedia, context, temp1, directories))
        }
        // If a task never counts down, this call blocks the calling thread indefinitely.
        ccs.await()

        LogUtils.d("final directories size = ${directories.size}")
        return directories
    }

    /**
     * Returns the media types for a media filter
     */
    fun getMediaTypes(filterMedia: Int): List<Int> = when (filterMedia) {
        1 -> listOf(1)
        2 -> listOf(2)
        4 -> listOf(4)
        9 -> listOf(1, 8)
        // Filter 15 and any unlisted value both yield all four types.
        15 -> listOf(1, 2, 4, 8)
        else -> listOf(1, 2, 4, 8)
    }

    val splitSize: Int
        /**
         * Number of statements joined into one query, read from the remote config
         */
        get() {
            App.getInstance()
            return runCatching {
                // A missing or non-numeric remote value falls back to 300. Each read of splitSize
                // asks RemoteConfigUtils again, because the value is not cached here.
                RemoteConfigUtils.getString("sql_split_size", "300").toInt()
            }.getOrDefault(300)
        }

    /**
     * Cuts bound arguments into chunks that line up with query chunks split by the same size. The
     * caller's list gets an extra "" appended, so it has one entry per statement, counting the
     * placeholder-free pseudo-folder statement at the end. Both lists then have equal length and
     * split the same way. The "" is filtered out, so that statement's chunk binds only the real
     * paths before it. With two folders, for instance, there are three statements and three
     * entries, and the final chunk's arguments are the two paths.
     */
    fun splitData(arrayListX_2: ArrayList<String>): LinkedList<List<String>> {
        arrayListX_2.add("")

        val lists = LinkedList<List<String>>()
        val splitData = ListSplitter.split(splitSize, arrayListX_2)
        for (list in splitData) {
            lists.add(list.filter { it != "" })
        }
        return lists
    }

    /**
     * Quickly finds up to 20 folders from MediaStore, taking the first non-empty, non-skipped file
     * seen in each folder. Each result is a FolderItem with a count of 1 and a one-element Medium
     * list. Any failure outside a single row gives an empty map.
     */
    fun getNeedShowFirst(context: Context): HashMap<FolderItem, ArrayList<Medium>> {
        val paths: List<String> = runCatching {
            val folderFirstFile = HashMap<String?, String>()
            val checkedFolders = HashSet<String>()
            val excludedCache = HashMap<String, Boolean>()
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf("_data")
            val selection = FolderScanner.getSelection()
            val selectionArgs = FolderScanner.getSelectionArgs().toTypedArray()
            // The row order is not specified (null sort order), so which file counts as "first"
            // follows the provider's order.
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                val dataIndex = cursor.getColumnIndexOrThrow("_data")
                while (cursor.moveToNext()) {
                    try {
                        val path = cursor.getString(dataIndex)
                        val parentPath = path.getParentPath()
                        // A folder is marked as checked once it yields a file, is skipped or is
                        // excluded, so its later rows are passed over quickly.
                        if (checkedFolders.contains(parentPath)) {
                            continue
                        }
                        if (path.shouldSkipFile()) {
                            checkedFolders.add(parentPath)
                            continue
                        }
                        if (FolderScanner.isExcludedFolder(parentPath, excludedCache)) {
                            checkedFolders.add(parentPath)
                            continue
                        }
                        val file = File(path)
                        val folderKey = file.parent?.let { normalizePath(it) }
                        // Zero-length files do not mark the folder as checked, so a later file in
                        // the same folder can still be picked.
                        if (!folderFirstFile.containsKey(folderKey) && file.length() > 0L) {
                            checkedFolders.add(parentPath)
                            folderFirstFile[folderKey ?: ""] = path
                        }
                        // Only the first 20 folders are needed
                        if (folderFirstFile.size >= 20) {
                            break
                        }
                    } catch (e: Exception) {
                        // A failing row is printed and the scan continues with the next row.
                        e.printStackTrace()
                    }
                }
            }
            // Comes from a HashMap, so the order does not follow the cursor.
            folderFirstFile.values.toList()
        }.getOrDefault(emptyList())

        val map = HashMap<FolderItem, ArrayList<Medium>>()
        LogUtils.d("folderFirstFile = $paths")
        paths.forEach {
            val file = File(it)
            val name = file.name
            // Placeholder Medium that carries only the name and path. The numeric fields are zero.
            val m_map = Medium(null, name, it, "", 0L, 0L, 0L, 0, 0, false, 0L)
            val name_map = it.getParentPath()
            map.put(
                FolderItem(
                    name_map, it, context.getFolderNameFromPath(name_map), 1, 0L, 0L, 0L,
                    context.getPathLocation(name_map), 0, "", false
                ),
                arrayListOf(m_map)
            )
        }

        LogUtils.i("needShowFirst--time-->>444==${map.size}")
        return map
    }

    /**
     * Lists photo folders with a recent_photos_path entry covering all matching media, a favorites
     * entry, and one entry per parent folder, all limited to types 1, 4 and 8. The latest
     * modification time goes into the sort value field as text. In SQLite, a bare full_path next
     * to a single MAX() is taken from the row holding that maximum, so it is the newest file.
     */
    fun getPhotoFolders(context: Context): ArrayList<FolderItem> {
        val select = "SELECT COUNT(*) AS mediaCnt, 'recent_photos_path' AS parent_path, MAX(last_modified) AS last_modified, full_path FROM media" +
                " WHERE is_private = 0 AND deleted_ts=0 " + " and type in (1,4,8) " +
                " UNION ALL " +
                "SELECT COUNT(*) AS mediaCnt, 'favorites' AS parent_path, MAX(last_modified) AS last_modified, full_path FROM media" +
                " WHERE is_private = 0 AND deleted_ts=0 AND is_favorite!=0 " + " and type in (1,4,8) " +
                " UNION ALL " +
                "SELECT COUNT(*) AS mediaCnt, parent_path, MAX(last_modified) AS last_modified, full_path FROM media" +
                " WHERE is_private = 0 AND deleted_ts=0 " + " and type in (1,4,8) " +
                " GROUP BY parent_path COLLATE NOCASE"
        // The two ungrouped parts always return a row, so entries with no media are dropped here.
        val mediaFolderInfoList = context.mediaDB.getFolderSummaries(RawQuery(select)).filter { it.mediaCnt != 0 }
        val arrayList = ArrayList<FolderItem>(mediaFolderInfoList.size)
        mediaFolderInfoList.forEach { mediaGroup ->
            arrayList.add(
                FolderItem(
                    mediaGroup.parentPath ?: "",
                    mediaGroup.fullPath ?: "",
                    context.getFolderNameFromPath(mediaGroup.parentPath ?: ""),
                    mediaGroup.mediaCnt,
                    0L,
                    0L,
                    0L,
                    context.getPathLocation(mediaGroup.parentPath ?: ""),
                    0,
                    mediaGroup.lastModified.toString(),
                    false
                )
            )
        }
        return arrayList
    }

    /**
     * Returns the newest-first media of one folder, limited to types 1, 4 and 8. The names
     * recent_photos_path and favorites select the all-media and favorites queries instead.
     */
    fun getFolderMedia(context: Context, folder: String): List<Medium> {

        val select = "SELECT * FROM media" +
                " WHERE deleted_ts = 0 AND is_private = 0 " +
                " and type in (1,4,8) " +
                " order by last_modified desc"

        val select2 = "SELECT * FROM media" +
                " WHERE deleted_ts = 0 AND is_private = 0" +
                " AND is_favorite!=0 " +
                " and type in (1,4,8) " +
                " order by last_modified desc"

        val select3: String

        when (folder) {
            "recent_photos_path" -> {
                select3 = select
            }
            "favorites" -> {
                select3 = select2
            }
            else -> {
                select3 = "SELECT * FROM media" +
                        " WHERE deleted_ts = 0 AND is_private = 0 " +
                        "AND parent_path = ? COLLATE NOCASE " +
                        " and type in (1,4,8) " +
                        " order by last_modified desc"
            }
        }

        // Only the per-folder query has a placeholder, so only it gets the folder as an argument.
        val paths = if (!folder.equals("recent_photos_path") && !folder.equals("favorites")) {
            context.mediaDB.queryMedia(RawQuery(select3, arrayOf(folder)))
        } else {
            context.mediaDB.queryMedia(RawQuery(select3))
        }
        return toMediaList(paths)
    }

    /**
     * Loads private media for one folder id, ordered by the saved sorting for sortKey. If that
     * sorting has 0x4000 set, the result is shuffled after loading.
     */
    fun getPrivateFolderMedia(context: Context, sortKey: String, folderId: Long): List<Medium> {
        val temp2 = context.config.getFolderSorting(sortKey)
        val order = PrivateFolder(context).getSortColumn(temp2) + " " + PrivateFolder.getSortDirection(temp2)
        val mediumDao = context.mediaDB

        val sql = "SELECT * FROM media WHERE " +
                "is_private != 0 " +
                "AND deleted_ts = 0 " +
                "AND folder_id = $folderId" +
                " ORDER BY $order"
        LogUtils.d("sql=$sql")
        val v = mediumDao.getMediaBySql(sql)
        if ((temp2 and 0x4000) != 0) {
            Collections.shuffle(v)
        }
        return v
    }

    /**
     * Drops folders whose normalized path was already seen, keeping the first spelling, then scans
     * the rest with filter 15.
     */
    fun scanFolders(context: Context, last: ArrayList<String>): ConcurrentHashMap<String, ArrayList<Any>> {
        // One entry per normalized folder path
        val seenFolders = HashSet<String>()
        val temp1 = ArrayList<String>()
        for (folder in last) {
            // HashSet.add returns false for a repeat, so only the first occurrence is kept.
            if (seenFolders.add(normalizePath(folder))) {
                temp1.add(folder)
            }
        }
        return scanDirectories(context, temp1, 15, temp6 = true, temp2 = true)
    }

    /**
     * Returns, for each folder, the non-favorite rows whose last_modified equals the folder's
     * newest time, followed by every favorite row, newest first. Several files sharing the newest
     * time in one folder each yield a row.
     */
    fun getLatestFiles(context: Context): ArrayList<FileRow> {
        val favorites = context.mediaDB.getFileRows(RawQuery("SELECT 'favorites' as parent_path,full_path,last_modified,date_taken FROM media WHERE is_private = 0 AND is_favorite!=0 AND deleted_ts=0   and type in (1,4,8)  ORDER BY last_modified desc"))
        val last_group = context.mediaDB.getFileRows(RawQuery("SELECT m.parent_path, m.full_path, m.last_modified, m.date_taken FROM media m INNER JOIN (SELECT parent_path, MAX(last_modified) AS max_modified FROM media WHERE is_private = 0 AND is_favorite=0 AND deleted_ts=0   and type in (1,4,8)  GROUP BY parent_path COLLATE NOCASE) latest ON m.parent_path = latest.parent_path AND m.last_modified = latest.max_modified WHERE m.is_private = 0 AND m.is_favorite=0 AND m.deleted_ts=0 AND m.type IN (1,4,8)"))
        return ArrayList(last_group + favorites)
    }

    /**
     * Builds the SQL text for the arrange view: non-deleted, non-private, non-favorite media of
     * types from filter 13, newest first. It skips any row whose full path is listed in
     * arrange_delete and prefixes each row with its local day.
     */
    fun buildArrangeQuery(excludedFolders: ArrayList<String>): String {
        val typeFilter = PrivateFolder.getTypeFilter(13)
        val select = if (excludedFolders.isEmpty()) {
            "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media WHERE NOT EXISTS (SELECT 1 FROM arrange_delete WHERE arrange_delete.path = media.full_path) AND deleted_ts = 0 AND is_private = 0 AND is_favorite = 0 " +
                    typeFilter + " order by last_modified desc"
        } else {
            // Excluded folder paths are quoted inline with each single quote doubled, so a'b
            // becomes 'a''b'.
            val notIn = "AND parent_path NOT IN (" + excludedFolders.joinToString { "'" + it.replace("'", "''") + "'" } + ") "
            "SELECT DATE(last_modified / 1000, 'unixepoch','localtime') AS day, * FROM media WHERE NOT EXISTS (SELECT 1 FROM arrange_delete WHERE arrange_delete.path = media.full_path) AND deleted_ts = 0 AND is_private = 0 AND is_favorite = 0 " +
                    notIn + typeFilter + " " + "ORDER BY last_modified DESC"
        }
        return select
    }

    /**
     * Returns the media list for a folder path, or for all media when the path is empty. Recent
     * mode and the empty-path view are grouped into day sections. Folder views are flat and can be
     * shuffled. Exceptions are logged, and an OutOfMemoryError is passed to OomHandler followed by
     * System.gc. In both cases an empty list is returned.
     */
    fun getMedia(context: Context, path: String, filterType: Int, isRecent: Boolean, searchContent: String): ArrayList<FolderList> {
        try {
            val temp3 = PrivateFolder(context)
            val temp15 = ArrayList<String>()
            if (path.isEmpty()) {
                val temp13 = context.config.getFolderSorting("show_all")
                if (isRecent) {
                    val temp5 = PrivateFolder.getTypeFilter(filterType)
                    val calendar = Calendar.getInstance()
                    // Recent mode covers the last twelve months from now, except filter 2, which
                    // has no time limit.
                    calendar.add(Calendar.MONTH, -12)
                    val startTime = calendar.timeInMillis
                    val select: String
                    if (filterType == 2) {
                        select = "SELECT " +
                                "DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 " +
                                temp5 +
                                " order by last_modified desc"
                    } else {
                        select = "SELECT " +
                                "DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 AND last_modified > $startTime " +
                                temp5 +
                                " order by last_modified desc"
                    }
                    // The show_all sorting is passed only so the days can be shuffled. Recent
                    // order is always by last_modified descending.
                    val expandedFolders = groupMediaIntoSections(select, context, temp3, null, temp13)
                    DebugLog.d("mediumRecent, num=${expandedFolders.size},filterType=$filterType")
                    return expandedFolders
                } else {
                    val temp6 = temp3.getSortColumn(temp13)
                    val temp7 = PrivateFolder.getSortDirection(temp13)
                    val temp5 = PrivateFolder.getTypeFilter(filterType)
                    val select = if (searchContent.isEmpty()) {
                        "SELECT " +
                                "DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 " +
                                temp5 +
                                " order by $temp6 $temp7"
                    } else {
                        // The search text is bound as a LIKE pattern wrapped in %, so it matches
                        // anywhere in the file name.
                        temp15.add("%$searchContent%")
                        "SELECT " +
                                "DATE(last_modified / 1000, 'unixepoch','localtime') AS day,* FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 " +
                                temp5 + " " +
                                " AND filename LIKE ?" +
                                " order by $temp6 $temp7"
                    }
                    val media_list = groupMediaIntoSections(select, context, temp3, temp15, temp13)
                    DebugLog.d("mediumExpand, num=${media_list.size},filterType=$filterType")
                    return media_list
                }
            } else {

                val temp8 = context.config.getFolderSorting(path)
                val temp6 = temp3.getSortColumn(temp8)
                val temp7 = PrivateFolder.getSortDirection(temp8)
                val temp5 = PrivateFolder.getTypeFilter(filterType)
                val isRecycle_bin = path == "recycle_bin"
                val isFavorites = path == "favorites"
                val isRestored_from_private = path == "restored_from_private"
                // Compared exactly with the restore folder path, while the queries match it with
                // NOCASE.
                val isPrivate = (ContentKeys.getRestoreFolderPath() == path)
                var select = ""
                when {
                    // Recycle bin items are ordered by deletion time ascending and ignore the
                    // saved sort column.
                    isRecycle_bin -> if (searchContent.isEmpty()) {
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts != 0 AND is_private = 0 " +
                                temp5 +
                                " order by deleted_ts ASC, last_modified DESC"
                    } else {
                        temp15.add("%$searchContent%")
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts != 0 AND is_private = 0 AND filename LIKE ? " +
                                temp5 +
                                " order by deleted_ts ASC, last_modified DESC"
                    }
                    isFavorites -> if (searchContent.isEmpty()) {
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0 " +
                                temp5 +
                                " order by $temp6 $temp7"
                    } else {
                        temp15.add("%$searchContent%")
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0 AND filename LIKE ? " +
                                temp5 +
                                " order by $temp6 $temp7"
                    }
                    isRestored_from_private -> if (searchContent.isEmpty()) {
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 1 " +
                                temp5 +
                                " order by $temp6 $temp7"
                    } else {
                        temp15.add("%$searchContent%")
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 1 AND filename LIKE ? " +
                                temp5 +
                                " order by $temp6 $temp7"
                    }
                    isPrivate -> if (searchContent.isEmpty()) {
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 0 AND parent_path = '" +
                                ContentKeys.getRestoreFolderPath() + "' COLLATE NOCASE " +
                                temp5 +
                                " order by $temp6 $temp7"
                    } else {
                        temp15.add("%$searchContent%")
                        select = "SELECT * FROM media" +
                                " WHERE deleted_ts = 0 AND is_private = 0 AND unlockedFromPrivate = 0 AND parent_path = '" +
                                ContentKeys.getRestoreFolderPath() + "' COLLATE NOCASE" +
                                " AND filename LIKE ? " +
                                temp5 +
                                " order by $temp6 $temp7"
                    }
                    else -> {
                        // The path is added before the search pattern, matching the order of the
                        // two ? placeholders in the query.
                        temp15.add(path)
                        if (searchContent.isEmpty()) {
                            select = "SELECT * FROM media" +
                                    " WHERE deleted_ts = 0 AND is_private = 0 and parent_path = ? COLLATE NOCASE " +
                                    temp5 +
                                    " order by $temp6 $temp7"
                        } else {
                            temp15.add("%$searchContent%")
                            select = "SELECT * FROM media" +
                                    " WHERE deleted_ts = 0 AND is_private = 0 and parent_path = ? COLLATE NOCASE " +
                                    temp5 +
                                    "  AND filename LIKE ?" +
                                    " order by $temp6 $temp7"
                        }
                    }
                }

                val list = toMediaList(context.mediaDB.queryMediaList(RawQuery(select, temp15.toTypedArray())))
                DebugLog.d("mediumList, num=${list.size},filterType=$filterType")
                // Recycle bin paths are mapped back through MediaDataProvider.getOriginalPath
                // before display.
                if (isRecycle_bin) list.forEach {
                    it.path = MediaDataProvider.getOriginalPath(it.path)
                }
                val media_list: ArrayList<FolderList> = ArrayList(list.size)
                // Flag 0x4000 in the folder's sorting returns a shuffled copy instead of the query
                // order.
                if ((temp8 and 0x4000) != 0) {
                    val temp1 = ArrayList(list)
                    temp1.shuffle()
                    media_list.addAll(temp1)
                    return media_list
                }
                media_list.addAll(list)

                return media_list
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, e)
        } catch (e: OutOfMemoryError) {
            OomHandler.handle(e)
            System.gc()
        }
        return ArrayList()
    }

    /**
     * Groups the media rows by day, newest day first, with a section header before each day
     */
    fun groupMediaIntoSections(
        select: String,
        context: Context,
        privateFolder: PrivateFolder,
        args: ArrayList<String>? = null,
        temp1: Int? = null,
    ): ArrayList<FolderList> {
        // Rows are deduplicated by lowercased path, keeping the first occurrence in query order.
        val groupList = context.mediaDB.getMediumRows(RawQuery(select, args?.toTypedArray() ?: emptyArray()))
            .distinctBy { mediumGroup -> mediumGroup.medium?.path?.lowercase(Locale.ROOT) ?: "" }

        val sortedList = ArrayList(groupList)
        val get_static = Collections.reverseOrder<String>()
        // Keys are the SQLite DATE() strings in the form YYYY-MM-DD, which sort lexically in
        // chronological order. The reverse comparator therefore puts the newest day first, and the
        // "" key used for rows without a day comes last.
        val dateMediaList = TreeMap<String, ArrayList<Medium>>(get_static)

        // Unless the default order is kept, rows are stably reordered by the folder order list, so
        // order within one folder is preserved. Folders missing from that list get -1 from indexOf
        // and come first.
        if (!context.config.keepDefaultOrder) {
            val key_item = FolderScanner.getFolderOrder(context)
            sortedList.sortWith(compareBy { mediumGroup -> key_item.indexOf(mediumGroup.medium?.parentPath ?: "") })
        }
        // Rows without a Medium are dropped. Each day collects its media in the current row order.
        sortedList.forEach { mediumGroup ->
            val parent_path = mediumGroup.day ?: ""
            val media = mediumGroup.medium
            if (dateMediaList.containsKey(parent_path)) {
                val dayMedia = dateMediaList[mediumGroup.day ?: ""] as ArrayList<Medium>
                if (media != null) {
                    dayMedia.add(media)
                }
            } else if (media != null) {
                val empty = arrayListOf(media)
                dateMediaList[mediumGroup.day ?: ""] = empty
            }
        }

        val media_list = ArrayList<FolderList>(dateMediaList.size)
        val markDate = PrivateFolder.formatDate(context, System.currentTimeMillis().toString(), true)
        // Yesterday is taken as exactly 24 hours before now.
        val mark_before_date = PrivateFolder.formatDate(context, (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString(), true)

        dateMediaList.forEach { (sectionTitle, mediaList) ->
            if (temp1 != null && (temp1 and 0x4000) != 0) Collections.shuffle(mediaList)
            // The section title is derived from the first item's modified time, or 0 when a day
            // has no items.
            val timestamp_marks = (mediaList.firstOrNull()?.modified ?: 0).toString()
            val formattedDate = PrivateFolder.formatDate(privateFolder.context, timestamp_marks, true)
            // getSectionTitle receives the formatted day together with the formatted today and
            // yesterday markers. The header is added before that day's media.
            val section_title = privateFolder.getSectionTitle(formattedDate, markDate, mark_before_date)
            media_list.add(ThumbnailSection(section_title))
            media_list.addAll(mediaList)
        }

        return media_list
    }
}
