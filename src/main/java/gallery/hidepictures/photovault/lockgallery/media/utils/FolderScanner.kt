/*
 * Finds folders on shared external storage that hold media and decides which of them to scan and
 * show. getFoldersToScan collects candidates from fixed public directories, configured lists,
 * subfolders of public directories, the parents of the 50 newest files, and the parents of every
 * file that matches the extension patterns. It then removes duplicate keys, applies the visibility
 * rules and sorts priority folders first. loadMediaSnapshot and computeFolderDiff share the
 * object's cached path set and its last count and latest id, and use them to report which media
 * paths were added or removed since the previous snapshot. The first snapshot only seeds that
 * state.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import crash.CrashReporter
import app.dispatch7.AppDatabases
import extensions.FolderKeys
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import app.settings.ErrorReporter
import app.events.NavBarConfig
import logging.DebugLog
import app.util5.FolderFilter
import paths.PathUtils
import config.ConfigStore
import java.io.File

/**
 * 文件夹扫描器：负责扫描和识别媒体文件夹
 */
object FolderScanner {

    // 扫描结果缓存
    private var cachedPaths: HashSet<String> = HashSet()
    /**
     * Largest MediaStore _ID seen in the last accepted snapshot. It is paired with lastCount to
     * decide whether anything changed.
     */
    private var lastLatestId: Long = 0
    /**
     * Row count of the last accepted image and video query. Ignored paths are counted too, so this
     * can exceed the size of cachedPaths.
     */
    private var lastCount: Int = 0
    /**
     * Hash of the previous hidden-folder list. It only suppresses repeated log writes in
     * getFoldersToScan.
     */
    private var lastHiddenHash: Int = 0
    /**
     * Hash of the previous visible-folder list. It is used, with lastHiddenHash, only to decide
     * whether to log again.
     */
    private var lastListHash: Int = 0

    /**
     * Computed on first access and then kept for the life of the process.
     */
    val rootPath: String by lazy { Environment.getExternalStorageDirectory().absolutePath }

    /**
     * 扫描辅助内部对象
     */
    object FolderScanHelper {

        /**
         * 判断文件夹是否为隐藏文件夹（基于 .nomedia）
         */
        private fun isHiddenFolder(path: String, cache: HashMap<String, Boolean>): Boolean {
            // The cache is per scan and maps a folder to whether it or any ancestor up to the
            // storage root contains .nomedia.
            cache[path]?.let { return it }
            val base = Environment.getExternalStorageDirectory().absolutePath
            val visited = ArrayList<String>(4)
            var current = path
            // Walks upward one segment at a time, only while the path stays under the storage
            // root. For example, with root /storage/emulated/0 and path /storage/emulated/0/A/B,
            // it checks B, then A, then the root. A path outside the root returns false and caches
            // nothing.
            while (current.length >= base.length && current.startsWith(base)) {
                // An ancestor already resolved decides the answer for every folder visited on the
                // way up, so later lookups under the same tree stop early.
                cache[current]?.let { cached ->
                    visited.forEach { cache[it] = cached }
                    return cached
                }
                // A .nomedia file hides this folder and all descendants. In the example, a marker
                // in A caches both B and A as true.
                if (File(current, ".nomedia").exists()) {
                    cache[current] = true
                    visited.forEach { cache[it] = true }
                    return true
                }
                visited.add(current)
                // Stops at the root itself so the walk never climbs above shared storage.
                if (current == base) break
                val idx = current.lastIndexOf('/')
                // Guards against a path with no further separator, which would otherwise loop or
                // cut to an empty string.
                if (idx <= 0) break
                current = current.substring(0, idx)
            }
            // No marker anywhere up to the root, so every visited folder is cached as visible.
            visited.forEach { cache[it] = false }
            return false
        }

        /**
         * 数据类：媒体文件快照
         */
        data class MsData(
            val needUpdate: Boolean,
            val pathCount: Int,
            val latestMediaId: Long,
            val images: HashSet<String>
        )

