/*
 * Builds lists of media folders to scan and detects changes in the device's image and video set.
 * getFoldersToScan gathers candidate paths from fixed public directories, directory listings,
 * config-driven path suffixes and MediaStore queries. It removes duplicates by
 * ListUtils.folderKey, keeps the folders that are whitelisted or that ListUtils.isHiddenFolder
 * accepts, and sorts them. computeFileListDiff calls initMsData, which reads every image and video
 * row and compares the row count and largest _id with a snapshot kept in the enclosing object.
 * Only computeFileListDiff commits a new snapshot, except on the first run, when initMsData seeds
 * it. The snapshot fields are plain vars on a singleton, so every caller reads and changes the
 * same values.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import gallery.hidepictures.photovault.lockgallery.media.utils.StoragePaths
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import app.config.RemoteConfig
import crash.CrashReporter
import app.cutout.MultiCallback
import app.debug.Logger
import app.deferred.ListUtils
import app.deferred.MediaErrors
import app.events.ErrorLogger
import app.events.NavBarConfig
import app.intent.PathUtils
import app.intent.StorageUtils
import app.log.logInfo
import app.log.logWarn
import platform.compat.PlatformCompat
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.PathFilter
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object MediaAdapterEvent {

    /**
     * Hash of the scan list from the previous getFoldersToScan call. It is compared with the new
     * list only to decide whether to write the folder log again.
     */
    private var lastListHash = 0

    /**
     * Hash of the previous call's visibleFolders list, used the same way as lastListHash.
     */
    private var lastAddHash = 0

    /**
     * Row count of MediaStore images and videos at the last committed snapshot. Together with
     * lastLatestId, it decides whether initMsData reports a change.
     */
    private var lastCount = 0

    /**
     * Largest MediaStore _id seen at the last committed snapshot, including rows whose path was
     * skipped.
     */
    private var lastLatestId = 0L
    /**
     * Holds full file paths from the last snapshot, not folder paths. While it is empty,
     * initMsData treats the call as a first run, so a library with no media is seeded again on
     * every call.
     */
    private var knownFolders: HashSet<String>

    init {
        knownFolders = HashSet()
    }

    /**
     * Folder discovery and change detection. The change-detection methods read and write the
     * snapshot fields of the enclosing object.
     */
    object FolderScanner {

        /**
         * Starts from Camera under DCIM and Screenshots under Pictures, adds one more directory on
         * Q and later, and merges a comma-separated remote list. Only entries that pass
         * StorageUtils.isScannable with no root filter are returned.
         */
        fun getPriorityFolders(context: Context): ArrayList<String> {
            var priorityFolders: List<String> =
                arrayListOf(
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                    "${Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )}/Screenshots",
                )
            // The extra directory type comes from PlatformCompat.pictureDirectoryType().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                priorityFolders = priorityFolders + "${Environment.getExternalStoragePublicDirectory(
                    PlatformCompat.pictureDirectoryType()
                )}"
            }
            // If reading remote config throws, the built-in list is kept unchanged.
            try {
                // Merging through a HashSet drops duplicates but also the built-in order. After a
                // non-empty remote value, the result follows set iteration order.
                val temp =
                    HashSet<String>().apply {
                        addAll(priorityFolders)
                    }
                var fbPriorityList = RemoteConfig.getString("priority_list_folders", "")
                Logger.info("fbPriorityList:" + fbPriorityList)
                if (!TextUtils.isEmpty(fbPriorityList)) {
                    // The split is on bare commas with no trimming. For example, "A,B" adds "A"
                    // and "B", while "A, B" adds "A" and " B".
                    temp.addAll(fbPriorityList.split(","))
                    priorityFolders = temp.toList()
                }
            } catch (exception: Exception) {
                ErrorLogger.log(exception)
            }

            // The filter copies the entries into a new ArrayList, so the caller can change the
            // result freely.
            return priorityFolders.filterTo(ArrayList()) { folderPath ->
                StorageUtils.isScannable(context, folderPath, null)
            }
        }


        /**
         * 获取需要扫描的文件夹列表
         *
         * @param context 应用上下文
         * @return 需要扫描的文件夹路径列表
         */

        fun getFoldersToScan(context: Context): ArrayList<String> =
            try {
                // The whole body sits inside one try, so any exception is recorded and the caller
                // gets an empty list rather than a partial one.
                logInfo(App.getAppContext(), "getFoldersToScan-begin")

                val config = MediaErrors.getDatabase(context)
                val apath = ArrayList<String>()

                // This root filter is passed to isScannable for most sources below. Entries from
                // getLatestFileFolders and from the MediaStore query are added without it.
                val rootFilter = MediaErrors.getDatabase(context).rootFilter()
                val priorityFolders =
                    listOf(
                            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                            "${Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )}/Screenshots",
                            "${Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM
                            )}",
                            "${Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )}"
                        )
                        .filter { StorageUtils.isScannable(context, it, rootFilter) }
                // apath collects every candidate in order, duplicates included. Order matters
                // because the folderKey pass below keeps the first path with each key.
                apath.addAll(priorityFolders)

                val cameraFolders = getCameraFolders()
                // The camera folders are filtered by NavBarConfig.filterWhiteFolders, cast to
                // ArrayList, and then checked with the root filter.
                val list1 =
                    (NavBarConfig.filterWhiteFolders(context, cameraFolders) as ArrayList<String>).filter {
                        StorageUtils.isScannable(context, it, rootFilter)
                    }
                val folders = ArrayList(list1)
                // Adds the first-level subfolders of the common public directories.
                val extraPaths = getCommonFolderPaths(context)
                folders.addAll(extraPaths)
                if (MediaErrors.getDatabase(context).useLegacy() || MediaErrors.getDatabase(context).useSecure()) {
                    // When both flags are set, useSecure takes precedence and dcimPaths is used.
                    val suffixes: Iterable<String> = when {
                        MediaErrors.getDatabase(context).useSecure() -> ErrorLogger.dcimPaths
                        MediaErrors.getDatabase(context).useLegacy()  -> ErrorLogger.legacyFolders
                        else -> ErrorLogger.legacyFolders
                    }
                    // Each suffix is appended directly to the external storage root, with no
                    // separator inserted.
                    folders.addAll(suffixes.map { "${Environment.getExternalStorageDirectory()}$it" }.filter { StorageUtils.isScannable(context, it, rootFilter) })
                }
                // whiteFolders holds the camera, common and suffix folders. Any later folder whose
                // exact string is in this list goes to the scan list without calling
                // isHiddenFolder.
                val whiteFolders = ArrayList(folders.distinct())
                apath.addAll(whiteFolders)
                // The extra folders are built the same way and are not part of whiteFolders.
                val folders2 = ErrorLogger.extraFolders
                    .map { "${Environment.getExternalStorageDirectory()}$it" }
                    .filter { StorageUtils.isScannable(context, it, rootFilter) }
                apath.addAll(folders2)
                // Adds the parent folders of the 50 newest MediaStore rows, unfiltered.
                apath.addAll(getLatestFileFolders(context))

                // 通过 MediaStore 按后缀查询文件所在目录
                val collection = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                // The clause has one "LIKE ?" for each pattern. buildLikeClause and
                // getMediaSuffixPatterns walk the same suffix sources in the same order, so the
                // placeholder count matches the argument count.
                val selection = buildLikeClause()
                val selectionArgs = getMediaSuffixPatterns().toTypedArray()
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(collection, projection, selection, selectionArgs, null)
                    // collectParentFolders closes the cursor through use. The finally block covers
                    // failures before that call.
                    cursor?.let { apath.addAll(collectParentFolders(context, it)) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    CrashReporter.getInstance().recordException(e)
                } finally {
                    cursor?.close()
                }

                // config.includeHidden is passed to isHiddenFolder under the name excluded.
                val excluded = config.includeHidden
                val hiddenConfigured = config.hiddenFolders()
                val pinnedConfigured = config.excludedFolders()

                // 基于 folderKey 去重
                val processedFolderPaths = HashMap<String, Boolean>()

                // Entries are stored under the normalized path with the normalized key as value,
                // but lookups use the raw path. A hit therefore needs a raw path that equals a
                // stored normalized one.
                val resolvedFolderCache = HashMap<String, String>()
                val seenRelativePaths = mutableSetOf<String>()
                val deduplicatedFolders = ArrayList<String>()

                for (folderPath in apath) {
                    val resolvedPath =
                        if (resolvedFolderCache.containsKey(folderPath)) resolvedFolderCache[folderPath]!!
                        else ListUtils.folderKey(folderPath).also {
                            resolvedFolderCache[PathUtils.normalize(folderPath)] = PathUtils.normalize(it)
                        }

                    var relativePaths = resolvedPath

                    // Set.add returns false for a key already seen, so only the first path per key
                    // survives. For example, [X, Y, X] with distinct keys for X and Y becomes [X,
                    // Y].
                    if (seenRelativePaths.add(relativePaths)) {
                        deduplicatedFolders.add(folderPath)
                    }
                }

                // Pre-seeds the shared map with "<folder>/.nomedia" set to true for each known
                // no-media folder. isHiddenFolder receives this map, and the log reports its true
                // entries.
                MediaErrors.noMediaFolders(context).forEach { noMediaFolder ->
                    processedFolderPaths["$noMediaFolder/.nomedia"] = true
                }


                val visibleFolders = ArrayList<String>()
                val hiddenFoldersList = ArrayList<String>()

                // Each folder lands in exactly one of the two lists. Whitelisted folders always go
                // to hiddenFoldersList.
                for (folderPath in deduplicatedFolders) {
                    val isFolderWhitelisted = whiteFolders.contains(folderPath)
                    val isFolderHidden = if (isFolderWhitelisted) {
                        true
                    } else {
                        ListUtils.isHiddenFolder(
                            folderPath, config, hiddenConfigured, pinnedConfigured, excluded, processedFolderPaths,  MultiCallback(processedFolderPaths, 1)
                        )
                    }
                    if (!isFolderHidden) visibleFolders.add(folderPath)
                    if (isFolderHidden)
                        hiddenFoldersList.add(folderPath)
                }

                // 再次基于 folderKey 去重
                val seenHiddenRelativePaths = mutableSetOf<String>()
                val deduplicatedHiddenFolders = ArrayList<String>()

                // A second key pass over the already filtered list. It calls folderKey directly,
                // without the cache.
                for (folderPath in hiddenFoldersList) {
                    val relativePaths = ListUtils.folderKey(folderPath)
                    if (seenHiddenRelativePaths.add(relativePaths)) {
                        deduplicatedHiddenFolders.add(folderPath)
                    }
                }

                // Only the folders that went to hiddenFoldersList are returned. In secure mode
                // they keep discovery order; otherwise they are sorted by PathFilter.
                val scanPathList = ArrayList(deduplicatedHiddenFolders)
                if (!config.useSecure()) {
                    scanPathList.sortWith(PathFilter(context, 1))
                }
                try {
                    val noMediaResultHashMap =
                        processedFolderPaths.filter { it -> it.value }
                        // ArrayList.hashCode depends on both content and order, so the same
                        // folders in a new order count as a change. The hashes are refreshed on
                        // every call, logged or not.
                        if (scanPathList.hashCode() != lastListHash || visibleFolders.hashCode() != lastAddHash
                        ) {
                            logInfo(
                                App.getAppContext(),
                                "scanFolders: $scanPathList,size = ${scanPathList.size};\n" +
                                    "hiddenFolders: ${visibleFolders},size = ${visibleFolders.size};\n" +
                                    "whiteFolders: ${whiteFolders},size = ${whiteFolders.size};\n" +
                                    "noMediaResultFolders: ${noMediaResultHashMap.keys}," +
                                    "size = ${noMediaResultHashMap.keys.size}"
                            )
                        }
                        lastListHash = scanPathList.hashCode()
                        lastAddHash = visibleFolders.hashCode()
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
                logInfo(App.getAppContext(), "getFoldersToScan-end")

                scanPathList
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                ArrayList()
            }

        // 获取最新文件所在文件夹
        fun getLatestFileFolders(context: Context): LinkedHashSet<String> {
            // A LinkedHashSet keeps first-seen order. Each folder therefore sits where its newest
            // file among the 50 rows appeared, and repeats collapse.
            val latestFolders = LinkedHashSet<String>()
            var cursor: Cursor? = null

            try {
                val collection = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)


                // On R and later, the limit and sort go in a query-argument Bundle. The older
                // branch appends LIMIT to the sort-order string instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bundle = Bundle().apply {
                        // The 50 highest _id values are used as the most recently inserted rows.
                        putInt(ContentResolver.QUERY_ARG_LIMIT, 50)
                        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns._ID))
                        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    }

                    cursor = context.contentResolver.query(
                        collection, projection, bundle, null
                    )

                    cursor?.let {
                        if (it.moveToFirst()) {
                            // If the DATA column is absent, getColumnIndex gives -1, getString
                            // throws, and the catch below returns the folders collected so far.
                            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            do {
                                val filePath = it.getString(dataColumn)
                                if (filePath != null) {
                                    // The parent folder of each file, since the caller merges
                                    // these into a folder list.
                                    File(filePath).parent?.let { parent -> latestFolders.add(PathUtils.normalize(parent)) }
                                }
                            } while (it.moveToNext())
                        }
                    }
                } else {
                    // 使用原有逻辑
                    cursor = context.contentResolver.query(
                        collection, projection, null, null,
                        "${MediaStore.Files.FileColumns._ID} DESC LIMIT 50"
                    )

                    cursor?.let {
                        if (it.moveToFirst()) {
                            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            do {
                                val filePath = it.getString(dataColumn)
                                if (filePath != null) {
                                    File(filePath).parent?.let { parent -> latestFolders.add(PathUtils.normalize(parent)) }
                                }
                            } while (it.moveToNext())
                        }
                    }
                }

            } catch (e: Exception) {
                // On failure, the set holds whatever folders were read before the error.
                logWarn("getLatestFileFolders error: ${e.message}")
                CrashReporter.getInstance().recordException(e)
            } finally {
                cursor?.close()
            }

            return latestFolders
        }



        /** 按 _id 倒序查询最新的 i 条媒体文件路径 */
        @SuppressLint("Range")
        private fun queryLatestPaths(i: Int, context: Context): LinkedHashSet<String> {
            // Collects full file paths, not parent folders, in newest-first order, capped at i
            // rows.
            val latestPaths = LinkedHashSet<String>()
            var cursor: Cursor? = null
            try {
                val collection = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 使用 API 30+ 的方法
                    val bundle = Bundle().apply {
                        putInt(ContentResolver.QUERY_ARG_LIMIT, i)
                        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns._ID))
                        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    }

                    cursor = context.contentResolver.query(
                        collection, projection, bundle, null
                    )

                    cursor?.let {
                        if (it.moveToFirst()) {
                            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            do {
                                val filePath = it.getString(dataColumn)
                                if (filePath != null) latestPaths.add(filePath)
                            } while (it.moveToNext())
                        }
                    }
                } else {
                    // 使用原有逻辑
                    val sortOrder = "${MediaStore.Files.FileColumns._ID} DESC LIMIT $i"
                    cursor = context.contentResolver.query(
                        collection, projection, null, null, sortOrder
                    )

                    cursor?.let {
                        if (it.moveToFirst()) {
                            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            do {
                                val filePath = it.getString(dataColumn)
                                if (filePath != null) latestPaths.add(filePath)
                            } while (it.moveToNext())
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are recorded and the paths read so far are returned.
                CrashReporter.getInstance().recordException(e)
            } finally {
                cursor?.close()
            }
            return latestPaths
        }
        /**
         * Created on first access. Each write to a CopyOnWriteArrayList copies its backing array.
         */
        private val recentPathsCache: MutableList<String> by lazy { CopyOnWriteArrayList<String>() }



        /**
         * Takes the 30 newest paths and drops those that PathUtils.isExcluded rejects or that fail
         * isScannable with no root filter. The HashSet loses the newest-first order, and any
         * exception gives an empty list.
         */
        fun getRecentPaths(activity: MainActivity): List<String> {
            return runCatching {
                val latest = queryLatestPaths(30,activity)
                HashSet<String>().apply {
                    for (path in latest) {
                        if (!PathUtils.isExcluded(path) && StorageUtils.isScannable(activity, path, null)) {
                            add(path)
                        }
                    }
                }.toList()
            }.getOrDefault(emptyList())
        }



        /**
         * Returns (removed, added) file paths relative to the last snapshot. For example, a
         * snapshot of {a, b} and new data of {b, c} gives ([a], [c]), then {b, c} becomes the
         * snapshot. Both lists are empty when nothing changed, on the first run, or on failure.
         */
        fun computeFileListDiff(context: Context): Pair<List<String>, List<String>> {
            return runCatching {
                val msData = initMsData(context)
                // needUpdate is false when the data is unchanged, on first-run seeding, and when
                // the query fails or returns no cursor.
                if (msData.needUpdate.not()) return@runCatching emptyList<String>() to emptyList<String>()
                // This is a second guard over the same count and max-id check made in
                // initMsData.
                if (lastCount == msData.pathCount && lastLatestId == msData.latestMediaId) return@runCatching emptyList<String>() to emptyList<String>()

                val removed = knownFolders.filter { !msData.images.contains(it) }
                val added = msData.images.filter { !knownFolders.contains(it) }
                lastCount = msData.pathCount
                lastLatestId = msData.latestMediaId
                // The snapshot set is replaced as a whole, not merged.
                knownFolders = msData.images
                logWarn("getFileList====needRemoveData=${removed.size}, needAddData=${added.size}")
                removed to added
            }.getOrElse { emptyList<String>() to emptyList<String>() }
        }

        /**
         * Lists only the direct subfolders of DCIM, Pictures, Movies, Download and
         * Pictures/XGallery, for roots that pass isScannable. Insertion order follows that root
         * order.
         */
        fun getCommonFolderPaths(appContext: Context): LinkedHashSet<String> {
            val linkedHashSet = LinkedHashSet<String>()
            try {
                val types =
                    listOf(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString(),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(),
                        "${StoragePaths.getPicturesDir()}/XGallery"
                    )
                val paths = types.filter { StorageUtils.isScannable(appContext, it, null) }


                for (tp in paths) {
                    // 获取目录下的内容
                    val welcomFiles = File(tp).listFiles()
                    welcomFiles?.let { files ->
                        for (file in files) {
                            if (file.isDirectory && file.length() > 0) {
                                val absolutePath = file.absolutePath
                                // Subfolders whose name starts with a dot are skipped.
                                if (PathUtils.getFilenameFromPath(absolutePath).startsWith(".")) continue
                                // This is a substring test, so any path containing
                                // "Pictures/SecurityShare" anywhere is left out.
                                if (!absolutePath.contains("Pictures/SecurityShare")) {
                                    linkedHashSet.add(absolutePath)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure keeps the folders already added and records the exception.
                CrashReporter.getInstance().recordException(e)
            }
            return linkedHashSet
        }

        /** 本函数主要目的是，查出来的图片或者视频，防止其不在第一步扫描出来的目录中 */
        private fun getMediaSuffixPatterns(): ArrayList<String> {
            // Each suffix becomes a LIKE pattern matching paths that end with it; for example,
            // ".jpg" becomes "%.jpg". The order is image, video, ".gif", then other, matching
            // buildLikeClause.
            val patterns = ArrayList<String>()
            // 添加常见媒体文件后缀
            ErrorLogger.imageSuffixes().forEach { s ->
                patterns.add("%${s}")
            } // 添加常见视频文件后缀
            ErrorLogger.videoSuffixes().forEach { s ->
                patterns.add("%${s}")
            }
            patterns.add("%.gif")
            // 添加常见非媒体文件后缀
            ErrorLogger.otherSuffixes().forEach { s ->
                patterns.add("%${s}")
            }
            return patterns
        }
        /** 形成SQL LIKE语句 */
        private fun buildLikeClause(): String {
            // 添加常见媒体文件后缀
            var whereClause = StringBuilder()
            // Adds one placeholder per image suffix, mirroring getMediaSuffixPatterns.
            ErrorLogger.imageSuffixes().forEach {
                whereClause.append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
            } // 添加常见视频文件后缀
            ErrorLogger.videoSuffixes().forEach {
                whereClause.append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
            }
            // This single placeholder pairs with the "%.gif" pattern.
            whereClause.append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
            // 添加常见非媒体文件后缀
            ErrorLogger.otherSuffixes().forEach {
                whereClause.append("${MediaStore.Files.FileColumns.DATA} LIKE ? OR ")
            }
            // trim removes the final space and removeSuffix drops the last "OR". For two patterns,
            // "_data LIKE ? OR _data LIKE ? OR " becomes "_data LIKE ? OR _data LIKE ? ".
            return whereClause.toString().trim().removeSuffix("OR")
        }

        /**
         * Appends each dcimPaths suffix to the storage root and keeps the paths that pass
         * isScannable with no root filter.
         */
        fun getExternalFolders(context: Context): ArrayList<String> {
            val externalFolders = ArrayList<String>()
            try {
                ErrorLogger.dcimPaths
                    .map { "${Environment.getExternalStorageDirectory()}$it" }
                    .filter { StorageUtils.isScannable(context, it, null) }
                    .also {
                        // addAll runs only after the whole map and filter succeed, so a failure
                        // returns an empty list.
                        externalFolders.addAll(it)
                    }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            } catch (e: OutOfMemoryError) {
                ErrorLogger.log(e)
                // After an OutOfMemoryError, the error is logged and a collection is requested
                // before an empty list is returned.
                System.gc()
            }
            return externalFolders
        }

        private fun getCameraFolders(): ArrayList<String> {
            // Same base list as getPriorityFolders, but without the remote merge or any scannable
            // check; the caller filters it.
            return arrayListOf(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera",
                "${Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)}" +
                    "/Screenshots"
            ).also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.add("${Environment.getExternalStoragePublicDirectory(
                        PlatformCompat.pictureDirectoryType()
                    )}")
                }
            }
        }

        /**
         * 先从第一级开始查询数值， 如果第一次全部都未查到，在返回之前要给还没查询过的数值全赋值false
         */
        fun hasNoMediaInTree(noMediaHierarchy:HashMap<String,Boolean>,folderPath: String): Boolean {
            // 已查过：直接返回
            noMediaHierarchy[folderPath]?.let { return it }

            // 找到根路径
            val rootPath = Environment.getExternalStorageDirectory().absolutePath

            // 保存向上遍历过程中需要赋值的路径
            val ancestors = ArrayList<String>(4)

            // Walks up from folderPath to the storage root, memoizing results. With root R and
            // path R/A/B, it checks R/A/B, then R/A, then R. If R/A has .nomedia, both R/A/B and
            // R/A are cached true. If nothing is found, all three are cached false. A path outside
            // R skips the loop and returns false without caching.
            var currentPath = folderPath

            // 确保当前路径在根路径内
            while (currentPath.length >= rootPath.length && currentPath.startsWith(rootPath)) {

                // 如果当前路径的文件夹信息已经存在，就可以不用再遍历下去了
                noMediaHierarchy[currentPath]?.let { existingStatus ->
                    for (ancestor in ancestors) {
                        // A cached ancestor result is copied to every descendant visited on the
                        // way up.
                        noMediaHierarchy[ancestor] = existingStatus
                    }
                    return existingStatus
                }

                val currentFolder = File(currentPath, ".nomedia")
                // 如果存在 .nomedia 文件则返回 true
                if (currentFolder.exists()) {
                    // 当前路径如果搜到存在.nomedia文件，就需要把model 赋值true，结束查询
                    noMediaHierarchy[currentPath] = true
                    for (ancestor in ancestors) {
                        noMediaHierarchy[ancestor] = true
                    }
                    return true
                }
                // Records the folders checked below the one that decides the result, so they can
                // all be cached.
                ancestors.add(currentPath)
                if (currentPath == rootPath) break   // 已查到根，不再向上
                val lastSlash = currentPath.lastIndexOf('/')
                // Stops when no parent remains, for example for "/x" or a path without a slash.
                if (lastSlash <= 0) break            // 到文件系统根，停止
                currentPath = currentPath.substring(0, lastSlash)
            }

            // 不管是查到根路径了，还是直接查询的到，都保存一下父目录以及父目录的父目录
            for (ancestor in ancestors) {
                // Caches false for every folder checked, the root included, so later calls return
                // from the map.
                noMediaHierarchy[ancestor] = false
            }
            return false
        }


        /**
         * pathCount is the cursor row count, including rows later skipped. latestMediaId is the
         * largest _id over all rows. images holds the kept file paths.
         */
        data class MsData(val needUpdate: Boolean,val pathCount:Int,val latestMediaId: Long,val images: HashSet<String>)

        /** 查询全部图片和视频路径，并与上次快照比较是否需要更新 */
        private fun initMsData(context: Context): MsData {
            val t2=SystemClock.elapsedRealtime()
            var size = 0
            var maxId = 0L
            var newKnownFolders = HashSet<String>()
            try {
                val collection = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID)
                val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR " +
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
                val selectionArgs = arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )
                // use closes the cursor. A null cursor falls through to the elvis branch, which
                // returns needUpdate false.
                context.contentResolver.query(collection, projection, selection, selectionArgs, null)?.use { cursor ->
                    size = cursor.count
                    // Presizes the set to 1.1 times the row count, at least 16. For example, 1000
                    // rows gives 1100.
                    newKnownFolders = HashSet<String>(
                        (size * 1.1).toInt().coerceAtLeast(16)
                    )
                    val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    while (cursor.moveToNext()){
                        try {
                            val id = cursor.getLong(idColumn)
                            // The id is read before the path checks, so rows with a null or
                            // excluded path still raise maxId.
                            if (id > maxId) maxId = id
                            val path = cursor.getString(pathColumn)?:continue
                            if (PathUtils.isExcluded(path)) continue
                            newKnownFolders.add(path)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    // Returns needUpdate false with a fresh set when the count and max id are
                    // unchanged. The snapshot is left alone.
                    if (lastCount == size && lastLatestId == maxId) {
                        logWarn("initMsData elapsed=${SystemClock.elapsedRealtime() - t2}ms earlyReturn=true")
                        return  MsData(false,size,maxId,newKnownFolders )
                    }
                    // An empty snapshot means a first run. It is seeded here and reported as no
                    // update, so the first diff is empty.
                    if (knownFolders.isEmpty()){
                        lastCount = size
                        lastLatestId = maxId
                        knownFolders = newKnownFolders
                        logWarn("initMsData elapsed=${SystemClock.elapsedRealtime() - t2}ms needUpdate=false firstRun")
                        return  MsData(false,size,maxId,newKnownFolders )
                    }
                } ?: return  MsData(false,size,maxId,newKnownFolders )
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                // Any Throwable leaves the snapshot untouched and reports no update.
                return  MsData(false,size,maxId,newKnownFolders )
            }
            /**
             * Reached only after a successful query whose count or max id changed.
             */
            logWarn("initMsData elapsed=${SystemClock.elapsedRealtime() - t2}ms needUpdate=true")
            /**
             * The snapshot is not written here; computeFileListDiff commits it after computing the
             * diff.
             */
            return  MsData(true,size,maxId,newKnownFolders )
        }

        /**
         * 收集游标中文件的父目录，加上置顶目录，以及排除目录及其全部子目录
         */
        @SuppressLint("Range")
        private fun collectParentFolders(
            context: Context,
            cursor: Cursor
        ): LinkedHashSet<String> {
            // 强制排除的目录
            val forbiddenPaths = arrayListOf(
                "/storage/emulated/legacy"
            )
            // The pinned entries "favorites" and "recycle_bin" are kept without a scannable check;
            // other pinned folders must pass isScannable with the root filter.
            val config = MediaErrors.getDatabase(context)
            val excludedFolders = config.excludedFolders()
            val rootPaths = config.rootFilter()
            val recentFolders = config.pinnedFolders()
                .filter { dir ->
                    dir == "favorites" || dir == "recycle_bin"
                        || StorageUtils.isScannable(context, dir, rootPaths)
                }
                .toSet()

            // Starts from the pinned folders, then adds the parent folder of each queried file.
            val result = HashSet(recentFolders)
            cursor.use { c ->
                val columnIdx = c.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                while (c.moveToNext()) {
                    val path = c.getString(columnIdx) ?: continue
                    val parentFolder = File(path).parent ?: continue
                    // Parents that are excluded folders, or in the forbidden list, are skipped in
                    // the cursor pass.
                    if (parentFolder !in excludedFolders && parentFolder !in forbiddenPaths) {
                        result.add(parentFolder)
                    }
                }
            }
            // 对排除目录的子目录全部加入
            for (excludedRoot in excludedFolders) {
                // Every excluded folder is then added back with its whole subfolder tree.
                addFolderTree(result, excludedRoot)
            }
            // The copy keeps the HashSet's iteration order, not discovery order.
            return LinkedHashSet(result)
        }
        @Suppress("NOTHING_TO_INLINE")
        private inline fun addFolderTree(mediaFiles: HashSet<String>, directory: String) {
            // Forwards to collectSubdirs.
            FolderScanner.collectSubdirs(mediaFiles, directory)
        }

        private fun collectSubdirs(mediaFiles: HashSet<String>, path: String) {
            // Adds the path even when it does not exist. listFiles returns null for a
            // non-directory or unreadable path, which ends that branch.
            mediaFiles.add(path)
            val dir =  File(path)
            val subDirectories = dir.listFiles() ?: return
            for (childDirectory in subDirectories) {
                if (childDirectory.isDirectory) {
                    // Recurses depth-first, so the recursion depth equals the nesting depth under
                    // the starting folder.
                    collectSubdirs(mediaFiles,childDirectory.absolutePath)
                }
            }
        }
    }
}
