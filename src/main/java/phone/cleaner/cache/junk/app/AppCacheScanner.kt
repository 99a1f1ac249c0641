/*
 * Finds per-app temp, log and cache folders on external storage and streams the apps that have any
 * as AppCacheBean values. getJunks reads the app list from AppCacheRepository and hands each entry
 * to scanGeneralAppCache, with at most two scans running at once through flatMapMerge, so output
 * order follows scan completion rather than list order. Each scan appends AppCacheInfo records to
 * the entry's own pathBeans list and emits that entry at most once. A rule-driven path splits
 * "+"-separated rules into keys (parsePathRule), resolves them against storage roots and cached
 * root listings (analyzePathBeans), sizes the matched paths and rewrites each entry's pathBeans.
 * translate turns the default locale into a language code and looks a key up in CacheDbHelper,
 * falling back to English.
 */
package phone.cleaner.cache.junk.app

import ads.loader.AdHelper
import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.text.TextUtils
import app.cache.util.ColorResolver
import app.dispatch.MultiQueryCallback
import app.stats.AppSession
import cacheinfo.AppCacheInfo
import locale.LocaleUtils
import app.helper.DurationFormatter.Companion.updateFileSize
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.utils.JunkFolderPaths
import java.io.File
import java.util.Locale

/**
 * The constructor is internal, so only code in the same module can create a scanner; the
 * Application supplies both the storage roots and the repository.
 */
class AppCacheScanner internal constructor(private val context: Application) {
    private val cacheRepository = AppCacheRepository(context)
    /**
     * Maps a category ("temp", "log", "cache") to a display type name; a category with no entry
     * gives an empty typeName in scanGeneralAppCache.
     */
    private val typePaths = HashMap<String, String>()

    /**
     * A cold flow: nothing is scanned until it is collected, and every collection reads the
     * repository again. Cancelling the collector stops running scans at their ensureActive checks.
     */
    fun getJunks(): Flow<AppCacheBean> = flow<AppCacheBean> {
        for (appEntry in cacheRepository.getCacheApps()) {
            emit(appEntry)
        }
    }.flatMapMerge(2) { appEntry ->
        flow<AppCacheBean> {
            // The inner flow emits zero or one item per app, so apps with no matching folders
            // never reach the collector.
            scanGeneralAppCache(context, appEntry, this)
        }
    }

    /**
     * Walks every storage root from JunkFolderPaths, looks inside <root>/Android/data/<package>/
     * and classifies each direct child by the text after its last dot. Nested folders are not
     * classified on their own and only count through the recursive size of their parent.
     */
    @SuppressLint("SdCardPath")
    private suspend fun scanGeneralAppCache(application: Application, appEntry:AppCacheBean,flowCollector: FlowCollector<AppCacheBean>) {
        var appFileName: File?
        var appFileNameTmp: File?
        var hasCache = false
        for (storageDir in JunkFolderPaths.getPaths(application)) {
            appFileName = File("${storageDir}/Android/data/")
            if (appFileName.exists()) {
                // Checked once per root, so cancellation is seen between roots but not while a
                // single package folder is being sized.
                coroutineContext.ensureActive()
                appFileNameTmp = File(appFileName, appEntry.packageName + "/")
                if (appFileNameTmp.exists()) {
                    val extractList = appFileNameTmp.listFiles()
                    if (extractList != null && extractList.size > 0) {
                        val cacheList = appEntry.pathBeans
                        for (currentNameFolder in extractList) {
                            val extractionName = currentNameFolder.name
                            // Takes the text after the last dot, or the whole name when there is
                            // no dot, because lastIndexOf returns -1 and substring then starts at
                            // 0. Example: "app.Logs" gives "logs", matched as "log"; "cache" stays
                            // "cache".
                            val extractionNameNodes =
                                extractionName.substring(extractionName.lastIndexOf(".") + 1)
                                    .lowercase(Locale.getDefault())
                            var rubbishName: String? = null
                            // The order of the tests matters: "tmp" and "temp" are checked before
                            // "log" and "cache", so a name such as "cachetmp" is counted as temp.
                            rubbishName = if (extractionNameNodes.contains("tmp")) {
                                "temp"
                            } else if (extractionNameNodes.contains("temp")) {
                                "temp"
                            } else if (extractionNameNodes.contains("log")) {
                                "log"
                            } else if (extractionNameNodes.contains("cache")) {
                                "cache"
                            } else {
                                // A child matching none of the four words gets no record.
                                continue
                            }

                            //重新给缓存赋值，直接给全路径名称， 不需要根据分解之后得到
                            val info = AppCacheInfo()
                            // New records start selected and keep the child's full absolute path
                            // instead of one rebuilt from parts.
                            info.isSelected = true
                            info.addPath(currentNameFolder.absolutePath)
                            // The child may be a file or a folder; calculateSize is applied to it
                            // directly.
                            info.fileSize = AdHelper.calculateSize(currentNameFolder)
                            info.typeName = typePaths[rubbishName] ?: ""
                            // cacheList is the entry's own pathBeans, so records from every root
                            // pile up on the same object that is emitted later.
                            cacheList.add(info)
                        }
                        //只有有缓存数据的应用才发出
                        if (cacheList.isNotEmpty()) {
                            // pathBeans is shared across roots, so the entry is emitted once after
                            // all roots have been scanned.
                            hasCache = true
                        }
                    }
                }
            }
        }
        // Emitting only after all roots means a collector never sees a half-filled entry. hasCache
        // follows the list size, so records already in pathBeans before the scan also count.
        if (hasCache) {
            flowCollector.emit(appEntry)
        }
    }