        /**
         * 获取最近添加的媒体文件路径
         */
        fun getRecentFolders(context: MainActivity): List<String> {
            /**
             * Fetches the 30 newest file paths, not folders. It drops ignored or missing ones, and
             * the HashSet removes duplicates but loses the newest-first order. Any failure yields
             * an empty list.
             */
            return runCatching {
                val recentPaths = queryRecentFilePaths(30, context)
                recentPaths
                    .filterTo(HashSet()) { !PathUtils.isIgnoredPath(it) && FolderFilter.pathExists(context, it, null) }
                    .toList()
            }.getOrDefault(emptyList())
        }

        /**
         * 计算媒体文件差异
         */
        fun computeFolderDiff(context: Context): Pair<List<String>, List<String>> {
            // Relies on loadMediaSnapshot for the change test. The snapshot reports needUpdate
            // only when a cache already exists and the count or latest id moved, and it leaves
            // those fields for this method to update.
            return try {
                val msData = loadMediaSnapshot(context)
                if (!msData.needUpdate) {
                    return Pair(emptyList(), emptyList())
                }
                val (_, count, latestId, images) = msData
                // Repeats the snapshot's own change test against the shared fields before the diff
                // is computed.
                if (lastCount == count && lastLatestId == latestId) {
                    return Pair(emptyList(), emptyList())
                }

                // Set difference in both directions. With cachedPaths {a, b} and images {b, c},
                // needRemove is [a] and needAdd is [c].
                val needRemove = cachedPaths.filterNot { images.contains(it) }
                val needAdd = images.filterNot { cachedPaths.contains(it) }

                // Commits the new snapshot only after the diff, so the next call compares against
                // these values.
                lastCount = count
                lastLatestId = latestId
                cachedPaths = images

                LogUtils.printLog("getFileList====needRemoveData=${needRemove.size}, needAddData=${needAdd.size}")
                Pair(needRemove, needAdd)
            } catch (ignored: Throwable) {
                // Any failure reports no changes and leaves the cached state as it was.
                Pair(emptyList(), emptyList())
            }
        }

        /**
         * 获取优先级文件夹列表（相机、截图等）
         */
        fun getPriorityFolders(context: Context): ArrayList<String> {
            // The Camera and Screenshots folders are the baseline, and Q and later add the
            // platform screenshots directory.
            var default: List<String> = arrayListOf(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Screenshots"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                default = default + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).toString()
            }

            try {
                val finalFolders = hashSetOf<String>()
                finalFolders += default

                // Reads a comma-separated list of extra folder paths from config. An empty value
                // keeps only the defaults.
                val fbPriorityList = ConfigStore.getString("priority_list_folders", "")

                DebugLog.e("fbPriorityList:${fbPriorityList}")
                if (!TextUtils.isEmpty(fbPriorityList)) {
                    // Merges the configured entries into a set, so duplicates with the defaults
                    // collapse. The result has set order, not list order. For example, "x,y"
                    // yields the two or three defaults plus x and y.
                    finalFolders += fbPriorityList.split(",")
                    default = finalFolders.toList()
                }
            } catch (e: Exception) {
                ErrorReporter.logError(e)
            }
            // Only folders that FolderFilter reports as existing are returned, with no blacklist
            // applied.
            return default.filter {
                FolderFilter.pathExists(context, it, null)
            } as ArrayList<String>
        }

        /**
         * 获取要扫描的文件夹列表
         */
        fun getFoldersToScan(context: Context): ArrayList<String> {
            // Candidates are appended in a fixed order: default folders, priority and pro folders,
            // preset folders, recent parents, and all media parents. Because deduplication later
            // keeps the first path per key, earlier sources win.
            return try {
                LogUtils.writeLog(App.getAppContext(), "getFoldersToScan-begin")
                val appDatabase = AppDatabases.getPreferences(context)

                // 相机 + 截图 + 根目录
                val folders = ArrayList<String>()
                // Paths from getOtgRealPath are passed to every existence check below as the
                // blacklist argument.
                val blacklist = AppDatabases.getPreferences(context).getOtgRealPath()

                // 默认文件夹
                val defaultFolders = listOf(
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Screenshots",
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}",
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}",
                )

