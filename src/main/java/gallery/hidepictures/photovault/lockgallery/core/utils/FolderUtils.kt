/*
 * Gathers the folders a media gallery should scan, and tracks what changed in the device media
 * store between calls. getFoldersToScan is the main path: it pools candidates from fixed public
 * directories, scan-mode path lists, recent media, a MediaStore extension query and the user's
 * known and included folders. It then keeps the first folder per FolderKeys.getDistinctPath key,
 * drops folders that fail the visibility test unless they are whitelisted, and sorts the rest.
 * getChangedFolders relies on queryMediaSnapshot, and both read and write the companion's mutable
 * fields, so the first snapshot only fills the baseline and later calls return removed and added
 * file paths.
 */
package gallery.hidepictures.photovault.lockgallery.core.utils

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import config.RemoteConfig
import helpers.getStringOrDefault
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.zl.utils.FolderUtilsCompanionExternalStorageDirectoryClosure2
import gallery.hidepictures.photovault.lockgallery.zl.utils.FolderUtilsCompanionGetFoldersToScanClosure5
import gallery.hidepictures.photovault.lockgallery.zl.utils.FolderUtilsCompanionGetFoldersToScanFolderListIsShowClosure1x1
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import app.events.NavBarConfig
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import extensions.FolderKeys
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getNoMediaFolders
import gallery.hidepictures.photovault.lockgallery.ss.extensions.shouldFolderBeVisible
import crash.CrashReporter as ErrorReporter
import stats.ConfigStats
import tasks.TaskLauncher
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

class FolderUtils {

