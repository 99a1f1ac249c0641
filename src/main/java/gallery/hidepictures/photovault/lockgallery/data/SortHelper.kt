/*
 * Builds Medium lists from a list of paths, from folder listings, from SD-card document trees, and
 * from the recycle bin and private folders, then arranges them into titled sections. Taken dates
 * come from getDateTakenMap or getDateTakenMapForFolder, which merge MediaStore DATE_TAKEN values
 * with path cache rows. Dates computed here are handed to background runnables together with this
 * helper. Each file is classified by a chain of checks (image, video, doc, apk, text), each run
 * only if the earlier ones failed, into type codes 1, 2, 4, 8 and 16. typeFilter uses the same
 * bits. getSortColumn and getSortOrder read the same sort bits as MediaComparator.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import app.deferred.getDurationSeconds as getDuration
import app.deferred.getIgnoredPaths
import app.deferred.getPreferences as getMediaDB
import app.deferred.getFileDate as getMediaDateTaken
import app.deferred.getMediaStoreDao
import app.deferred.getPathCacheDao
import app.deferred.ListUtils.Companion.getVideoDurations
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.media.helpers2.DateSectionHelper
import app.actions.MultiTaskRunnable
import logging.LogWriter
import np.NPFog
import app.util3.SdkChecks
import storage.getBucketTitle
import storage.getSDKDocument
import storage.hasDirectFileAccess
import storage.isAccessibleSDCard
import storage.isApkFast
import storage.isDocumentFast
import storage.isImageFast
import storage.isPathOnOTG
import storage.isPathOnSD
import storage.isSDCardSet
import storage.isTextFileFast
import storage.isVideoFast
import app.callbacks2.BackgroundRunnable
import java.io.File

class SortHelper(val context: Context) {

    /** The context, under the names the background date writers (MultiTaskRunnable, BackgroundRunnable) read it by. */
    @JvmField val database: Context = context
    val source: Context get() = context

    /**
     * Builds one Medium per usable path. Directories, names starting with ".", zero-length files
     * and unrecognised types are dropped. Text files are never checked here, so they are dropped
     * too. Any Exception or OutOfMemoryError stops the loop, and the items collected so far are
     * returned.
     */
    fun getMediaFromPaths(pathList: List<String>): ArrayList<Medium> {
        val media = ArrayList<Medium>()

        try {

            val ignoredList = context.getIgnoredPaths()
            // A set gives constant-time lookups inside the loop.
            val ignoredSet = HashSet(ignoredList)

            // Loads the whole MediaStore and path cache map once, for all paths.
            val dateTakenMap = getDateTakenMap()

            // Every kept path is recorded with its resolved date, including a date of 0, for the
            // background writer.
            val pathsToUpdateDate = HashMap<String, Long>()

            for (path in pathList) {
                val dir = File(path)
                if (dir.isDirectory) {
                    continue
                }

                val filename = dir.name

                if (filename.startsWith(".")) {
                    continue
                }

                // Each later check runs only when all earlier ones failed, so a path gets at most
                // one kind.
                val isImage = path.isImageFast()
                val videoFormatVerified = if (isImage) {
                    false
                } else path.isVideoFast()
                val isDoc = if (isImage || videoFormatVerified) {
                    false
                } else path.isDocumentFast()
                val isApk = if (isImage || videoFormatVerified || isDoc) {
                    false
                } else {
                    path.isApkFast()
                }

                if (!isDoc && !isApk && !isImage && !videoFormatVerified) {
                    continue
                }

                val length = dir.length()

                // Zero-length or missing files are skipped, because length() reports 0 for them.
                if (length <= 0L) continue

                val lastModified = dir.lastModified()
                val dateTaken = context.getMediaDateTaken(path, dateTakenMap, false, null)

                pathsToUpdateDate[path] = dateTaken

                // Uses the value from getVideoDurations when it is above 0, and otherwise reads
                // the duration from the file.
                val duration = if (videoFormatVerified) {
                    (getVideoDurations()[path] ?: 0)
                        .takeIf { it > 0 } ?: run {
                        path.getDuration(false)
                    }
                } else 0

                // 1 image, 2 video, 4 doc, 8 apk
                val type = when {
                    videoFormatVerified -> 2
                    isDoc -> 4
                    isApk -> 8
                    else -> 1
                }

                // isFavorite is set here from membership in the ignored-paths list.
                val isIgnored = ignoredSet.contains(path)
                val parent = dir.parent

                val medium = Medium(
                    id = null,
                    name = filename,
                    path = path,
                    parentPath = parent,
                    modified = lastModified,
                    taken = dateTaken,
                    size = length,
                    type = type,
                    videoDuration = duration,
                    isFavorite = isIgnored
                )
                media.add(medium)
            }

            // Queued once after the loop, even when the map is empty. It is not queued when the
            // loop threw.
            ThreadUtils.getExecutor().execute(BackgroundRunnable(11, this, pathsToUpdateDate))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return media
    }

    /**
     * Maps file path to date taken. It first reads every external MediaStore row with a non-zero
     * DATE_TAKEN and a non-null path. Path cache rows are then laid over these and win on a shared
     * path: MediaStore /a.jpg → 1000 plus cache /a.jpg → 2000 leaves 2000.
     */
    @SuppressLint("Range")
    fun getDateTakenMap(): HashMap<String, Long> {
        val map = HashMap<String, Long>()

        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
        )

        // The generic Files uri covers all external entries, not just images. Rows without a date
        // are filtered out below.
        val uri = MediaStore.Files.getContentUri("external")

        try {
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                val pathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val dateColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)

                while (cursor.moveToNext()) {
                    // A date of 0 means no taken date, and such rows are left out of the map.
                    val date = cursor.getLong(dateColumnIndex)

                    if (date != 0L) {
                        val path = cursor.getString(pathColumnIndex)
                        if (path != null) {
                            map[path] = date
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An early return here also skips the cache overlay, so only the rows read so far are
            // returned.
            return map
        } catch (e: OutOfMemoryError) {
            return map
        }

        try {
            // Errors while reading the cache are swallowed, and the MediaStore part is kept.
            val cached = context.getPathCacheDao().getAllEntries()
            for (p in cached) {
                map[p.fullPath] = p.dateTaken
            }
        } catch (_: Exception) {
        } catch (_: OutOfMemoryError) {
        }

        return map
    }


    /**
     * Like getDateTakenMap, but limited to files directly inside folderPath, with cache rows from
     * getByFolder overriding MediaStore values.
     */
    @SuppressLint("Range")
    fun getDateTakenMapForFolder(folderPath: String): HashMap<String, Long> {
        val map = HashMap<String, Long>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN)
        val uri = MediaStore.Files.getContentUri("external")
        val escapedPath = folderPath.trimEnd('/')
        // Direct children of the folder only, no deeper subfolders
        val selection = "${MediaStore.Images.Media.DATA} LIKE ? AND ${MediaStore.Images.Media.DATA} NOT LIKE ?"
        // For folderPath "/sdcard/DCIM/" the patterns are "/sdcard/DCIM/%" and "/sdcard/DCIM/%/%".
        // This keeps "/sdcard/DCIM/a.jpg" and drops "/sdcard/DCIM/x/b.jpg".
        val selectionArgs = arrayOf("$escapedPath/%", "$escapedPath/%/%")
        try {
            context.contentResolver.query(
                uri, projection, selection, selectionArgs, null
            )?.use { cursor ->
                val pathIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val dateIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
                while (cursor.moveToNext()) {
                    val date = cursor.getLong(dateIdx)
                    if (date != 0L) {
                        val path = cursor.getString(pathIdx)
                        if (path != null) map[path] = date
                    }
                }
            }
        } catch (_: Exception) {
            return map
        } catch (_: OutOfMemoryError) {
            return map
        }
        try {
            val cached = context.getPathCacheDao().getByFolder(escapedPath)
            for (p in cached) map[p.fullPath] = p.dateTaken
        } catch (_: Exception) {
        } catch (_: OutOfMemoryError) {
        }
        return map
    }

    /**
     * Lists the media of one folder. curPath may be an SD-card path, a path under /system/media/
     * (which yields nothing), "favorites", "recycle_bin", "private_" followed by a numeric id, or
     * an ordinary folder. loadDateTakens switches on date lookup and the background date writer.
     * loadDurations enables video durations, with vdTime as a fallback source. zeroLength allows
     * re-reading a 0 length through the document API. typeFilter bits pick the kinds to keep.
     */
    @SuppressLint("Range")
    fun getFolderMedia(
        curPath: String,
        loadDateTakens: Boolean,
        favoritePaths: ArrayList<String>,
        loadDurations: Boolean,
        vdTime: HashMap<String, Int>,
        zeroLength: Boolean,
        typeFilter: Int
    ): ArrayList<Medium> {
        val mediaFiles = ArrayList<Medium>()

        // SD-card folders are read through the document tree. If no SD card is set, the result is
        // empty.
        if (context.isPathOnSD(curPath)) {
            if (context.isSDCardSet()) {
                val currentMedia = ArrayList<Medium>()

                val documentFile = context.getSDKDocument(curPath)

                documentFile?.listFiles()?.let {
                    val config = context.getMediaDB()
                    val internalStoragePath = context.getMediaDB().sdCardPath
                    val onlyDeviceNameSD = context.getMediaDB().treeUri
                    val actualPathSD = context.getMediaDB().getOtgPartition()
                    val favoritesSetSD = HashSet(favoritePaths)

                    for (docFile in it) {
                        val fullName = docFile.name ?: continue
                        val isImage = fullName.isImageFast()
                        val videoFormatVerified = if (isImage) {
                            false
                        } else fullName.isVideoFast()
                        val isDoc = if (isImage || videoFormatVerified) {
                            false
                        } else fullName.isDocumentFast()
                        val isApk = if (isImage || videoFormatVerified || isDoc) {
                            false
                        } else {
                            fullName.isApkFast()
                        }
                        // Unlike the other branches, text files are accepted here and become type
                        // 16.
                        val isTXT = if (isImage || videoFormatVerified || isDoc || isApk) {
                            false
                        } else {
                            fullName.isTextFileFast()
                        }
                        val title = fullName
                        if (!isImage && !videoFormatVerified && !isDoc && !isApk && !isTXT) {
                            continue
                        }

                        // Names starting with "." are dropped unless temporarilyShowHidden is on.
                        if (!config.temporarilyShowHidden && title.startsWith(".")) {
                            continue
                        }

                        val size = docFile.length()
                        if (size <= 0L) {
                            continue
                        }
                        val dateModified = docFile.lastModified()
                        // SD-card items take both their dates from lastModified. No MediaStore or
                        // cache date is looked up here, and no background date writer is started.
                        val dateTaken = docFile.lastModified()
                        // 1 image, 2 video, 4 doc, 8 apk, 16 text
                        val type = when {
                            videoFormatVerified -> 2
                            isDoc -> 4
                            isApk -> 8
                            isTXT -> 16
                            else -> 1
                        }

                        // Example: with treeUri T, OTG partition P and sdCardPath S, the uri
                        // "T/document/P%3ADCIM%2Fa.jpg" becomes "S/DCIM%2Fa.jpg" and then decodes
                        // to "S/DCIM/a.jpg". A uri without that prefix is only decoded.
                        val path = docFile.uri.toString()
                        // Map the document tree uri back to a file system path
                        val filePath = Uri.decode(path.replace("$onlyDeviceNameSD/document/$actualPathSD%3A", "$internalStoragePath/"))
                        val duration = if (loadDurations && videoFormatVerified) filePath.getDuration(true) else 0
                        val isFavorite = favoritesSetSD.contains(filePath)

                        currentMedia.add(
                            Medium(
                                id = null,
                                name = title,
                                path = filePath,
                                parentPath = curPath,
                                modified = dateTaken,
                                taken = dateModified,
                                size = size,
                                type = type,
                                videoDuration = duration,
                                isFavorite = isFavorite
                            )
                        )

                    }
                }
                mediaFiles.addAll(currentMedia)
            }
        } else {
            if (curPath.startsWith("/system/media/", true)) {
                return mediaFiles
            }

            val currentMedia = ArrayList<Medium>()
            val isFolderRecycleBin = curPath == "recycle_bin"
            // For this kind of path, the text after "private_" is parsed as a Long id to load that
            // folder's media.
            val isOnRoot = curPath.startsWith("private_", ignoreCase = false)

            // Recycle-bin entries are taken from the stored deleted media and matched to files by
            // path.
            val allMedia =
                if (isFolderRecycleBin) context.getMediaStoreDao().getDeletedMedia() else ArrayList<Medium>()
            val mediaMap =
                if (!isFolderRecycleBin) emptyMap<String, Medium>() else allMedia.associateBy { it.path }
            val privateMedia =
                if (isOnRoot) context.getMediaStoreDao()
                    .getPrivateFolderMedia(curPath.replace("private_", "").toLong())
                else ArrayList<Medium>()

            val config = context.getMediaDB()
            val dateTakens =
                HashMap<String, Long>()
            val pathsToUpdateDate = HashMap<String, Long>()
            val knownRealFiles = favoritePaths
            val favoritesSet = HashSet(knownRealFiles)

            try {
                val showHidden = config.temporarilyShowHidden
                // "favorites" drops paths containing "/." unless hidden files are shown. The
                // recycle bin and private folders list the files of their stored rows. Any other
                // folder is listed from disk.
                val files: List<File> = when (curPath) {
                    "favorites" -> favoritePaths.filter {
                        showHidden || !it.contains("/.")
                    }.map {
                        File(it)
                    }

                    "recycle_bin" -> allMedia.map { m -> File(m.path) }
                    else -> if (isOnRoot) {
                        privateMedia.map { f -> File(f.path) }
                    } else {
                        (File(curPath).listFiles() ?: return mediaFiles).asList()
                    }
                }

                // This is the same list as privateMedia, so a removed match is no longer scanned
                // and cannot be matched twice.
                val privateMediaList = privateMedia as ArrayList<Medium>
                // The stored rows for this folder are keyed by path and are used only to reuse
                // known video durations.
                val dbFiles =
                    context.getMediaStoreDao().queryMedia(curPath)
                val dbFileNames = dbFiles.associateBy { it.path }

                for (p in context.getPathCacheDao().getByFolder(curPath)) {
                    dateTakens[p.fullPath] = p.dateTaken
                }

                // MediaStore dates for direct children are loaded only when dates are requested.
                val folderDateMap = if (loadDateTakens) getDateTakenMapForFolder(curPath) else HashMap()

                val hasValidRoot = context.isAccessibleSDCard()

                for (file in files) {
                    if (file.isDirectory) {
                        continue
                    }

                    val path = file.absolutePath
                    val isImage = path.isImageFast()
                    val videoFormatVerified = if (isImage) {
                        false
                    } else path.isVideoFast()
                    val isDoc = if (isImage || videoFormatVerified) {
                        false
                    } else path.isDocumentFast()
                    val isApk = if (isImage || videoFormatVerified || isDoc) {
                        false
                    } else {
                        path.isApkFast()
                    }
                    val isTXT = if (isImage || videoFormatVerified || isDoc || isApk) {
                        false
                    } else {
                        path.isTextFileFast()
                    }

                    // Text files are never listed outside the SD-card branch.
                    if (isTXT) continue

                    // Private folders skip this kind check, so unrecognised files can pass. The
                    // typeFilter checks below still apply to recognised kinds.
                    if (!isOnRoot && !isImage && !videoFormatVerified && !isDoc && !isApk) {
                        continue
                    }

                    // typeFilter bits: 1 image, 2 video, 4 doc, 8 apk
                    if (videoFormatVerified && typeFilter and 2 == 0) {
                        continue
                    }

                    if (isImage && typeFilter and 1 == 0) {
                        continue
                    }

                    if (isDoc && typeFilter and 4 == 0) {
                        continue
                    }

                    if (isApk && typeFilter and 8 == 0) {
                        continue
                    }

                    val fileName =
                        file.name

                    // Private folders keep dot-named files. Elsewhere, such files are dropped
                    // unless hidden files are shown.
                    if (!isOnRoot && !showHidden && fileName.startsWith(".")) {
                        continue
                    }

                    var length = file.length()

                    // The length is re-read through the SD document API only when all of these
                    // hold and the file reported 0: zeroLength is on, the path is on the SD card
                    // or OTG, there is no direct file access, the device is below Android 11, and
                    // the SD card is accessible.
                    if (zeroLength && (context.isPathOnSD(path) || context.isPathOnOTG(path)) && !context.hasDirectFileAccess() && !SdkChecks.isAndroid11OrLater() && hasValidRoot) {
                        if (length <= 0L) {
                            val sf = context.getSDKDocument(path)
                            length = sf?.length() ?: 0L
                        }
                    }

                    if (length <= 0L) continue

                    // Recycle-bin and private files reuse their stored Medium objects instead of
                    // building new ones. This happens only for files that still exist with a
                    // non-zero length.
                    if (isFolderRecycleBin) {
                        val medium = mediaMap[path]
                        if (medium != null) {
                            currentMedia.add(medium)
                        }
                        continue
                    } else if (isOnRoot) {
                        val fileDB = privateMedia.firstOrNull { f -> f.path == path }

                        if (fileDB != null) {
                            currentMedia.add(fileDB)
                            privateMediaList.remove(fileDB)
                        }
                        continue
                    }

                    val lastModified = file.lastModified()
                    // Looks the date up in the folder's MediaStore map together with the folder's
                    // cache rows. When dates are not requested, taken stays 0.
                    val dateTaken =
                        if (loadDateTakens) context.getMediaDateTaken(
                            path,
                            folderDateMap,
                            dateTakens.isNotEmpty(),
                            dateTakens
                        ) else 0L

                    pathsToUpdateDate[path] = dateTaken

                    // Duration priority: a stored value above 0, then a positive vdTime entry,
                    // then a read from the file. For example, stored 0 with vdTime 12 gives 12.
                    val duration = if (loadDurations && videoFormatVerified) {
                        val dbDuration = dbFileNames[path]?.videoDuration ?: 0
                        if (dbDuration > 0) dbDuration else {
                            val det = vdTime[path] ?: 0
                            if (det > 0) det else path.getDuration(false)
                        }
                    } else 0

                    val type = when {
                        videoFormatVerified -> 2
                        isDoc -> 4
                        isApk -> 8
                        isTXT -> 16
                        else -> 1
                    }

                    // isFavorite is true only for paths listed in favoritePaths.
                    val isFavorite = favoritesSet.contains(path)
                    val parent = file.parent

                    val medium = Medium(
                        id = null,
                        name = fileName,
                        path = path,
                        parentPath = parent,
                        modified = lastModified,
                        taken = dateTaken,
                        size = length,
                        type = type,
                        videoDuration = duration,
                        isFavorite = isFavorite
                    )
                    currentMedia.add(medium)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            // Queued only when dates were requested and at least one file was kept. The cache rows
            // loaded above are passed along.
            if (loadDateTakens && pathsToUpdateDate.isNotEmpty()) {
                ThreadUtils.getExecutor().execute(MultiTaskRunnable(pathsToUpdateDate, 2, this, dateTakens))
            }

            mediaFiles.addAll(currentMedia)
        }
        return mediaFiles
    }

    /**
     * Maps sort bits to a column name, with the first set bit winning in the order 1, 0x20, 4, 2,
     * 8. Bit 0x400 is ignored here and left to getSortOrder. For example, 0x402 gives
     * "last_modified". When none of these bits is set, even if 0x400 is, a random column is chosen
     * and logged on each call.
     */
    fun getSortColumn(sorting: Int): String {
        return when {
            sorting and 1 != 0 -> "filename"
            sorting and 0x20 != 0 -> "full_path"
            sorting and 4 != 0 -> "size"
            sorting and 2 != 0 -> "last_modified"
            sorting and 8 != 0 -> "date_taken"
            else -> {
                val randomColumn = sortColumns.random()
                LogWriter.log(Log.DEBUG, "NewMediaFetcher", "randomOrderName: $randomColumn")
                randomColumn
            }
        }
    }

    /**
     * Turns a flat list into sections. With mode bit 1, the list comes back unchanged and without
     * headers. Otherwise items are bucketed by getGroupingKey(groupMode), keeping the order in
     * which keys were first seen. Buckets are then sorted by key, ascending or descending (0x400).
     * Each bucket is emitted as a ThumbnailSection header followed by its items.
     */
    fun groupMedia(path: String, media: ArrayList<Medium>): ArrayList<out Any> {
        val groupKey =
            path.ifEmpty {
                // An empty path stands for the show-all view, which gets its own group-mode key.
                context.getMediaDB().setGroupFolderShowAll()
                "show_all"
            }

        val groupMode = context.getMediaDB().getGroupFolderMode(groupKey)
        if (groupMode and 1 != 0) {
            return media
        }
        val mediaGrouped = ArrayList<Any>()
        val groupedHashMap = LinkedHashMap<String, ArrayList<Medium>>()

        for (medium in media) {
            val groupKeyMedia = medium.getGroupingKey(groupMode)
            groupedHashMap.getOrPut(groupKeyMedia) { ArrayList() }.add(medium)
        }

        val descending = groupMode and 0x400 != 0
        val groupByDay = groupMode and 2 != 0 || groupMode and 4 != 0
        val groupByMonth = groupMode and 0x40 != 0 || groupMode and 0x80 != 0
        // Day modes (2, 4) and month modes (0x40, 0x80) sort keys as numbers, and a key that does
        // not parse counts as 0. For keys "999" and "1700000000000", string order puts
        // "1700000000000" first, while numeric order puts "999" first.
        val sortedHashMap = if (!groupByDay && !groupByMonth) {
            groupedHashMap.toSortedMap(if (descending) compareByDescending<String> { it } else compareBy<String> { it })
        } else {
            // Date group keys are timestamps
            groupedHashMap.toSortedMap(
                if (descending) compareByDescending<String> { it.toLongOrNull() ?: 0L }
                else compareBy<String> { it.toLongOrNull() ?: 0L }
            )
        }

        if (sortedHashMap.isEmpty()) {
            return mediaGrouped
        }

        // Today's and yesterday's section titles are computed once, with yesterday set to now
        // minus 86,400,000 ms.
        val date = formatTimestamp(context, System.currentTimeMillis().toString(), true)
        val time = System.currentTimeMillis() - (1000 * 60 * 60 * 24)
        val yesterday = formatTimestamp(context, time.toString(), true)

        for ((key, mediaArray) in sortedHashMap) {
            // Day groups get a formatted date, which getFolderName may swap for a resource label.
            // Month groups get a date formatted without the today option. Otherwise mode 0x10
            // lowercases the key, 0x20 shows the bucket title, and any other mode shows the key as
            // it is.
            val groupTitle = if (!groupByDay) {
                if (!groupByMonth) {
                    if (groupMode and 0x10 != 0) {
                        key.lowercase()
                    } else if (groupMode and 0x20 != 0) {
                        context.getBucketTitle(key)
                    } else {
                        key
                    }
                } else {
                    formatTimestamp(context, key, false)
                }
            } else {
                val sectionTitle = formatTimestamp(context, key, true)
                getFolderName(sectionTitle, date, yesterday)
            }

            // A header's child keys are the hashCodes of its items' paths.
            val thumbnailItemsIds = ArrayList(mediaArray.map { it.path.hashCode() })

            mediaGrouped.add(
                ThumbnailSection(
                    title = groupTitle,
                    childKeys = thumbnailItemsIds
                )
            )
            // Mutates the items in place, linking each one to its header through the title's
            // hashCode.
            val items = mediaArray.map { medium ->
                medium.parentKey = groupTitle.hashCode()
                medium
            }
            mediaGrouped.addAll(items)
        }

        return mediaGrouped
    }

    /**
     * Returns a string resource in place of the title when sectionTitle equals today's or
     * yesterday's formatted date. Any other title is returned unchanged.
     */
    fun getFolderName(sectionTitle: String, date: String, yesterday: String): String {
        return when (sectionTitle) {
            date -> context.getString(NPFog.d(2126241180))
            yesterday -> context.getString(NPFog.d(2126241469))
            else -> sectionTitle
        }
    }

    /**
     * These are the same five columns that getSortColumn returns from its bits, and it picks among
     * them when no bit matches.
     */
    private val sortColumns =
        arrayOf("filename", "full_path", "size", "last_modified", "date_taken")

    companion object {

        @JvmStatic
        fun formatTimestamp(context: Context, timestamp: String, showToday: Boolean): String {
            return DateSectionHelper.formatTimestamp(context, timestamp, showToday)
        }

        @JvmStatic
        fun getTypeFilter(typeFilter: Int): String {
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
        fun getSortOrder(sorting: Int): String {
            return if (sorting and 0x400 != 0) {
                "desc"
            } else {
                "asc"
            }
        }
    }

    class StringAscComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(a, b)
        }
    }

    class StringDescComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(b, a)
        }
    }

    /**
     * Compares strings as Long values, and text that does not parse counts as 0, so "abc" and "0"
     * compare equal.
     */
    class NumericAscComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(
                a.toLongOrNull() ?: 0L,
                b.toLongOrNull() ?: 0L
            )
        }
    }

    /**
     * The same as NumericAscComparator but reversed, with unparseable text still counted as 0.
     */
    class NumericDescComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return compareValues(
                b.toLongOrNull() ?: 0L,
                a.toLongOrNull() ?: 0L
            )
        }
    }
}