                // 相机文件夹
                val camera = defaultFolders
                    .filter { FolderFilter.pathExists(context, it, blacklist) }

                folders += camera


                // 优先级文件夹
                val priorityFolders =
                    (NavBarConfig.filterWhiteFolders(context, getDefaultPriorityFolders()) as ArrayList<String>)
                        .filter { FolderFilter.pathExists(context, it, blacklist) }

                val priority = priorityFolders.toMutableList()
                priority += getPublicSubfolders(context) // 添加公共子文件夹

                // Pro folder lists are added only when pro scan or full scan is on. Full scan
                // takes precedence and uses fullProFolders. Each entry is a suffix appended to the
                // external storage root.
                if (AppDatabases.getPreferences(context).isProScanEnabled() || AppDatabases.getPreferences(context).isFullScanEnabled()) {
                    val proFolderList = arrayListOf<String>()

                    val proFolders = when {
                        AppDatabases.getPreferences(context).isFullScanEnabled() -> ErrorReporter.fullProFolders
                        AppDatabases.getPreferences(context).isProScanEnabled() -> ErrorReporter.proFolders
                        else -> ErrorReporter.proFolders
                    }
                    proFolderList += proFolders.map { folders ->
                        Environment.getExternalStorageDirectory().toString() + folders
                    }

                    val proFilter = proFolderList
                        .filter {
                            FolderFilter.pathExists(context, it, blacklist)
                        }

                    priority += proFilter
                }

                // Everything gathered so far as priority is kept here. Membership in this list
                // later makes a folder visible without the usual rules.
                val proSelectedBox = ArrayList<String>(priority.distinct())

                folders += proSelectedBox

                val stringList = ErrorReporter.presetFolders

                // 预置文件夹
                val whiteListFolders = stringList
                    .map { Environment.getExternalStorageDirectory().toString() + it }
                    .filter { FolderFilter.pathExists(context, it, blacklist) }

                folders += whiteListFolders

                // 最近文件夹和所有文件父文件夹
                val recentFolders = getLatestFileFolders(context)
                folders += recentFolders
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                val uri = MediaStore.Files.getContentUri("external")
                // The clause and argument list are built in matching order, one LIKE placeholder
                // per argument, and they must stay the same length.
                val selection = buildSelectionClause()
                val selectionArgs = buildLikeArgs()
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(
                        uri,
                        projection,
                        selection,
                        selectionArgs.toTypedArray(),
                        null
                    )
                    if (cursor != null) {
                        // getParentFolders closes the cursor itself, and the finally block closes
                        // it again.
                        val allFolders = getParentFolders(context, cursor)
                        folders += allFolders
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    CrashReporter.getInstance().recordException(e)
                } finally {
                    cursor?.close()
                }

                // Maps a parent path to the parent of its distinct key. A later path equal to that
                // parent then reuses the key without calling getDistinctPath.
                val processedCache = HashMap<String, String>()
                val parentKeys = HashSet<String>()
                val filteredResult = ArrayList<String>()