    /**
     * For each app, resolves every AppCacheInfo through three lookups: pathAnalyze turns rule keys
     * into names, rootPathMap turns the key's name into a storage root, and AppSession.mapDirFiles
     * lists that root as a name-to-path map. Records that resolve and hold data get a path and
     * fileSize; the entry's pathBeans is then replaced by the kept records and its size set to
     * their sum.
     */
    private suspend fun analyzePathBeans(
            pathAnalyze: HashMap<String?, String?>,
            filterStartAppLists: List<AppCacheBean>,
            rootPathMap: HashMap<String, String>,
            flowCollector: FlowCollector<AppCacheBean>
    ): MutableList<AppCacheBean> {
        val extractNameLists: MutableList<AppCacheBean> = ArrayList()
        // Holds each root's mapDirFiles result so a root is listed once per call rather than once
        // per record.
        val dirFilesMappingCached: MutableMap<String, MutableMap<String?, Any?>> = LinkedHashMap()
        for (i in filterStartAppLists.indices) {
            // Checked once per app, so cancellation takes effect between apps.
            coroutineContext.ensureActive()
            val appEntry = filterStartAppLists[i]
            val packageName = appEntry.packageName
            val cacheList = appEntry.pathBeans
            //扫描日志
            val progress = "AppCacheScanner analyze app: $packageName"
            ColorResolver.getString(R.string.zone_string)
            try {
                val tempCacheList: MutableList<AppCacheInfo> = ArrayList()
                var totalSize: Long = 0
                val lenList = cacheList.size
                for (index in 0 until lenList) {
                    var cacheInfo: AppCacheInfo? = null
                    // Each record has its own try; an exception here drops only that record,
                    // because it is then never added to tempCacheList.
                    try {
                        cacheInfo = cacheList[index]
                        val regexKey = cacheInfo.regexKey
                        // A record without a first rule segment cannot be resolved and is dropped.
                        if ((regexKey == null) || regexKey.isEmpty()) {
                            continue
                        }
                        val sdcard = pathAnalyze[regexKey]
                        // The record is dropped when its key's name has no root; a null from
                        // pathAnalyze also fails here, since rootPathMap's keys are non-null
                        // Strings.
                        if (!rootPathMap.containsKey(sdcard)) {
                            continue
                        }
                        //如果独立路径不为空，检测当前路径是否在sdcard存在
                        if (!TextUtils.isEmpty(cacheInfo.roadIndependent)) {
                            val sdcardValue = rootPathMap[sdcard]!!
                            val firstIndependentMap: MutableMap<String?, Any?>
                            if (dirFilesMappingCached.containsKey(sdcardValue)) {
                                firstIndependentMap = dirFilesMappingCached[sdcardValue]!!
                            } else {
                                // The listing is stored in dirFilesMappingCached and reused for
                                // later records on the same root.
                                firstIndependentMap = AppSession.mapDirFiles(sdcardValue) as MutableMap<String?, Any?>//直接获取map
                                dirFilesMappingCached[sdcardValue] = firstIndependentMap
                            }
                            // The second rule segment, mapped through pathAnalyze, must be a name
                            // in the root listing, or the record is dropped.
                            if (!firstIndependentMap.containsKey(pathAnalyze[cacheInfo.roadIndependent])) {
                                continue
                            } else {
                                //Android 11 及以上跳过 /android/data 下的路径
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // toLowerAscii is an extension in AppSession's scope, so the
                                    // with block is needed; lowering first makes the /android/data
                                    // match ignore case.
                                    val lowerPath = with(AppSession) { firstIndependentMap[pathAnalyze[cacheInfo.roadIndependent]].toString().toLowerAscii() }
                                    if (lowerPath.startsWith("/android/data")) {
                                        continue
                                    }
                                }

                                //包含第三级、第四级路径
                                if (!TextUtils.isEmpty(cacheInfo.roadDependency)) {
                                    try {
                                        // Joins the mapped folder and roadDependency with "/".
                                        // Example: a mapped value "/sdcard/Foo" and roadDependency
                                        // "cache" give "/sdcard/Foo/cache".
                                        val threeAndroid30DataPath = firstIndependentMap[pathAnalyze[cacheInfo.roadIndependent]].toString() + "/" + cacheInfo.roadDependency
                                        val logInfo = "AppCacheScanner analyze path in storage/emulated/0: $threeAndroid30DataPath"
                                        ColorResolver.getString(R.string.zone_string)
                                        //标记为是否为调整范围
                                        if (!cacheInfo.isAdjustLevel) {
                                            val newFile = File(threeAndroid30DataPath)
                                            // When the joined path does not exist, no path or size
                                            // is recorded here.
                                            if (newFile.exists()) {
                                                cacheInfo.addPath(threeAndroid30DataPath)
                                                //1、2、5、6 级递归计算目录大小，其余直接取文件长度
                                                if (cacheInfo.regexLevel!=1 && cacheInfo.regexLevel!=2 && cacheInfo.regexLevel!=5 && cacheInfo.regexLevel!=6){
                                                    val sizeLog = "AppCacheScanner analyze path in storage/emulated/0: 当前path没有正则表达式，直接获取文件大小: $threeAndroid30DataPath"
                                                    ColorResolver.getString(R.string.zone_string)
                                                    // length() on a folder does not add up its contents;
                                                    // the levels named in the comment above use the
                                                    // recursive calculateSize instead.
                                                    cacheInfo.fileSize = (newFile.length())
                                                }else{
                                                    val sizeLog = "AppCacheScanner analyze path in storage/emulated/0: 当前path没有正则表达式，递归计算文件大小: $threeAndroid30DataPath"
                                                    ColorResolver.getString(R.string.zone_string)
                                                    cacheInfo.fileSize = (AdHelper.calculateSize(newFile))
                                                }
                                            }
                                        } else {
                                            // Records marked isAdjustLevel hand both path matching
                                            // and sizing to DurationFormatter.updateFileSize with
                                            // the joined path.
                                            val regexLog = "AppCacheScanner analyze path in storage/emulated/0: 当前path有正则表达式，处理正则: $threeAndroid30DataPath"
                                            ColorResolver.getString(R.string.zone_string)
                                            //处理正则
                                            updateFileSize(cacheInfo, threeAndroid30DataPath)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    try {
                                        // With no dependency segment the mapped entry itself is
                                        // the target. The !! and the String cast throw on a
                                        // missing or non-String value, which the empty catch below
                                        // swallows, so processing goes on to the filter with
                                        // whatever pathFilePath the record already had.
                                        val filePath = firstIndependentMap[pathAnalyze[cacheInfo.roadIndependent]]!! as String
                                        //标记为是否为调整范围
                                        if (cacheInfo.isAdjustLevel) {
                                            updateFileSize(cacheInfo, filePath)
                                        } else {
                                            val newFile = File(filePath)
                                            //保存文件路径
                                            cacheInfo.pathFilePath = filePath
                                            //1、2、5、6 级递归计算目录大小，其余直接取文件长度
                                            if (cacheInfo.regexLevel!=1 && cacheInfo.regexLevel!=2 && cacheInfo.regexLevel!=5 && cacheInfo.regexLevel!=6){
                                                cacheInfo.fileSize = (newFile.length())
                                            }else{
                                                cacheInfo.fileSize = (AdHelper.calculateSize(newFile))
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        } else { //独立路径为空，则只有一级路径
                            // With only the first segment, the root path itself is sized and
                            // becomes the record's path.
                            val sdcardValue = rootPathMap[sdcard]!!
                            //标记为是否为调整范围
                            if (cacheInfo.isAdjustLevel) {
                                updateFileSize(cacheInfo, sdcardValue)
                            } else {
                                val file = File(sdcardValue)
                                //1、2、5、6 级递归计算目录大小，其余直接取文件长度
                                if (cacheInfo.regexLevel!=1 && cacheInfo.regexLevel!=2 && cacheInfo.regexLevel!=5 && cacheInfo.regexLevel!=6){
                                    cacheInfo.fileSize = (file.length())
                                }else{
                                    cacheInfo.fileSize = (AdHelper.calculateSize(file))
                                }
                                cacheInfo.pathFilePath = sdcardValue
                            }
                        }
                        //过滤有效数据
                        val childPath = cacheInfo.pathFilePath
                        //在路径范围内找到保存当前缓存文件的目录
                        if (!TextUtils.isEmpty(childPath)) {
                            //必须fileSize>0或者该目录下有文件，表示有缓存
                            if (cacheInfo.fileSize <= 0) {
                                // A record with no size is kept only if its folder lists at least
                                // one name. list() returns null for a non-folder or on an I/O
                                // error, and the resulting exception drops the record through the
                                // catch around it.
                                if (File(childPath).list().size == 0) {//表示当前没有数据（无缓存）
                                    continue
                                }
                            }
                            // Example: kept records of 300 and 0 bytes, the second folder not
                            // empty, give totalSize 300 and two records.
                            totalSize += cacheInfo.fileSize
                            tempCacheList.add(cacheInfo)
                        }
                    } catch (e: Exception) {
                    }
                }
                //遍历完了，还不存在缓存，则直接去除
                if (tempCacheList.size == 0) {
                    // No record survived: the list is emptied, and the entry is still emitted with
                    // its earlier size below Android 11, but not on Android 11 and later.
                    cacheList.clear()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        flowCollector.emit(appEntry)
                    }
                    continue
                }
                // The list is refilled in place rather than replaced, so anything else holding
                // pathBeans sees the filtered records.
                cacheList.clear()
                cacheList.addAll(tempCacheList)
                appEntry.size = (totalSize)
                flowCollector.emit(appEntry)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return extractNameLists
    }

    /**
     * Splits a rule on "+" into regexKey, roadIndependent and roadDependency, and adds the first
     * two segments to pathAnalyze with null values for later resolution. Example: "a+b+c+d" gives
     * regexKey "a", roadIndependent "b" and roadDependency "cd"; "a+b" sets no roadDependency.
     */
    private fun parsePathRule(pathAnalyze:HashMap<String?, String?>,cacheInfo: AppCacheInfo, rule: String) {
        try {
            // The plus sign is escaped because a bare "+" is a regex quantifier.
            val array = rule.split("\\+".toRegex()).toTypedArray()
            if (array.size != 0) {
                cacheInfo.regexKey = array[0]
                pathAnalyze[array[0]] = null
            }
            if (array.size > 1) {
                cacheInfo.roadIndependent = array[1]
                pathAnalyze[array[1]] = null
            }
            if (array.size > 2) {
                cacheInfo.roadDependency = array[2]
            }
            // With four or more segments, the single third segment set just above is overwritten
            // by segments three onward joined with no separator.
            if (array.size > 3) {
                var combineStr = ""
                for (j in 2 until array.size) {
                    combineStr += array[j]
                }
                cacheInfo.roadDependency = combineStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the default locale's language tag into a short code and returns the text stored under
     * key, trying that code first and then "en". Example: "zh-HK" gives "tw" and candidates ["tw",
     * "en"]; "fr-FR" gives "fr" and ["fr", "en"]; "en-US" gives only ["en"]. The database is
     * opened with the scanner's appContext, not the receiver Application.
     */
    private fun Application.translate(key: String, scanner: ErrorLogger): String {
        // 1. 取系统 language tag，如 "zh-CN"、"en-US"
        val systemTag = LocaleUtils.getLanguageTag(Locale.getDefault())
        // 2. 统一成语言代码，用于 DB 查询
        val kaTag = when {
            // With no tag available, English is used directly.
            systemTag == null -> "en"
            systemTag.equals("zh-cn", ignoreCase = true) -> "cn"
            systemTag.equals("zh-tw", ignoreCase = true) -> "tw"
            systemTag.equals("zh-hk", ignoreCase = true) -> "tw"   // 繁体
            else -> {
                // 2-2 默认取 '-' 之前的部分，如 "en-US" -> "en"
                val idx = systemTag.indexOf('-')
                // A tag with no '-' is used whole, so "de" stays "de".
                val lang = if (idx != -1) systemTag.substring(0, idx) else systemTag
                // A bare "zh" with no region is mapped to the simplified code.
                when (lang.lowercase()) {
                    "zh" -> "cn"  // 万一只传了 "zh"，给简体
                    else -> lang
                }
            }
        }
        // 3. 生成候选列表：当前语言 → 兜底(en)
        val candidates = when {
            // English needs no fallback, so it gets a single candidate.
            kaTag.equals("en", ignoreCase = true) -> arrayOf("en")
            kaTag.equals("zh_TW", ignoreCase = true) -> arrayOf("zh_TW", "zh_CN", "en")
            else -> arrayOf(kaTag, "en")
        }
        // 4. 查 DB
        val dbHelper = CacheDbHelper.getInstance(scanner.appContext)
        // 构造查询并执行
        return dbHelper.use(
            MultiQueryCallback(
                8, key,
                candidates
            )
        ) as String

    }
}