    companion object {

        /**
         * Hash codes of the shown and hidden lists from the last getFoldersToScan run; they only
         * decide whether the next run logs its lists again.
         */
        var scannedFoldersHash = 0
        var hiddenFoldersHash = 0
        /**
         * Row count and newest media id of the last adopted snapshot; queryMediaSnapshot skips
         * reading paths when both still match, and getChangedFolders moves them forward after each
         * diff.
         */
        var lastMediaCount = 0
        var lastMediaId = 0L

        private val externalStorageDirectory by lazy(FolderUtilsCompanionExternalStorageDirectoryClosure2)

        /**
         * The whole set is replaced by the latest snapshot, never merged; getChangedFolders diffs
         * the next snapshot against it.
         */
        var knownMediaPaths = HashSet<String>() // hash set is needed to keep the unique media paths

        // adds the folder and all of its subfolders, recursively
        fun collectSubfolders(uniqueFolders: HashSet<String>, parentFolder: String) {
            // The folder is added before listing, so a path that cannot be listed (listFiles gives
            // null for a non-directory or an I/O error) is still recorded and recursion stops
            // there.
            uniqueFolders.add(parentFolder)
            val parentFile = File(parentFolder)
            val files = parentFile.listFiles() ?: return
            for (file in files) {
                // Only directories recurse and every level is added, so /a with child /a/b and
                // grandchild /a/b/c yields all three paths.
                if (file.isDirectory) {
                    collectSubfolders(uniqueFolders, file.absolutePath)
                }
            }
        }

        /**
         * Returns up to 30 media file paths (not their folders), newest first, taken from
         * queryRecentFilePaths and kept only when not a .nomedia path and still present on
         * storage; any failure yields an empty list.
         */
        fun getRecentFolders(context: Context): List<String> {
            // Caps the query, so filtering can leave fewer than 30 entries, never more.
            val wantedFoldersCount = 30
            try {
                val folders = LinkedHashSet<String>()
                val recentPaths = queryRecentFilePaths(wantedFoldersCount, context)
                for (path in recentPaths) {
                    if (!MediaTypes.isNoMediaPath(path) && FileUtils.doesPathExist(context, path, null)) {
                        folders.add(path)
                    }
                }
                // The linked set drops duplicates and keeps the newest media first.
                return folders.toList()
            } catch (_: Throwable) {
            }
            return listOf()
        }

        // find out if there were any changes in the media store data since last time
        fun getChangedFolders(context: Context): Pair<List<String>, List<String>> {
            // Returns (removed, added) media file paths since the last accepted snapshot; both
            // lists are empty when the snapshot is unchanged, is the first baseline, or the query
            // fails.
            try {
                val snapshot = queryMediaSnapshot(context)
                val needUpdate = snapshot.needUpdate
                val pathCount = snapshot.pathCount
                val latestMediaId = snapshot.latestMediaId
                val pathsHashSet = snapshot.images
                // needUpdate is false when the count and id still match, when the cursor is null,
                // on the first baseline and on any error, so no diff is built then.
                if (!needUpdate) {
                    return Pair(listOf(), listOf())
                }
                // proceed if the media count or the newest media id changed
                if (lastMediaCount != pathCount || lastMediaId != latestMediaId) {
                    val removedPaths = ArrayList<String>()
                    val newPaths = ArrayList<String>()
                    // paths that are only in one of both lists
                    val changedPaths = knownMediaPaths.filterNot { pathsHashSet.contains(it) } + pathsHashSet.filterNot { knownMediaPaths.contains(it) }
                    for (path in changedPaths) {
                        if (knownMediaPaths.contains(path)) {
                            removedPaths.add(path)
                        } else {
                            newPaths.add(path)
                        }
                    }
                    // The baseline advances only after the diff is built, so each change is
                    // reported once; a failure before this point leaves the old baseline for the
                    // next call.
                    lastMediaCount = pathCount
                    lastMediaId = latestMediaId
                    knownMediaPaths = pathsHashSet

                    return Pair(removedPaths, newPaths)
                }
            } catch (_: Throwable) {
            }
            return Pair(listOf(), listOf())
        }

        /**
         * Returns the priority folders that exist: Camera and Screenshots under the public
         * directories, the system screenshots directory on API 29+, plus any comma-separated paths
         * from the "priority_list_folders" remote value.
         */
        fun getPriorityFolders(mContext: Context): ArrayList<String> {
            val resultList = ArrayList<String>()
            var foldersList: List<String> = arrayListOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Screenshots"
            )
            // On Android 10 and newer the system screenshots directory is added to the list.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                foldersList = foldersList + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).toString()
            }
            try {
                // With a non-empty remote value the defaults and remote entries go through a
                // HashSet, which drops duplicates but also loses the default order.
                val set: MutableSet<String> = HashSet()
                set.addAll(foldersList)
                val folderList = RemoteConfig.getString("priority_list_folders", "")
                ConfigStats.recordRead()
                if (!android.text.TextUtils.isEmpty(folderList)) {
                    set.addAll(folderList.split(","))
                    foldersList = set.toList()
                }
            } catch (exception: Exception) {
                // On a failure foldersList keeps the defaults, so they are still checked below.
                TaskLauncher.logException(exception)
            }
            // Only existing folders are returned; with no remote value the defaults are
            // checked in their given order.
            for (folder in foldersList) {
                if (FileUtils.doesPathExist(mContext, folder, null)) {
                    resultList.add(folder)
                }
            }
            return resultList
        }

        /**
         * Returns the ordered folders to scan; any Exception in the body is recorded and gives an
         * empty list.
         */
        fun getFoldersToScan(mContext: Context): ArrayList<String> {
            var rwFolders: ArrayList<String>
            try {
                LogUtils.log(mContext, "getFoldersToScan-begin")
                val mConfig = mContext.config
                // rwFolders1 collects every candidate in priority order; its first entries are
                // Camera, Screenshots, DCIM and Pictures when they exist and are not in the
                // excluded paths.
                val rwFolders1 = ArrayList<String>()
                val rwExcludeFolders = mContext.config.getExcludedPath()
                val refreshFolders = arrayListOf(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Screenshots",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                )
                for (fldr in refreshFolders) {
                    if (FileUtils.doesPathExist(mContext, fldr, rwExcludeFolders)) rwFolders1.add(fldr)
                }
                // rwFolders here holds the whitelisted candidates: camera folders passed through
                // NavBarConfig.filterWhiteFolders, the standard subfolders and, in extended or
                // full scan mode, the scan-mode paths.
                rwFolders = ArrayList()
                // If filterWhiteFolders returns something other than an ArrayList the cast throws,
                // and the outer catch turns that into an empty result.
                val cameraFolders = NavBarConfig.filterWhiteFolders(mContext, getCameraFolders()) as ArrayList<String>
                for (fldr in cameraFolders) {
                    if (FileUtils.doesPathExist(mContext, fldr, rwExcludeFolders)) rwFolders.add(fldr)
                }

                rwFolders.addAll(getStandardFolders(mContext))

                if (mContext.config.isExtendedScan() || mContext.config.isFullScan()) {
                    // Full scan takes precedence when both flags are set; the final else is only
                    // reached when neither is, which the enclosing condition excludes.
                    val criticalPaths: ArrayList<String> =
                        if (mContext.config.isFullScan()) TaskLauncher.fullScanPaths
                        else if (mContext.config.isExtendedScan()) TaskLauncher.extendedScanPaths
                        else TaskLauncher.extendedScanPaths
                    // Each configured path is a suffix appended to the external storage root; only
                    // those that exist and are not excluded are kept.
                    val criticalFolders = arrayListOf<String>().also { paths ->
                        criticalPaths.forEach { paths.add(Environment.getExternalStorageDirectory().toString() + it) }
                    }.filter { FileUtils.doesPathExist(mContext, it, rwExcludeFolders) }
                    rwFolders.addAll(criticalFolders)
                }
                // whiteFolders2 is the de-duplicated whitelist; every folder in it skips the
                // visibility test below.
                val whiteFolders2 = ArrayList(rwFolders.distinct())
                rwFolders1.addAll(whiteFolders2)

                val commonPaths: ArrayList<String> = TaskLauncher.commonPaths
                val commonFolders = arrayListOf<String>().also { paths ->
                    commonPaths.forEach { paths.add(Environment.getExternalStorageDirectory().toString() + it) }
                }.filter { FileUtils.doesPathExist(mContext, it, rwExcludeFolders) }
                rwFolders1.addAll(commonFolders)

                // Parents of the 50 newest media files come next, after the whitelist and the
                // common paths.
                val recentFolderList: LinkedHashSet<String> = getRecentMediaFolders(mContext)
                rwFolders1.addAll(recentFolderList)

                // Try to find more image folders by querying for image files and getting their folders
                val mediaFileUri = MediaStore.Files.getContentUri("external")
                val projectionPhotos = arrayOf(MediaStore.Files.FileColumns.DATA)
                // The selection and the pattern list must give the same number of placeholders and
                // arguments; if the query throws, only the error is recorded and the other
                // candidates stay.
                val selectionPhotos = buildMediaSelection()
                val photoExtensionPaths = getImageExtensionPatterns()
                var cursor: Cursor? = null
                try {
                    cursor = mContext.contentResolver.query(
                        mediaFileUri, projectionPhotos, selectionPhotos,
                        photoExtensionPaths.toTypedArray(), null
                    )
                    if (cursor != null) {
                        // collectParentFolders also adds known and included folders, not only the
                        // parents of the matched files.
                        rwFolders1.addAll(collectParentFolders(mContext, cursor))
                    }
                } catch (err: Throwable) {
                    err.printStackTrace()
                    ErrorReporter.getInstance().recordException(err)
                } finally {
                    cursor?.close()
                }

                val mNav = mConfig.showHidden
                val nomedia_folder = mConfig.getExcludedPath()
                val nomedia_file = mConfig.getIncludedFolders()
                // Keys are "<folder>/.nomedia" paths; the map is passed to shouldFolderBeVisible
                // and later read for the log, so it is filled before the visibility loop.
                val noMediaCache = HashMap<String, Boolean>() // cache the .nomedia check results
                val parentPathCache = HashMap<String, String>()
                val uniqueFolders = HashSet<String?>()
                val uniqueList = ArrayList<String>()
                // The first path per key wins, so earlier sources (fixed folders, whitelist) take
                // precedence over recent and queried folders.
                for (path in rwFolders1) {
                    // A path found in parentPathCache takes the stored value as its key without
                    // calling getDistinctPath. Entries are stored under the parent of each
                    // computed path, so only a later path equal to an earlier path's parent hits:
                    // after /a/b/c, the path /a/b gets the parent of getDistinctPath("/a/b/c") as
                    // its key.
                    val parentFolder: String?
                    if (parentPathCache.containsKey(path)) {
                        parentFolder = parentPathCache[path]
                    } else {
                        parentFolder = FolderKeys.getDistinctPath(path)
                        parentPathCache[MediaTypes.getParentPath(path)] = MediaTypes.getParentPath(parentFolder)
                    }
                    if (uniqueFolders.add(parentFolder)) {
                        uniqueList.add(path)
                    }
                }

                // Every folder from getNoMediaFolders is marked as holding a .nomedia file before
                // any visibility check runs.
                for (folder in mContext.getNoMediaFolders()) {
                    noMediaCache[folder + "/.nomedia"] = true
                }

                val tempList = ArrayList<String>()
                val hiddenFolders = ArrayList<String>()
                for (folder in uniqueList) {
                    val isShown: Boolean
                    // Whitelisted folders are always shown, whatever their .nomedia state or the
                    // exclusion settings.
                    if (whiteFolders2.contains(folder)) {
                        isShown = true
                    } else {
                        isShown = folder.shouldFolderBeVisible(
                            mConfig, nomedia_folder, nomedia_file, mNav,
                            noMediaCache, FolderUtilsCompanionGetFoldersToScanFolderListIsShowClosure1x1(noMediaCache)
                        )
                    }
                    // Each folder lands in exactly one of hiddenFolders and tempList.
                    if (!isShown) {
                        hiddenFolders.add(folder)
                    }
                    if (isShown) {
                        tempList.add(folder)
                    }
                }
                // A second pass keeps the first folder per getDistinctPath key computed directly,
                // since the first pass could key a path from the cache.
                val mergedFolders = HashSet<String>()
                val resultFolders = ArrayList<String>()
                for (folder in tempList) {
                    val simplifiedPath = FolderKeys.getDistinctPath(folder)
                    if (mergedFolders.add(simplifiedPath)) {
                        resultFolders.add(folder)
                    }
                }
                rwFolders = ArrayList(resultFolders)
                // In full-scan mode the order from the merge above is kept unchanged. Otherwise a
                // stable sort moves the storage folders (the closure's test) first, as the
                // FolderScanner twin does with its priority folders.
                if (!mContext.config.isFullScan()) {
                    rwFolders.sortWith(compareByDescending(FolderUtilsCompanionGetFoldersToScanClosure5(mContext)))
                }
                try {
                    // Only entries marked true are kept, so the log lists the .nomedia paths that
                    // counted.
                    val noMediaFiltered = LinkedHashMap<String, Boolean>().apply {
                        noMediaCache.forEach { (key, value) -> if (value) put(key, value) }
                    }
                    val hiddenKeys: MutableSet<String> = noMediaFiltered.keys
                    // List hashCode depends on content and order, so a reordering alone triggers a
                    // new log; the hashes are stored after every run either way.
                    if (rwFolders.hashCode() != scannedFoldersHash || hiddenFolders.hashCode() != hiddenFoldersHash) {
                        val scanSize = rwFolders.size
                        val hiddenSize = hiddenFolders.size
                        val whiteSize = whiteFolders2.size
                        val resultSize = hiddenKeys.size
                        LogUtils.log("scanFolders: $rwFolders,size = $scanSize;\n" +
                                "hiddenFolders: $hiddenFolders,size = $hiddenSize;\n" +
                                "whiteFolders: $whiteFolders2,size = $whiteSize;\n" +
                                "noMediaResultFolders: $hiddenKeys,size = $resultSize")
                    }
                    scannedFoldersHash = rwFolders.hashCode()
                    hiddenFoldersHash = hiddenFolders.hashCode()
                } catch (e: Exception) {
                    TaskLauncher.logException(e)
                }
                LogUtils.log(mContext, "getFoldersToScan-end")
            } catch (err: Exception) {
                ErrorReporter.getInstance().recordException(err)
                rwFolders = ArrayList<String>()
            }
            return rwFolders
        }

        // Returns the parent folders of the 50 most recently added media files
        fun getRecentMediaFolders(mContext: Context): LinkedHashSet<String> {
            // Returns distinct parent folders of the 50 newest rows by _id, newest first; rows
            // with a null path are skipped, and a failure returns what was read so far.
            val returnedFolders = LinkedHashSet<String>()
            var cursor: Cursor? = null
            try {
                val mediaPathUri = MediaStore.Files.getContentUri("external")
                val projectionPath = arrayOf(MediaStore.Files.FileColumns.DATA)
                val defaultSortByIdLimit50 = "_id DESC LIMIT 50"
                // From Android R the limit and descending _id sort go in the query-args Bundle;
                // before that they ride in the sort-order string "_id DESC LIMIT 50".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val queryArgs = Bundle()
                    queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, 50)
                    queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("_id"))
                    queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION, android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    cursor = mContext.contentResolver.query(mediaPathUri, projectionPath, queryArgs, null)
                } else {
                    cursor = mContext.contentResolver.query(mediaPathUri, projectionPath, null, null, defaultSortByIdLimit50)
                }
                // A null cursor or an empty result gives an empty set.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val filePath = cursor.getStringOrDefault(MediaStore.Files.FileColumns.DATA)
                        if (filePath != null) {
                            returnedFolders.add(MediaTypes.getParentPath(filePath))
                        }
                    } while (cursor.moveToNext())
                }
            } catch (err: Exception) {
                ErrorReporter.getInstance().recordException(err)
            } finally {
                cursor?.close()
            }
            return returnedFolders
        }

        // Query the paths of the most recent media files, up to the wanted count
        fun queryRecentFilePaths(wantedCount: Int, context: Context): LinkedHashSet<String> {
            // Returns file paths, not parent folders, newest first by _id and de-duplicated, with
            // the same R and pre-R split as getRecentMediaFolders and wantedCount in place of 50;
            // errors are recorded and the partial set is returned.
            val returnedPaths = LinkedHashSet<String>()
            var cursor: Cursor? = null
            try {
                val mediaFileUri = MediaStore.Files.getContentUri("external")
                val projectionPath = arrayOf(MediaStore.Files.FileColumns.DATA)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val queryArgs = Bundle()
                    queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, wantedCount)
                    queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("_id"))
                    queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION, android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    cursor = context.contentResolver.query(mediaFileUri, projectionPath, queryArgs, null)
                } else {
                    val defaultSortByIdWantedCount = "_id DESC LIMIT $wantedCount"
                    cursor = context.contentResolver.query(mediaFileUri, projectionPath, null, null, defaultSortByIdWantedCount)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val filePath = cursor.getStringOrDefault(MediaStore.Files.FileColumns.DATA)
                        if (filePath != null) {
                            returnedPaths.add(filePath)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (err: Exception) {
                ErrorReporter.getInstance().recordException(err)
            } finally {
                cursor?.close()
            }
            return returnedPaths
        }

        /**
         * Returns the direct subfolders of DCIM, Pictures, Movies, Downloads and the storage
         * root's XGallery folder, not those base folders themselves; only bases that exist are
         * listed.
         */
        fun getStandardFolders(mContext: Context): LinkedHashSet<String> {
            val rwFolders = LinkedHashSet<String>()
            try {
                val base = arrayListOf(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(),
                    StoragePaths.getStorageRoot() + "/XGallery"
                )
                val baseList = ArrayList<String>()
                for (fldr in base) {
                    if (FileUtils.doesPathExist(mContext, fldr, null)) baseList.add(fldr)
                }
                for (fldr in baseList) {
                    val subdirs = File(fldr).listFiles()
                    if (subdirs == null) continue
                    for (subdir in subdirs) {
                        // Skips plain files and entries whose File.length() is zero or less; names
                        // starting with "." and any path containing "Pictures/SecurityShare" are
                        // also left out.
                        if (!subdir.isDirectory || subdir.length() <= 0L) continue
                        val folderPath = subdir.absolutePath
                        if (!MediaTypes.getFilename(subdir.absolutePath).startsWith(".")) {
                            if (folderPath.contains("Pictures/SecurityShare")) continue
                            rwFolders.add(folderPath)
                        }
                    }
                }
            } catch (err: Exception) {
                ErrorReporter.getInstance().recordException(err)
            }
            return rwFolders
        }

        /**
         * Builds one SQL LIKE pattern per extension: photo, video, then a fixed ".gif", then raw.
         * If photo were [".jpg"], video [".mp4"] and raw [".dng"], the result would be [%.jpg,
         * %.mp4, %.gif, %.dng].
         */
        fun getImageExtensionPatterns(): ArrayList<String> {
            val extensions = ArrayList<String>()
            TaskLauncher.getPhotoExtensions().forEach { extensions.add("%${it}") }
            TaskLauncher.getVideoExtensions().forEach { extensions.add("%${it}") }
            extensions.add("%.gif")
            TaskLauncher.getRawExtensions().forEach { extensions.add("%${it}") }
            return extensions
        }

        // one "_data LIKE ?" clause per pattern of getImageExtensionPatterns
        fun buildMediaSelection(): String {
            // Appends exactly one clause per pattern, in the same groups as
            // getImageExtensionPatterns, so placeholders and arguments line up; the gif clause
            // means the selection is never empty.
            val selection = StringBuilder()
            TaskLauncher.getPhotoExtensions().forEach { selection.append("_data LIKE ? OR ") }
            TaskLauncher.getVideoExtensions().forEach { selection.append("_data LIKE ? OR ") }
            selection.append("_data LIKE ? OR ") // for gif
            TaskLauncher.getRawExtensions().forEach { selection.append("_data LIKE ? OR ") }
            // trim drops the trailing space and removeSuffix the last OR: for two patterns "_data
            // LIKE ? OR _data LIKE ? OR " becomes "_data LIKE ? OR _data LIKE ? ", and SQL ignores
            // the leftover space.
            return selection.toString().trim().removeSuffix("OR")
        }

        /**
         * Returns the full-scan paths appended to the external storage root that exist, without
         * exclusion checks; on an Exception or OutOfMemoryError it logs and returns an empty list,
         * and after OutOfMemoryError it also requests garbage collection.
         */
        fun getStorageFolders(mContext: Context): ArrayList<String> {
            val rwFolders = ArrayList<String>()
            try {
                val base = TaskLauncher.fullScanPaths
                val refreshListParse =
                    arrayListOf<String>()
                base.forEach {
                    refreshListParse.add(Environment.getExternalStorageDirectory().toString() + it)
                }
                val result = refreshListParse.filter { FileUtils.doesPathExist(mContext, it, null) }
                rwFolders.addAll(result)
            } catch (err: Exception) {
                TaskLauncher.logException(err)
            } catch (err: OutOfMemoryError) {
                TaskLauncher.logException(err)
                System.gc()
            }
            return rwFolders
        }

        fun getCameraFolders(): ArrayList<String> {
            // Returns the camera and screenshot paths without checking that they exist;
            // getFoldersToScan checks existence. The system screenshots directory is added on
            // Android Q and newer.
            val cameraFolders: ArrayList<String> = arrayListOf(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Screenshots"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cameraFolders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).toString())
            }
            return cameraFolders
        }

        // query the db for the latest media content. Return if the folder content is definitely identical to last time
        fun queryMediaSnapshot(context: Context): MsData {
            // Returns needUpdate true only when the count or newest id differs from the stored
            // pair and a baseline already exists; every other path returns false.
            val images = HashSet<String>()
            var pathCount = 0
            var latestMediaId = 0L
            try {
                val mediaFileUri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                // A null cursor returns false at once, with zero count and id.
                val cursor = context.contentResolver.query(mediaFileUri, projection, null, null, null)
                    ?: return MsData(false, pathCount, latestMediaId, images)
                // pathCount counts every row, including .nomedia ones, while images skips .nomedia
                // paths, so the two can differ.
                pathCount = cursor?.count ?: 0
                latestMediaId = ActivityUtils.getLatestMediaId(context)
                // When both values match the stored pair the paths are not read, and images stays
                // empty; that empty set is not the media content.
                if (lastMediaCount == pathCount && lastMediaId == latestMediaId) {
                    cursor?.close()
                    return MsData(false, pathCount, latestMediaId, images)
                }
                cursor?.use {
                    val pathIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    while (it.moveToNext()) {
                        // A row whose read throws is skipped, and the loop goes on.
                        try {
                            val path = it.getString(pathIndex)
                            val isNoMedia = path != null && MediaTypes.isNoMediaPath(path)
                            if (!isNoMedia) {
                                images.add(path)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // the first snapshot only becomes the baseline
                if (knownMediaPaths.isEmpty()) {
                    // While the stored set is empty, including after a snapshot with no usable
                    // paths, each run is adopted as the baseline and reports no change.
                    lastMediaCount = pathCount
                    lastMediaId = latestMediaId
                    knownMediaPaths = images
                    return MsData(false, pathCount, latestMediaId, images)
                }
            } catch (err: Throwable) {
                // Any Throwable returns false and leaves the stored baseline untouched.
                TaskLauncher.logException(err)
                return MsData(false, pathCount, latestMediaId, images)
            }
            // Reached only after a complete read, so needUpdate is true with the full path set.
            return MsData(true, pathCount, latestMediaId, images)
        }

        /**
         * Returns candidate folders: known folders that exist and are not excluded (with
         * "favorites" and "recycle_bin" kept as names), the parent of each cursor row, and each
         * included folder with all its subfolders. The cursor is closed here by use, so the caller
         * cannot read it afterwards.
         */
        fun collectParentFolders(context: Context, cursor: Cursor): LinkedHashSet<String> {
            // Parents equal to this path are not added from the cursor rows.
            val rootPathsSet: ArrayList<String> = arrayListOf("/storage/emulated/legacy")
            val mConfig = context.config
            val includedFolders = mConfig.getIncludedFolders()
            val ignoredFolderPaths = mConfig.getExcludedPath()
            val mRefreshFolders = mConfig.getKnownFolders()
            val foldersList: MutableList<String> = ArrayList()
            for (folder in mRefreshFolders) {
                if (folder == "favorites" || folder == "recycle_bin" || FileUtils.doesPathExist(context, folder, ignoredFolderPaths)) {
                    foldersList.add(folder)
                }
            }
            val uniqueFolders = HashSet(foldersList)

            cursor.use {
                if (cursor.moveToFirst()) {
                    do {
                        val filePath = cursor.getStringOrDefault(MediaStore.Files.FileColumns.DATA)
                        val parentFolder = File(filePath).parent
                        // Included folders are skipped here, but collectSubfolders below adds them
                        // anyway along with their subtrees.
                        if (parentFolder != null && !includedFolders.contains(parentFolder) && !rootPathsSet.contains(parentFolder)) {
                            uniqueFolders.add(parentFolder)
                        }
                    } while (cursor.moveToNext())
                }
            }

            for (includedFolder in includedFolders) {
                collectSubfolders(uniqueFolders, includedFolder)
            }

            // The copy keeps the HashSet's iteration order, not the order in which folders were
            // found.
            return LinkedHashSet(uniqueFolders)
        }

        /**
         * Result of queryMediaSnapshot: needUpdate marks a change worth diffing, pathCount is the
         * raw row count, latestMediaId is the newest id from ActivityUtils, and images holds the
         * non-.nomedia paths, empty when the read was skipped.
         */
        data class MsData(val needUpdate: Boolean, val pathCount: Int, val latestMediaId: Long, val images: HashSet<String>)
    }
}
