/*
 * Finds directories named by rows of a bundled database and emits one AdJunk for each directory
 * that exists on a storage volume and is not empty. First, under a class-level lock, it asks
 * DatabaseCopier to copy the default database and stores the marker in JunkCachePrefs only when
 * the copy reports success. It then loads the path rows and two id-to-name maps: a fallback map
 * under "en" and a map for the app's language. Each row's path code is turned into a relative path
 * by AdPathMapper and tried against each volume root in turn.
 */
package phone.cleaner.cache.junk.ad

import android.content.Context
import appcontext.AppContextHolder
import dbquery.DbQueryLambda
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import locale.LocaleKeys
import locale.LocaleSettings
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.utils.DatabaseCopier
import phone.cleaner.cache.junk.utils.FileSizes
import phone.cleaner.cache.junk.utils.StorageVolumeUtils
import app.media.query.MediaQueryFunction

internal suspend fun FlowCollector<AdJunk>.emitAdJunks(context: Context) {
    // The copy and the prefs write happen as one step for any code that locks the same
    // AdJunkScanner class object.
    synchronized(AdJunkScanner::class.java) {
        val code = JunkCachePrefs.avStore
        // If the copy reports failure, the flow ends without emitting anything.
        if (!DatabaseCopier.copyDefaultDatabase(context, "a", code ?: "", "9f528292ac46c186e67fe3aec764376c")) {
            return
        }
        JunkCachePrefs.avStore = "9f528292ac46c186e67fe3aec764376c"
    }
    // A null or empty result ends the flow with nothing emitted.
    val pathDataList = AdDatabaseHelper.getInstance(context.applicationContext).use(DbQueryLambda(22)) as List<AdPathData>?
    if (pathDataList == null || pathDataList.isEmpty()) {
        return
    }
    val defaultNames = AdDatabaseHelper.getInstance(context.applicationContext).use(MediaQueryFunction("en", 4)) as Map<Long?, String?>
    val currentLang = LocaleSettings.get(LocaleKeys.language)
    // Normalize the app language to the codes used for localized names
    val locale = if (currentLang == null) {
        "en"
    } else if (currentLang.compareTo("zh-cn", ignoreCase = true) == 0) {
        "cn"
    } else if (currentLang.compareTo("zh-tw", ignoreCase = true) == 0 || currentLang.compareTo("zh-hk", ignoreCase = true) == 0) {
        "tw"
    } else {
        // For example, "pt-BR" becomes "pt" and "zh-SG" becomes "zh", which then maps to "cn". A
        // null language gives "en".
        var language = currentLang
        val dashIndex = language.indexOf('-')
        if (dashIndex != -1) {
            language = language.substring(0, dashIndex)
        }
        if (language.compareTo("zh", ignoreCase = true) == 0) "cn" else language
    }
    val localizedNames = AdDatabaseHelper.getInstance(context.applicationContext).use(MediaQueryFunction(locale, 4)) as Map<Long?, String?>
    val volumePaths = StorageVolumeUtils.getVolumePaths(context)
    for (item in pathDataList) {
        val pathStr = item.pathCode
        val identifier = item.index
        // Throws if the collecting coroutine was cancelled. This is checked once per row.
        coroutineContext.ensureActive()
        // Must be set before AdPathMapper is first used, because its scanDirs initializer reads
        // AppContextHolder.get(). A null pathCode makes the next line throw.
        AppContextHolder.get = context
        val resolvedPath = AdPathMapper.resolveCachePath(pathStr!!)
        if (resolvedPath.isNullOrEmpty()) continue
        var validDir = ""
        // The first volume root that contains the path wins. An exception on one root is logged
        // and the next root is tried.
        for (rootPath in volumePaths) {
            try {
                val fullPath = rootPath + resolvedPath + "/"
                if (File(fullPath).exists()) {
                    validDir = fullPath
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val junk = AdJunk()
        if (validDir.isNotEmpty()) {
            val targetDir = File(validDir)
            val totalSize = FileSizes.sizeOf(targetDir)
            val validFiles = targetDir.list()
            // A directory that is empty, or whose listing returns null, is skipped.
            if (validFiles != null && validFiles.isNotEmpty()) {
                junk.size = totalSize
                junk.path = validDir
                // The localized name is preferred and the "en" name is the fallback. If both are
                // missing, the name keeps AdJunk's default.
                val localizedName = localizedNames[identifier]
                if (!localizedName.isNullOrEmpty()) {
                    junk.name = localizedName
                } else {
                    val defaultName = defaultNames[identifier]
                    if (!defaultName.isNullOrEmpty()) {
                        junk.name = defaultName
                    }
                }
                this.emit(junk)
            }
        }
    }
}
