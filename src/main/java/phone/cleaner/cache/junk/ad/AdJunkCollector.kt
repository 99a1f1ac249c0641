/*
 * Scans shared storage for leftover ad folders and emits one AdJunk for each non-empty match. It
 * first prepares the rule database under a class-wide lock, then reads every (path code, id) row.
 * It also loads names in English and in the device language. Each code is turned into a relative
 * folder by AdPathResolver and looked for under every storage root. Cancellation is checked before
 * each row, so a cancelled collector stops between folders.
 */
package phone.cleaner.cache.junk.ad

import ads.loader.AdHelper
import android.content.Context
import appcontext.AppContextHolder
import app.dispatch3.AppUtils
import java.io.File
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.utils.DatabaseFiles
import phone.cleaner.cache.junk.utils.JunkFolderPaths

/**
 * 广告垃圾扫描
 */
suspend fun FlowCollector<AdJunk>.collectAdJunks(context: Context) {
    // The lock serializes database preparation across concurrent scans. The stored version (empty
    // when none) is compared with the expected one. The expected version is saved only when
    // prepare succeeds, so a failed prepare ends the flow empty and is tried again on the next
    // scan.
    synchronized(AdJunkScanner::class.java) {
        if (!DatabaseFiles.prepare(
                context,
                "a",
                JunkCachePrefs.adDatabaseVersion ?: "",
                "9f528292ac46c186e67fe3aec764376c"
            )
        ) {
            return
        }
        JunkCachePrefs.adDatabaseVersion = "9f528292ac46c186e67fe3aec764376c"
    }

    val applicationContext = context.applicationContext
    val pathDatas = AdDatabaseHelper.getInstance(applicationContext).withDatabase {
        rawQuery("SELECT b, a FROM a", null).use { cursor ->
            val result = ArrayList<AdPathData>()
            while (cursor.moveToNext()) {
                result.add(AdPathData(cursor.getString(0), cursor.getLong(1)))
            }
            result
        }
    }
    // Also ends the flow when withDatabase gives back null.
    if (pathDatas.isNullOrEmpty()) return

    val applicationContext2 = context.applicationContext
    val infoMap = AdDatabaseHelper.getInstance(applicationContext2).withDatabase {
        // English names serve as the fallback when the device language has no entry.
        val language = "en"
        rawQuery("SELECT b, d FROM b WHERE c = ?", arrayOf(language)).use { cursor ->
            val result = HashMap<Long, String>()
            while (cursor.moveToNext()) {
                result[cursor.getLong(0)] = cursor.getString(1)
            }
            result
        }
    }

    val localeCode = AppUtils.getLocaleCode(AppContextHolder.get())
    // Maps the locale to the table's language code: null becomes en, zh-cn becomes cn, and zh-tw
    // or zh-hk becomes tw. Anything else keeps the part before the first dash. For example, pt-BR
    // gives pt, and zh-SG gives zh, which turns into cn.
    val language = if (localeCode == null) {
        "en"
    } else if (localeCode.compareTo("zh-cn", ignoreCase = true) == 0) {
        "cn"
    } else if (localeCode.compareTo("zh-tw", ignoreCase = true) == 0 || localeCode.compareTo(
            "zh-hk",
            ignoreCase = true
        ) == 0
    ) {
        "tw"
    } else {
        val dash = localeCode.indexOf('-')
        val lang = if (-1 != dash) {
            localeCode.substring(0, dash)
        } else {
            localeCode
        }
        if (lang.compareTo("zh", ignoreCase = true) == 0) {
            "cn"
        } else {
            lang
        }
    }

    val applicationContext3 = context.applicationContext
    val infoMapLang = AdDatabaseHelper.getInstance(applicationContext3).withDatabase {
        rawQuery("SELECT b, d FROM b WHERE c = ?", arrayOf(language)).use { cursor ->
            val result = HashMap<Long, String>()
            while (cursor.moveToNext()) {
                result[cursor.getLong(0)] = cursor.getString(1)
            }
            result
        }
    }

    val adFolders = JunkFolderPaths.getRootPaths(context)

    for (adPathData in pathDatas) {
        val pathCode = adPathData.pathCode
        val id = adPathData.index
        currentCoroutineContext().ensureActive()
        // Must be set before AdPathResolver is first used, because its initializer reads the
        // search roots from this context.
        AdHelper.appContext = context

        val path = AdPathResolver.resolvePath(pathCode)

        var adJunk: AdJunk? = null

        if (path.isNullOrEmpty()) {
            // 没有匹配到路径码对应的目录
        } else {

            var exsitInto = ""

            // The first root holding the folder wins and later roots are not checked. An error on
            // one root is logged and the next root is tried.
            for (folder in adFolders) {
                val check = folder + path + "/"
                try {
                    val fileExised = File(check).exists()
                    if (fileExised) {
                        exsitInto = check
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (exsitInto.isNotEmpty()) {
                adJunk = AdJunk()
                val file = File(exsitInto)
                val size = AdHelper.calculateSize(file)
                val listFiles = file.list()
                // Folders that exist but are empty, or cannot be listed, are not emitted.
                if (!listFiles.isNullOrEmpty()) {
                    adJunk.size = size
                    adJunk.path = exsitInto
                    // The name prefers the device language, then English; with neither it stays
                    // empty.
                    val byLang = infoMapLang.get(id)
                    if (!byLang.isNullOrEmpty()) {
                        adJunk.name = byLang
                    } else {
                        val byEn = infoMap.get(id)
                        if (!byEn.isNullOrEmpty()) {
                            adJunk.name = byEn
                        }
                    }
                    emit(adJunk)
                }
            }
        }
    }
}