                for (path in folders) {
                    val key = processedCache[path] ?: run {
                        val parentKey = FolderKeys.getDistinctPath(path)
                        processedCache[PathUtils.getParentPath(path)] = PathUtils.getParentPath(parentKey)
                        parentKey
                    }
                    // add returns false for a key already seen, so only the first path per key is
                    // kept and source order decides which one survives.
                    if (parentKeys.add(key)) {
                        filteredResult.add(path)
                    }
                }
                val pHiddenCache = appDatabase.showHiddenMedia
                val nomediaListCache = appDatabase.getExcludedFolders()
                val filteredBlacklistCache = appDatabase.getIncludedFolders()
                val hiddenFolders = ArrayList<String>()
                val visibleFolders = ArrayList<String>()
                val nomediaParentCache = HashMap<String, Boolean>()
                // Seeds the .nomedia cache from stored no-media folders under keys ending in
                // /.nomedia, all marked true.
                AppDatabases.getNoMediaFolders(context).forEach { parent ->
                    nomediaParentCache["$parent/.nomedia"] = true
                }
                val nomediaChecker = { path: String -> isHiddenFolder(path, nomediaParentCache) }

                for (folder in filteredResult) {
                    // Folders from the priority and pro sources skip the visibility rules and are
                    // always kept.
                    val isVisible = if (proSelectedBox.contains(folder)) {
                        true
                    } else {
                        // Other folders are judged by FolderKeys against the excluded and included
                        // lists, the show-hidden setting and the .nomedia checker. The checker
                        // shares nomediaParentCache, so repeated ancestors are resolved once.
                        FolderKeys.shouldFolderBeVisible(
                            folder,
                            appDatabase,
                            nomediaListCache,
                            filteredBlacklistCache,
                            pHiddenCache,
                            nomediaParentCache,
                            nomediaChecker
                        )
                    }

                    if (!isVisible) {
                        hiddenFolders.add(folder)
                    }
                    if (isVisible) {
                        visibleFolders.add(folder)
                    }
                }

                val visibleKeys = HashSet<String>()
                // A second key pass keeps the first visible path for each distinct key, because
                // paths deduplicated earlier through processedCache may still share a key.
                val distinctVisibleFolders = visibleFolders.filter { path ->
                    val key = FolderKeys.getDistinctPath(path)
                    visibleKeys.add(key)
                }

                val filteredNotHidden = distinctVisibleFolders.toMutableList() as ArrayList<String>
                // Unless full scan is on, a stable sort moves folders in getPriorityFolders to the
                // front and keeps the relative order inside each group. Comparing second's
                // membership with first's gives -1 when only first is a priority folder.
                if (!AppDatabases.getPreferences(context).isFullScanEnabled()) {
                    // 按优先级排序
                    filteredNotHidden.sortWith { first, second ->
                        val priorityList = getPriorityFolders(context)
                        priorityList.contains(second).compareTo(priorityList.contains(first))
                    }
                }

