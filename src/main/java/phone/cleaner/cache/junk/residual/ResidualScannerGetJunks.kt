/*
 * Lists the top two directory levels of every storage volume and keys each relative path by its
 * PathEncoder form. Those keys are then matched against the residual database, after
 * DatabaseCopier has prepared that database under a class-wide lock. Residual rows whose package
 * ids are among findInstallHash's results for the installed packages are dropped, as are rows
 * whose key was already seen. Each remaining row gets its full path and on-disk size and is
 * emitted to the flow. Last, if a stored history junk size is above zero, one extra entry is
 * emitted for it.
 */
package phone.cleaner.cache.junk.residual
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualInfo

import android.content.Context
import android.util.Log
import codec.NameDecoder
import java.io.File
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import language.Language
import language.LanguageSource
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.utils.DatabaseCopier
import phone.cleaner.cache.junk.utils.FileSizes
import phone.cleaner.cache.junk.utils.StorageVolumeUtils
import resources.Strings

/**
 * 发出残渣文件信息
 * @param context
 */
internal suspend fun FlowCollector<ResidualInfo>.emitJunks(context: Context) {
    // Maps an encoded relative path to a full path. For example, root "/storage/emulated/0" with
    // "Android" gives encode("/Android") → "/storage/emulated/0/Android". If two volumes share a
    // relative path, the later volume's path wins.
    val installMapJsonStr = HashMap<String, String>()
    StorageVolumeUtils.getVolumePaths(context).forEach { rootPath ->
        try {
            val rootDir = File(rootPath)
            if (!rootDir.exists()) return@forEach
            val files = rootDir.list()
            if (files.size == 0) return@forEach
            for (firstName in files) {
                installMapJsonStr[PathEncoder.encode("/$firstName")] = "$rootPath/$firstName"
                val names = File("$rootPath/$firstName").list()
                if (names != null && names.isNotEmpty()) {
                    for (secondName in names) {
                        installMapJsonStr[
                                PathEncoder.encode(
                                "/${firstName}/${secondName}"
                            )] = "$rootPath/$firstName/$secondName"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    currentCoroutineContext().ensureActive()
    // Locking on the ResidualScanner class keeps two scans from copying the database at once. A
    // false result ends the scan with nothing emitted. Only on success is the asset marker saved
    // to rv.
    synchronized(ResidualScanner::class.java) {
        val curVer = JunkCachePrefs.rv
        val assetVer = "6d8101752e56ac3bcf973e834f1f9248"
        DatabaseCopier.copyDefaultDatabase(context, "r", curVer ?: "", assetVer).also { e ->
            if (!e) return // 返回 false 时结束扫描
            else JunkCachePrefs.rv = assetVer
        }
    }
    val holder = ContextHolder(context)
    val map = installMapJsonStr.keys
    val language = Language.getLanguage(LanguageSource.current)
    // Anko's use opens the database for the block and releases it afterwards.
    val all = ResidualDatabaseHelper.provider.getInstance(context.applicationContext).use {
        holder.queryResiduals(this, map, language)
    }
    currentCoroutineContext().ensureActive()
    val array = ArrayList<String>()
    try {
        // If listing packages fails, the scan ends with nothing emitted, so that no installed
        // app's data is reported as a residual.
        context.packageManager.getInstalledPackages(0).forEach {
            val packageName = it.packageName
            // Each installed package name is wrapped in fixed text and passed through NameDecoder.
            // The decoded strings are what findInstallHash matches against.
            val p1 = NameDecoder.decode("n3r%(%A3${packageName}7%U[vV@9")!!
            array.add(p1)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    // With no packages listed, the id list is empty, so no residual is dropped for being
    // installed.
    val installPkgNameList = if (array.isEmpty()) {
        emptyList<Long>()
    } else {
        ResidualDatabaseHelper.provider.getInstance(holder.context).use {
            findInstallHash(this, array)
        }
    }
    val rawPaths = HashSet<String>()
    outer@ for (i in all) {
        currentCoroutineContext().ensureActive()
        // packageIndex is comma-separated, and empty pieces are discarded. For example, ",12,,34,"
        // leaves "12" and "34".
        val sss0 = Regex(",").split(i.packageIndex, 0)
        val sss = ArrayList<String>()
        for (item in sss0) {
            if (item.isNotEmpty()) {
                sss.add(item)
            }
        }
        if (sss.isNotEmpty()) {
            for (item in sss) {
                // If a single id belongs to an installed package, the whole residual row is
                // skipped.
                if (installPkgNameList.contains(item.toLong())) {
                    continue@outer
                }
            }
        }
        if (rawPaths.contains(i.key)) {
            continue@outer
        }
        try {
            // The key is recorded before the lookup. So if the steps below fail for this row,
            // later rows with the same key are still skipped.
            rawPaths.add(i.key)
            i.path = installMapJsonStr[i.key]
            // The size is set only when the path exists; otherwise it keeps the value ResidualFile
            // already holds.
            File(i.path).takeIf { it.exists() }?.let {
                i.size = FileSizes.sizeOf(it)
            }
            val pathInfo = "ResidualScanner emit residual ${i.path} size: ${i.size}"
            Log.e("JunkCleaner", "sam, ${Strings.getString(2131886946)} $pathInfo")
            emit(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // This runs after every residual has been emitted. It uses the stored name and size with a
    // fixed path, and runs only while the stored size is positive.
    JunkCachePrefs.fakeJunkFileSize.takeIf { it > 0 }?.run {
        emit(ResidualInfo().apply {
            name = JunkCachePrefs.lastJunkName
            size = JunkCachePrefs.fakeJunkFileSize
            path = "/storage/emulated/0/.history/junk"
        })
    }
}
