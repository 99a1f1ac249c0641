/*
 * Builds lists of Medium records for the gallery and groups them into titled sections. loadMedia
 * reads from one of these sources: a document tree, a plain folder, the favorites list, the
 * recycle bin, or a "private_<id>" vault. It filters entries by extension class, hidden name, size
 * and a type mask, fills in dates taken, and hands newly computed dates to a background task. The
 * date maps come from getDateTakenByPath or getDateTakenByFolder, which merge MediaStore
 * DATE_TAKEN values with imageTimeStampDB rows. groupMedia turns the loaded list into a flat
 * sequence of ThumbnailSection headers, each followed by its media, driven by a per-folder
 * group-by bitmask.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.deferred.ListUtils
import app.dispatch7.AppDatabases
import app.dispatch7.imageTimeStampDB
import extensions.FileCheckUtilKt
import app.util4.MediaGrouping
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import app.helpers.VersionUtils
import app.helpers.ViewActionTask
import java.io.File
import kotlin.random.Random
import logging.Logger
import app.util5.FolderFilter
import storage.getBucketTitle
import storage.isAudioFast
import storage.isDocumentFast
import storage.isImageFast
import storage.isOther
import storage.isVideoFast
import ads.ActionRunnable

class MediaFetcher(val context: Context) {

    /**
     * Pool for the random fallback in getSortColumn; the entries are the same strings the bit
     * checks there return.
     */
    val sortColumns = arrayOf("filename", "full_path", "size", "last_modified", "date_taken")

    companion object {
        // groupMedia calls this with millisecond values rendered as decimal strings, and also with
        // its grouping keys.
        @JvmStatic
        fun formatTimestamp(context: Context, timestamp: String, isTime: Boolean): String {
            return MediaGrouping.formatDateLabel(context, timestamp, isTime)
        }

        @JvmStatic
        fun getTypeFilter(typeFilter: Int): String
        {
            // Returns a fragment starting with " and " so it can be appended to an existing WHERE
            // clause. The codes match the types loadMedia assigns: 1 image, 2 video, 4 audio, 8
            // document. Selector 9 (1|8) gives images and documents, and 13 (1|4|8) adds audio.
            // Any other value, including 0 and 16, yields the four types 1, 2, 4 and 8, so type 16
            // never matches.
            return when (typeFilter) {
                1 -> " and type = 1 "
                2 -> " and type = 2 "
                4 -> " and type = 4 "
                9 -> " and type in (1,8) "
                13 -> " and type in (1,4,8) "
                else -> " and type in (1,2,4,8) "
            }
        }

        @JvmStatic
        fun getSortOrder(sorting: Int): String
        {
            // Only bit 0x400 is read: 0x402 gives "desc" and 0x002 gives "asc". groupMedia uses
            // the same bit for descending sections.
            return if (sorting and 0x400 != 0) {
                "desc"
            } else {
                "asc"
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("Range")
    fun getDateTakenByPath(): HashMap<String, Long> {
        val map = HashMap<String, Long>()

        // Maps full path to DATE_TAKEN for every external MediaStore file, then overlays
        // imageTimeStampDB rows, so a path present in both ends up with the database value.
        try {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_TAKEN)
            val uri = MediaStore.Files.getContentUri("external")
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                val path = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val taken = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)
                while (cursor.moveToNext()) {
                    val tk = cursor.getLong(taken)
                    // Rows whose date taken reads as 0 are left out, so a missing key means "no
                    // known date" to callers.
                    if (tk == 0L) continue
                    val pt = cursor.getString(path) ?: continue
                    map[pt] = tk
                }
            }
        } catch (_: Exception) {
            // If the MediaStore query fails, the rows read so far are returned at once and the
            // database overlay is skipped.
            return map
        } catch (_: OutOfMemoryError) {
            return map
        }

        try {
            // A failure here is swallowed, leaving the MediaStore values in place.
            context.imageTimeStampDB.getAllGroups().forEach { map[it.fullPath] = it.taken }
        } catch (_: Exception) {
        } catch (_: OutOfMemoryError) {
        }

        return map
    }

    @Suppress("DEPRECATION")
    @SuppressLint("Range")
    fun getDateTakenByFolder(folderPath: String): HashMap<String, Long> {
        val map = HashMap<String, Long>()
        // Trimming makes "/a/b/" and "/a/b" build the same LIKE patterns.
        val folder = folderPath.trimEnd('/')

        try {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_TAKEN)
            val uri = MediaStore.Files.getContentUri("external")
            // Example for folder /sdcard/DCIM: "/sdcard/DCIM/x.jpg" matches the first pattern and
            // not the second, so it is kept. "/sdcard/DCIM/sub/y.jpg" matches both and is
            // excluded.
            val selection = "${MediaStore.Files.FileColumns.DATA} LIKE ? AND ${MediaStore.Files.FileColumns.DATA} NOT LIKE ?"
            // Only the files directly inside the folder, not in its subfolders
            val selectionArgs = arrayOf("$folder/%", "$folder/%/%")
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                val path = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val taken = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)
                while (cursor.moveToNext()) {
                    val tk = cursor.getLong(taken)
                    if (tk == 0L) continue
                    val pt = cursor.getString(path) ?: continue
                    map[pt] = tk
                }
            }
        } catch (_: Exception) {
            return map
        } catch (_: OutOfMemoryError) {
            return map
        }

        try {
            // Database rows overwrite MediaStore values for the same path; if this call fails, the
            // map keeps only the MediaStore values.
            context.imageTimeStampDB.getGroupsLike(folder).forEach { map[it.fullPath] = it.taken }
        } catch (_: Exception) {
        } catch (_: OutOfMemoryError) {
        }

        return map
    }

    /**
     * allowedMask uses the type codes as bits (1 image, 2 video, 4 audio, 8 document). vdTime is a
     * path-to-duration cache. isSortingToday only gates the document-size fallback. A path under
     * /system/media/ yields an empty list.
     */
    fun loadMedia(
        curPath: String,
        getProperDateTaken: Boolean,
        favoritePaths: ArrayList<String>,
        getVideoDuration: Boolean,
        vdTime: HashMap<String, Int>,
        isSortingToday: Boolean,
        allowedMask: Int
    ): ArrayList<Medium> {
        val media = ArrayList<Medium>()
        // Document-tree paths are listed only through the tree; without tree access the result is
        // an empty list.
        if (FolderFilter.isDocumentTreePath(context, curPath)) {
            if (FolderFilter.hasDocumentTreeAccess(context)) {
                val funnelMedia = ArrayList<Medium>()

                // List the folder through its document tree
                val documents = FolderFilter.getDocumentFile(context, curPath)?.listFiles()
                if (documents != null) {
                    val config = AppDatabases.getPreferences(context)
                    val documentRootPath = config.getOtgRealPath()
                    val basePathTree = config.getOtgTreeUri()
                    val partition = config.getOtgPartition()
                    documents.forEach { document ->
                        val filename = document.name ?: return@forEach
                        var isImage = false
                        var isVideo = false
                        var isAudio = false
                        var isDocument = false
                        var isOther = false
                        // The first matching test wins, so a name recognised as both image and
                        // video is treated as an image.
                        when {
                            filename.isImageFast() -> isImage = true
                            filename.isVideoFast() -> isVideo = true
                            filename.isAudioFast() -> isAudio = true
                            filename.isDocumentFast() -> isDocument = true
                            filename.isOther() -> isOther = true
                        }

                        val isMedia = isImage || isVideo || isAudio || isDocument || isOther
                        // Unlike the file-system branch, names classed as other are kept here.
                        // Dot-prefixed names are dropped unless temporarilyShowHidden is set.
                        if (!isMedia || (!config.temporarilyShowHidden && filename.startsWith('.'))) {
                            return@forEach
                        }

                        val fileSize = document.length()
                        // A document reporting zero length is dropped along with empty files.
                        if (fileSize <= 0L) return@forEach

                        val dateModified = document.lastModified()
                        // No metadata is read in this branch, so date taken equals the
                        // modification time.
                        val dateTaken = document.lastModified()

                        // Type codes match those used by getTypeFilter and allowedMask.
                        val type = when {
                            isVideo -> 2
                            isAudio -> 4
                            isDocument -> 8
                            isOther -> 16
                            else -> 1
                        }
                        val content = document.uri.toString()
                        // Turns the tree URI into a file path. With tree uri T, partition P and
                        // root /mnt/x, "T/document/P%3ADCIM%2Fa.jpg" becomes
                        // "/mnt/x/DCIM%2Fa.jpg", then decodes to "/mnt/x/DCIM/a.jpg". If the
                        // prefix does not match, the URI string is only percent-decoded.
                        val decodedPath = Uri.decode(
                            content.replaceFirst("$basePathTree/document/$partition%3A", "$documentRootPath/")
                        )

                        // Durations here are always probed from the file; no cache is consulted.
                        val duration = if (getVideoDuration && isVideo) FileCheckUtilKt.getVideoDuration(decodedPath, true) else 0
                        val isFavorite = favoritePaths.contains(decodedPath)
                        // The parent passed is curPath itself, not a folder derived from the
                        // decoded path.
                        val medium = Medium(
                            null,
                            filename,
                            decodedPath,
                            curPath,
                            dateModified,
                            dateTaken,
                            fileSize,
                            type,
                            duration,
                            isFavorite
                        )
                        funnelMedia.add(medium)
                    }
                }
                media.addAll(funnelMedia)
            }
            return media
        }

        // Process file system
        if (!curPath.startsWith("/system/media/", true)) {
            val mediaFetchedFromFilesTable = ArrayList<Medium>()
            // "recycle_bin", "favorites" and "private_<id>" are pseudo-paths naming stored lists
            // rather than folders.
            val isRecycleBin = curPath == "recycle_bin"
            val isPrivateVault = curPath.startsWith("private_")
            val mediaRecycleBin = if (isRecycleBin) AppDatabases.getAllMedia(context) else listOf()
            val mediaPrivateVault = if (isPrivateVault) {
                // The text after "private_" must be a number; otherwise toLong throws, and because
                // this runs before the try block the exception leaves loadMedia.
                val id = curPath.replace("private_", "").toLong()
                AppDatabases.getRecordDao(context).getPrivateFolderMedia(id)
            } else {
                ArrayList<Medium>()
            }
            // When recycle-bin records share a path, the last one wins.
            val mediaRecycleBinMap = mediaRecycleBin.associateBy { it.path }
            val config = AppDatabases.getPreferences(context)
            val pathToDateTakensMap = HashMap<String, Long>()
            val newDateTaken = HashMap<String, Long>()
            val favoriteSet = favoritePaths.toHashSet()

            try {
                val files: List<File> = if (curPath == "favorites") {
                    // A path containing "/." (a hidden file or one inside a hidden folder) is
                    // dropped unless hidden items are being shown.
                    favoritePaths
                        .filter { config.temporarilyShowHidden || !it.contains("/.") }
                        .map { File(it) }
                } else if (curPath == "recycle_bin") {
                    mediaRecycleBin.map { File(it.path) }
                } else if (curPath.startsWith("private_")) {
                    mediaPrivateVault.map { File(it.path) }
                } else {
                    // When listFiles returns null, loadMedia returns the still-empty list
                    // immediately and no background date task is queued.
                    File(curPath).listFiles()?.asList() ?: return media
                }

                val privateVaultMedia = mediaPrivateVault as ArrayList<Medium>
                // Stored records for this folder, consulted later only for cached video durations.
                val mediaFilesMapDbTable = AppDatabases.getRecordDao(context).queryMedia(curPath).associateBy { it.path }

                context.imageTimeStampDB.getGroupsLike(curPath).forEach {
                    pathToDateTakensMap[it.fullPath] = it.taken
                }
                // Tells getLastModifiedOrMetadata whether the timestamp database had any rows for
                // this path.
                val hasLoadedFileTable = pathToDateTakensMap.isNotEmpty()
                val idBaseUpdateDateACTaken: HashMap<String, Long>
                if (getProperDateTaken) {
                    // MediaStore is queried only when proper dates are requested; otherwise an
                    // empty map is passed on.
                    idBaseUpdateDateACTaken = getDateTakenByFolder(curPath)
                } else {
                    idBaseUpdateDateACTaken = HashMap<String, Long>()
                }
                val hasStoragePermission = FolderFilter.hasStoragePermission(context)
                files.forEach { file ->
                    if (file.isDirectory) return@forEach
                    val filePath = file.absolutePath
                    var isAudio = false
                    var isDocument = false
                    var isImage = false
                    var isVideo = false
                    var isOther = false
                    when {
                        filePath.isImageFast() -> isImage = true
                        filePath.isVideoFast() -> isVideo = true
                        filePath.isAudioFast() -> isAudio = true
                        filePath.isDocumentFast() -> isDocument = true
                        filePath.isOther() -> isOther = true
                    }
                    // Files classed as other are always dropped. Unclassified files are dropped
                    // outside the vault. In a vault, an unclassified file such as "notes.xyz"
                    // passes this test and the type mask, and is kept if a vault record has its
                    // path.
                    val isImageVideoOtherAudioDoc = isOther || !isPrivateVault && !isImage && !isVideo && !isAudio && !isDocument
                    // Example: allowedMask 3 keeps images and videos and drops audio and
                    // documents.
                    if (isImageVideoOtherAudioDoc ||
                        (isVideo && allowedMask and 2 == 0) ||
                        (isImage && allowedMask and 1 == 0) ||
                        (isAudio && allowedMask and 4 == 0) ||
                        (isDocument && allowedMask and 8 == 0)) {
                        return@forEach
                    }

                    val filename = file.name
                    // Vault contents are shown even when their names start with a dot.
                    if (!(isPrivateVault || config.temporarilyShowHidden) && filename.startsWith('.')) return@forEach
                    var fileSize = file.length()
                    // Fall back to the document size when the file reports none
                    if (isSortingToday &&
                        (FolderFilter.isSdCardPath(context, filePath) || FolderFilter.isDocumentTreePath(context, filePath)) &&
                        !FolderFilter.isManageStorageGranted(context) &&
                        !VersionUtils.isAndroidR() &&
                        hasStoragePermission &&
                        fileSize <= 0L) {
                        val rDoc = FolderFilter.getDocumentFile(context, filePath)
                        fileSize = rDoc?.length() ?: 0L
                    }
                    // Checked after the fallback, so a file whose document size is still zero is
                    // dropped.
                    if (fileSize <= 0L) return@forEach

                    if (isRecycleBin) {
                        // Recycle-bin entries reuse their stored records; a file without a
                        // matching record is dropped.
                        mediaRecycleBinMap[filePath]?.let { mediaFetchedFromFilesTable.add(it) }
                    } else if (isPrivateVault) {
                        val cachedMedia = privateVaultMedia.find { it.path == filePath }
                        if (cachedMedia != null) {
                            mediaFetchedFromFilesTable.add(cachedMedia)
                            // Removing the matched record means each vault record is used at most
                            // once.
                            privateVaultMedia.remove(cachedMedia)
                        }
                    } else {
                        val dateModified = file.lastModified()
                        // When proper dates are not requested, dateTaken is 0 for every medium
                        // built here.
                        val dateTaken = if (getProperDateTaken) {
                            AppDatabases.getLastModifiedOrMetadata(
                                context,
                                filePath,
                                idBaseUpdateDateACTaken,
                                hasLoadedFileTable,
                                pathToDateTakensMap
                            )
                        } else {
                            0L
                        }
                        // Every newly built medium's date is collected for the background task
                        // queued after the loop.
                        newDateTaken[filePath] = dateTaken

                        val duration = if (getVideoDuration && isVideo) {
                            val cachedMedia = mediaFilesMapDbTable[filePath]
                            // Duration lookup order: a stored positive duration, then the vdTime
                            // cache, then probing the file.
                            if (cachedMedia != null && cachedMedia.videoDuration > 0) {
                                cachedMedia.videoDuration
                            } else {
                                vdTime[filePath] ?: FileCheckUtilKt.getVideoDuration(filePath, false)
                            }
                        } else {
                            0
                        }
                        val type = when {
                            isVideo -> 2
                            isAudio -> 4
                            isDocument -> 8
                            isOther -> 16
                            else -> 1
                        }
                        val isFavorite = favoriteSet.contains(filePath)
                        // The parent is the file's real folder, so favorites from several folders
                        // keep their own parents.
                        val medium = Medium(
                            null,
                            filename,
                            filePath,
                            file.parent,
                            dateModified,
                            dateTaken,
                            fileSize,
                            type,
                            duration,
                            isFavorite
                        )
                        mediaFetchedFromFilesTable.add(medium)
                    }
                }
            } catch (e: Exception) {
                // An exception mid-loop keeps the media built so far, and they are still returned
                // below.
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }

            if (getProperDateTaken && newDateTaken.isNotEmpty()) {
                // Runs only when dates were computed; the task also receives the timestamp map
                // read for curPath.
                ThreadUtils.getExecutor().execute(ActionRunnable(newDateTaken, 4, this, pathToDateTakensMap))
            }
            media.addAll(mediaFetchedFromFilesTable)
        }
        return media
    }

    fun getDateLabel(dateStr: String, todayDateText: String, yesterdayDateText: String): String {
        val context = context

        // Matches exact strings, so the caller must format the dates the same way; groupMedia
        // formats today and yesterday with the same helper it uses for titles.
        return when (dateStr) {
            todayDateText -> context.getString(com.simplemobiletools.commons.R.string.today)
            yesterdayDateText -> context.getString(com.simplemobiletools.commons.R.string.yesterday)
            else -> dateStr
        }
    }

    fun getMediaFromPaths(pathList: List<String>): ArrayList<Medium> {
        val context = context
        val media = ArrayList<Medium>()
        try {
            val favoritePaths = AppDatabases.getFavoritePaths(context)
            val favoriteSet = favoritePaths.toHashSet()
            // The full MediaStore map is loaded once and reused for every path in the list.
            val dataLoaded = getDateTakenByPath()
            val newDates = HashMap<String, Long>()

            pathList.forEach { curPath ->
                val file = File(curPath)
                if (file.isDirectory) return@forEach
                val filename = file.name
                // Dot-prefixed names are always skipped here; temporarilyShowHidden is not
                // consulted, and no item gets type 16.
                if (filename.startsWith('.')) return@forEach

                var isImage = false
                var isVideo = false
                var isAudio = false
                var isDocument = false
                when {
                    curPath.isImageFast() -> isImage = true
                    curPath.isVideoFast() -> isVideo = true
                    curPath.isAudioFast() -> isAudio = true
                    curPath.isDocumentFast() -> isDocument = true
                }
                if (!isImage && !isVideo && !isAudio && !isDocument) return@forEach

                val size = file.length()
                if (size <= 0L) return@forEach

                val modified = file.lastModified()
                // No per-folder timestamp map is passed here, only the MediaStore and database map
                // loaded above.
                val mediumTaken = AppDatabases.getLastModifiedOrMetadata(
                    context,
                    curPath,
                    dataLoaded,
                    false,
                    null
                )
                newDates.put(curPath, mediumTaken)

                // Takes the shared duration cache first and probes the file only when the cache
                // has no positive value.
                var durationInSeconds = if (isVideo) ListUtils.getDurationCache()[curPath] ?: 0 else 0
                if (isVideo && durationInSeconds <= 0) {
                    durationInSeconds = FileCheckUtilKt.getVideoDuration(curPath, false)
                }
                val type = when {
                    isVideo -> 2
                    isAudio -> 4
                    isDocument -> 8
                    else -> 1
                }
                val isFavorite = favoriteSet.contains(curPath)
                val parent = file.parent
                val medium = Medium(null, filename, curPath, parent, modified, mediumTaken, size, type, durationInSeconds, isFavorite)
                media.add(medium)
            }

            // Queued even when newDates is empty. It is not reached if the loop throws.
            ThreadUtils.getExecutor().execute(ViewActionTask(11, this, newDates))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return media
    }

    fun getSortColumn(sorting: Int): String {
        // The first set bit in the order 1, 0x20, 4, 2, 8 wins, so sorting 0x0C (size and date
        // taken) yields "size".
        val columns: String = if (sorting and 1 != 0) {
            "filename"
        } else if (sorting and 0x20 != 0) {
            "full_path"
        } else if (sorting and 4 != 0) {
            "size"
        } else if (sorting and 2 != 0) {
            "last_modified"
        } else if (sorting and 8 != 0) {
            "date_taken"
        } else {
            // When no known bit is set, a column is picked at random on each call and logged.
            val randomIndex = Random.Default.nextInt(sortColumns.size)
            val randomOrderName = sortColumns[randomIndex]
            Logger.log(3, "NewMediaFetcher", "randomOrderName: $randomOrderName")
            randomOrderName
        }
        return columns
    }

    @Suppress("UNCHECKED_CAST")
    fun groupMedia(path: String, media: ArrayList<Medium>): ArrayList<Any> {
        val context = context
        // Calculate new groupBy value
        val updatedGroupBy: String = if (path.isEmpty()) {
            AppDatabases.getPreferences(context)
            AppSettings.resetGroupByShowAll()
            "show_all"
        } else {
            path
        }

        val groupBySetting = AppDatabases.getPreferences(context).getGroupByForFolder(updatedGroupBy)

        // Bit 1 means no grouping: the same list object is returned, cast.
        if ((groupBySetting and 1) != 0) {
            return media as ArrayList<Any>
        }

        // A LinkedHashMap keeps sections in first-seen order until they are sorted below.
        val sorted = LinkedHashMap<String, ArrayList<Medium>>()
        media.forEach { medium ->
            val key = medium.getGroupingKey(groupBySetting)
            var section = sorted[key]
            if (section == null) {
                section = ArrayList<Medium>()
                sorted[key] = section
            }

            section.add(medium)
        }

        // Bits 2, 0x40, 4 and 0x80 mark numeric (timestamp) keys, which are compared as longs,
        // with non-numeric keys counting as 0. Other keys compare as plain, case-sensitive
        // strings. Bit 0x400 reverses either order.
        val descending = (groupBySetting and 0x400) != 0
        val sortable = if (groupBySetting and 2 != 0 ||
            groupBySetting and 0x40 != 0 ||
            groupBySetting and 4 != 0 ||
            groupBySetting and 0x80 != 0
        ) {
            if (descending) {
                sorted.toSortedMap(compareByDescending<String> { it.toLongOrNull() ?: 0L })
            } else {
                sorted.toSortedMap(compareBy<String> { it.toLongOrNull() ?: 0L })
            }
        } else {
            if (descending) {
                sorted.toSortedMap(compareByDescending<String> { it })
            } else {
                sorted.toSortedMap(compareBy<String> { it })
            }
        }

        // An empty media list produces an empty result rather than headers.
        if (sortable.isEmpty()) {
            return ArrayList<Any>()
        }

        val today = formatTimestamp(context, System.currentTimeMillis().toString(), true)
        // Yesterday is now minus 86,400,000 ms (24 hours), formatted the same way as today for
        // comparison in getDateLabel.
        val yesterday = formatTimestamp(context, (System.currentTimeMillis() - 86400000).toString(), true)

        val newItems = ArrayList<Any>()
        // Titles: bits 2 or 4 give a formatted day that becomes "today" or "yesterday" when it
        // matches. Bits 0x40 or 0x80 give formatTimestamp with isTime false. Otherwise 0x10
        // lowercases the key, 0x20 uses the bucket title, and any other key stays as is.
        sortable.forEach { (sectionTitle, sectionMedium) ->
            var newTitle: String = if (groupBySetting and 2 == 0 &&
                groupBySetting and 4 == 0
            ) {
                if (groupBySetting and 0x40 == 0 && groupBySetting and 0x80 == 0) {
                    val title = when {
                        groupBySetting and 0x10 != 0 -> sectionTitle.lowercase()

                        groupBySetting and 0x20 != 0 -> {
                            context.getBucketTitle(sectionTitle)
                        }

                        else -> sectionTitle
                    }
                    title
                } else {
                    formatTimestamp(context, sectionTitle, false)
                }
            } else {
                getDateLabel(formatTimestamp(context, sectionTitle, true), today, yesterday)
            }

            // The header lists its members by path hash code, and each member gets parentKey set
            // to the title's hash code. Members are appended right after their header.
            val sectionMediumId = ArrayList(sectionMedium.map { it.path.hashCode() })
            val section = ThumbnailSection(newTitle, sectionMediumId)
            newItems.add(section)
            val media = ArrayList<Medium>()
            sectionMedium.forEach {
                it.parentKey = newTitle.hashCode()
                media.add(it)
            }
            newItems.addAll(media)
        }
        return newItems
    }
}