                try {
                    val noMediaResultFolders =
                        LinkedHashMap<String, Boolean>().apply {
                            // Collects every cache entry marked true: the seeded /.nomedia keys
                            // plus the folders found hidden during this scan. It is used only in
                            // the log text.
                            for ((k, v) in nomediaParentCache) {
                                if (v) put(k, v)
                            }
                        }.keys
                    // Logs the full result only when either list differs from the previous run,
                    // judged by list hash.
                    if (filteredNotHidden.hashCode() != lastListHash
                        || hiddenFolders.hashCode() != lastHiddenHash
                    ) {

                        LogUtils.writeLog(
                            App.getAppContext(),
                            "scanFolders: $filteredNotHidden,size = ${filteredNotHidden.size};\n" +
                                    "hiddenFolders: $hiddenFolders,size = ${hiddenFolders.size};\n" +
                                    "whiteFolders: $proSelectedBox,size = ${proSelectedBox.size};\n" +
                                    "noMediaResultFolders: $noMediaResultFolders,size = ${noMediaResultFolders.size}"
                        )
                    }
                    // The hashes are updated on every run, whether or not a log was written.
                    lastListHash = filteredNotHidden.hashCode()
                    lastHiddenHash = hiddenFolders.hashCode()
                } catch (e: Exception) {
                    ErrorReporter.logError(e)
                }
                LogUtils.writeLog(App.getAppContext(), "getFoldersToScan-end")
                filteredNotHidden
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                // Any failure in the scan returns an empty list instead of propagating.
                ArrayList()
            }
        }

        /**
         * 查询最近 50 个文件所在的文件夹
         */
        private fun getLatestFileFolders(context: Context): LinkedHashSet<String> {
            val latestFolders = linkedSetOf<String>()
            var cursor: Cursor? = null
            try {
                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                // On R and later, the limit and the descending _ID sort are passed as
                // query-argument Bundle entries. Older versions put LIMIT 50 into the sort-order
                // string. Both return the 50 highest ids first.
                cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bundle = Bundle().apply {
                        putInt(ContentResolver.QUERY_ARG_LIMIT, 50)
                        putStringArray(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Files.FileColumns._ID)
                        )
                        putInt(
                            ContentResolver.QUERY_ARG_SORT_DIRECTION,
                            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                        )
                    }
                    context.contentResolver.query(uri, projection, bundle, null)
                } else {
                    context.contentResolver.query(
                        uri,
                        projection,
                        null,
                        null,
                        "${MediaStore.Files.FileColumns._ID} DESC LIMIT 50"
                    )
                }
                // Stores each file's parent folder. The LinkedHashSet keeps newest-first order and
                // collapses files that share a folder.
                if (cursor != null && cursor.moveToFirst()) {
                    val colIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    do {
                        cursor.getString(colIndex)?.let { path ->
                            latestFolders.add(PathUtils.getParentPath(path))
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // Errors are reported and whatever was read before the failure is returned.
                LogUtils.printLog("getLatestFileFolders error: ${e.message}")
                CrashReporter.getInstance().recordException(e)
            } finally {
                cursor?.close()
            }
            return latestFolders
        }

        /**
         * 查询最近添加的文件路径
         */
        private fun queryRecentFilePaths(
            limit: Int,
            context: Context
        ): LinkedHashSet<String> {
            // Same query shape as getLatestFileFolders but with a caller-supplied limit. It
            // returns full file paths, deduplicated in newest-first order.
            val paths = linkedSetOf<String>()
            var cursor: Cursor? = null
            try {
                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bundle = Bundle().apply {
                        putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                        putStringArray(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Files.FileColumns._ID)
                        )
                        putInt(
                            ContentResolver.QUERY_ARG_SORT_DIRECTION,
                            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                        )
                    }
                    context.contentResolver.query(uri, projection, bundle, null)
                } else {
                    context.contentResolver.query(
                        uri,
                        projection,
                        null,
                        null,
                        "${MediaStore.Files.FileColumns._ID} DESC LIMIT $limit"
                    )
                }
                if (cursor != null && cursor.moveToFirst()) {
                    val colData = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    do {
                        cursor.getString(colData)?.let { path ->
                            paths.add(path)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            } finally {
                cursor?.close()
            }
            return paths
        }

        /**
         * 获取公共子文件夹
         */
        private fun getPublicSubfolders(context: Context): LinkedHashSet<String> {
            // Lists only the direct children of the public DCIM, Pictures, Movies and Downloads
            // directories and of the XGallery folder, without going deeper.
            val subfolders = linkedSetOf<String>()
            try {
                val base = listOf(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(),
                    "${StoragePaths.getBasePath()}/XGallery"
                ).filter { FolderFilter.pathExists(context, it, null) }

                base.forEach { parent ->
                    File(parent).listFiles()?.forEach { file ->
                        if (file.isDirectory && file.length() > 0) {
                            val apath = file.absolutePath
                            val name = PathUtils.getFilenameFromPath(file.absolutePath)
                            // return@forEach skips just this child. Names starting with a dot and
                            // any path containing Pictures/SecurityShare are left out.
                            if (name.startsWith(".")) return@forEach
                            if (apath.contains("Pictures/SecurityShare")) return@forEach
                            subfolders.add(apath)
                        }
                    }
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }
            return subfolders
        }

        /**
         * 构建 SQL 过滤条件
         */
        private fun buildSelectionClause(): String {
            // Emits one "DATA LIKE ? OR " per image extension, per video extension, once for gif,
            // and once per raw extension. The trailing OR is then removed. With two image, one
            // video and no raw extensions this gives four placeholders.
            return buildString {
                ErrorReporter.getImageExtensions().forEach { entry ->
                    append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
                }
                ErrorReporter.getVideoExtensions().forEach { entry ->
                    append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
                }
                append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
                ErrorReporter.getRawExtensions().forEach { entry ->
                    append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
                }
            }.trim().removeSuffix("OR")
        }

        /**
         * 构建 LIKE 参数列表
         */
        private fun buildLikeArgs(): ArrayList<String> {
            // Arguments follow exactly the placeholder order of buildSelectionClause: image,
            // video, the fixed gif pattern, then raw. Each pattern is "%" plus the entry, so it
            // matches paths ending in that text.
            val args = arrayListOf<String>()
            ErrorReporter.getImageExtensions().forEach { entry ->
                args.add("%$entry")
            }
            ErrorReporter.getVideoExtensions().forEach { entry ->
                args.add("%$entry")
            }
            args.add("%.gif")
            ErrorReporter.getRawExtensions().forEach { entry ->
                args.add("%$entry")
            }
            return args
        }

        /**
         * 获取完整列表中存在的预置扫描文件夹
         */
        fun getFullProFolders(context: Context): ArrayList<String> {
            // Prefixes each fullProFolders entry with the external storage root and keeps the
            // existing ones. Out-of-memory is caught as well, and the list gathered so far is
            // returned.
            val folders = ArrayList<String>()
            try {
                val fullProFolders = ErrorReporter.fullProFolders
                    .map { Environment.getExternalStorageDirectory().toString() + it }
                    .filter { FolderFilter.pathExists(context, it, null) }
                folders.addAll(fullProFolders)
            } catch (e: Exception) {
                ErrorReporter.logError(e)
            } catch (e: OutOfMemoryError) {
                ErrorReporter.logError(e)
                System.gc()
            }
            return folders
        }

        /**
         * 默认优先级文件夹（相机、截图）
         */
        private fun getDefaultPriorityFolders(): ArrayList<String> {
            // Unlike getPriorityFolders, this method adds no configured entries and does no
            // existence check. Callers filter the result.
            val default = arrayListOf(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Screenshots"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                default.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).toString())
            }
            return default
        }

        /**
         * 从查询结果中解析出父文件夹
         */
        private fun getParentFolders(
            context: Context,
            cursor: Cursor
        ): LinkedHashSet<String> {
            // The legacy emulated-storage path is never added as a folder.
            val hideHiddenFolderList = arrayListOf("/storage/emulated/legacy")

            val database = AppDatabases.getPreferences(context)
            val blackListDao = database.getIncludedFolders()
            val excExcluded = database.getOtgRealPath()

            // Starts from folders shown before. The special names favorites and recycle_bin are
            // kept as they are, and the other entries only if they exist outside the
            // getOtgRealPath blacklist.
            val hiddenFolderList = database.getEverShownFolders().filter {
                it == "favorites"
                        || it == "recycle_bin"
                        || FolderFilter.pathExists(context, it, excExcluded)
            }
            val allFolders = hiddenFolderList.toHashSet()

            try {
                val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                // The cursor is expected to be positioned before its first row, so moveToNext
                // visits every row.
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(dataIndex) ?: continue
                    val parentFolder = File(filePath).parent ?: continue

                    // Parents that are in the included-folder list are skipped here because the
                    // included folders are added below, each with its whole subtree.
                    if (parentFolder in blackListDao) {
                        continue
                    }

                    if (parentFolder in hideHiddenFolderList) {
                        continue
                    }

                    allFolders.add(parentFolder)
                }
            } finally {
                cursor.close()
            }


            // Each included folder and all of its subdirectories are added, whether or not they
            // hold media rows.
            blackListDao.forEach { blacklistPath ->
                addSubdirectories(allFolders, blacklistPath)
            }
            return LinkedHashSet(allFolders)
        }

        /**
         * 递归添加子目录
         */
        private fun addSubdirectories(folders: HashSet<String>, parentPath: String) {
            // Depth-first. It adds the folder, then recurses into every subdirectory. listFiles
            // returning null, for an unreadable or non-directory path, ends that branch.
            folders.add(parentPath)

            File(parentPath).listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    addSubdirectories(folders, file.absolutePath)
                }
            }
        }

        /**
         * 加载媒体文件快照
         */
        fun loadMediaSnapshot(context: Context): MsData {
            // Produces one of three results. If the count and the latest id match the stored ones,
            // needUpdate is false. On the first run, with an empty cache, the stored state is
            // seeded and needUpdate is false. Otherwise needUpdate is true and the stored state is
            // left for computeFolderDiff to update.
            val tStart = SystemClock.elapsedRealtime()
            var latestId = 0L
            var dataPathCount = 0
            var dataPathSet = hashSetOf<String>()
            var queried = false
            try {
                val uri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns._ID
                )
                val selection =
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                val selectionArgs = arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )

                // 1) ContentResolver 查询
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                    ?.use { cursor ->
                        dataPathCount = cursor.count
                        // The initial capacity is 1.1 times the row count with a floor of 16. For
                        // example, 1000 rows give 1100 and 10 rows give 16.
                        val initialCap = if ((dataPathCount * 1.1).toInt() < 16) 16 else (dataPathCount * 1.1).toInt()
                        dataPathSet = HashSet(initialCap)
                        val colData = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val colId = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        while (cursor.moveToNext()) {
                            try {
                                // The latest id is taken over every row, including rows later
                                // skipped for a null or ignored path.
                                val id = cursor.getLong(colId)
                                if (id > latestId) latestId = id
                                val renewPath = cursor.getString(colData) ?: continue
                                if (PathUtils.isIgnoredPath(renewPath)) continue
                                dataPathSet.add(renewPath)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (lastCount == dataPathCount && lastLatestId == latestId) {
                            LogUtils.printLog("initMsData elapsed=${SystemClock.elapsedRealtime() - tStart}ms earlyReturn=true")
                            // This return leaves loadMediaSnapshot from inside use, which still
                            // closes the cursor.
                            return MsData(
                                needUpdate = false,
                                pathCount = dataPathCount,
                                latestMediaId = latestId,
                                images = dataPathSet
                            )
                        }
                        // The first snapshot becomes the baseline, so the first diff never reports
                        // every file as newly added.
                        if (cachedPaths.isEmpty()) {
                            lastCount = dataPathCount
                            lastLatestId = latestId
                            cachedPaths = dataPathSet
                            LogUtils.printLog("initMsData elapsed=${SystemClock.elapsedRealtime() - tStart}ms needUpdate=false firstRun")
                            return MsData(
                                needUpdate = false,
                                pathCount = dataPathCount,
                                latestMediaId = latestId,
                                images = dataPathSet
                            )
                        }
                        queried = true
                    }
            } catch (e: Throwable) {
                // A query failure reports no update, with whatever count, id and paths were read
                // before it.
                ErrorReporter.logError(e)
                return MsData(
                    needUpdate = false,
                    pathCount = dataPathCount,
                    latestMediaId = latestId,
                    images = dataPathSet
                )
            }
            // Also reached when the cursor is null. needUpdate is then false, so an empty snapshot
            // is not diffed against the cache.
            LogUtils.printLog("initMsData elapsed=${SystemClock.elapsedRealtime() - tStart}ms needUpdate=$queried")
            return MsData(
                needUpdate = queried,
                pathCount = dataPathCount,
                latestMediaId = latestId,
                images = dataPathSet
            )
        }
    }
}
