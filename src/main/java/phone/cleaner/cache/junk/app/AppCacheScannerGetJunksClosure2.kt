/*
 * Builds beans for installed apps, matches them against the bundled cache database and streams
 * results into the collector. The database is prepared under a class-wide lock, and a path query
 * fills the path records. Those records are grouped by base directory in pathMap, while the app
 * data roots are listed into dirMap by encoded name. Both maps go to scanner.analyzePathBeans with
 * the collector. The ensureActive calls between stages stop the work once the collector is
 * cancelled.
 */
package phone.cleaner.cache.junk.app

import android.content.Context
import android.os.Build
import androidx.room.s_2
import cacheinfo.AppCacheInfo
import encoding.PathNameEncoder
import gallery.hidepictures.photovault.lockgallery.backup.content.FileFilters
import hashing.HashUtils
import java.io.File
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import phone.cleaner.cache.junk.data.JunkPrefs
import phone.cleaner.cache.junk.utils.DbAssetUtils
import phone.cleaner.cache.junk.utils.StorageUtils
import tracing.ScanLog

internal class AppCacheScannerGetJunksClosure2(
    private val scanner: AppCacheScanner
) : suspend (FlowCollector<AppCacheBean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AppCacheBean>) {
        ScanLog.log(2131886878)
        val context: Context = scanner.application
        val installedApps = ArrayList<AppCacheBean>()
        try {
            val installedPackages = context.packageManager.getInstalledPackages(0)
            for (info in installedPackages) {
                // Skips this app's own package so it never appears among the results.
                if (info.packageName == context.packageName) {
                    continue
                }
                val appCacheBean = AppCacheBean()
                val packageName = info.packageName
                // A null hash makes !! throw, which the catch below turns into the end of the
                // loop.
                appCacheBean.packageNameHash = HashUtils.hash("E69t^?+P" + packageName + "N^Rh69T(")!!
                appCacheBean.packageName = info.packageName
                installedApps.add(appCacheBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (installedApps.isEmpty()) {
            ScanLog.log(2131886878)
            return
        }
        ScanLog.log(2131886878)
        currentCoroutineContext().ensureActive()

        // Prepare the bundled cache database once per content hash
        synchronized(AppCacheScanner::class.java) {
            val application = scanner.application
            val savedHash = JunkPrefs.appCacheDbMd5
            if (!DbAssetUtils.prepareDatabase(application, "c", savedHash ?: "",
                    "5e2be0985485653391f988438e21e706")) {
                return
            }
            JunkPrefs.appCacheDbMd5 = "5e2be0985485653391f988438e21e706"
        }

        val dao = scanner.dao
        val pathBeanApps = ArrayList<AppCacheBean>()
        CacheDbHelper.getInstance(dao.application).use(AppPathQuery(installedApps, dao, pathBeanApps))
        currentCoroutineContext().ensureActive()
        val appsWithoutPaths = installedApps.filter { it.pathBeans.isEmpty() }.toMutableList()
        if (pathBeanApps.isEmpty() && appsWithoutPaths.isEmpty()) {
            ScanLog.log(2131886878)
            return
        }
        val cacheName = scanner.loadTypeName(scanner.application, "1", scanner.dao)
        val tempName = scanner.loadTypeName(scanner.application, "21", scanner.dao)
        val logName = scanner.loadTypeName(scanner.application, "8", scanner.dao)
        scanner.typeNames["cache"] = cacheName
        scanner.typeNames["temp"] = tempName
        scanner.typeNames["log"] = logName
        // Only below API 30 are apps without database paths emitted as they are; on newer releases
        // they are not emitted here.
        if (Build.VERSION.SDK_INT < 30) {
            for (appCacheBean in appsWithoutPaths) {
                collector.emit(appCacheBean)
            }
        }

        // A path of the form "dir//sub" is registered under "dir" and keeps "sub" separately
        val pathMap = HashMap<String, MutableList<AppCacheInfo>>()
        for (appCacheBean in pathBeanApps) {
            for (pathBean in appCacheBean.pathBeans) {
                val path = pathBean.path
                if (path.contains("//")) {
                    val parts = Regex("//").split(path, 0).toTypedArray()
                    // A path with more than one "//" splits into three or more parts and is
                    // skipped entirely, neither registered nor flagged.
                    if (parts.size == 2) {
                        AppCacheScanner.addPathBean(pathMap, pathBean, parts[0])
                        pathBean.hasSubPath = true
                        pathBean.subPath = parts[1]
                    }
                    continue
                }
                AppCacheScanner.addPathBean(pathMap, pathBean, path)
                pathBean.hasSubPath = false
            }
        }
        currentCoroutineContext().ensureActive()
        CacheDbHelper.getInstance(scanner.dao.application).use(s_2(pathMap, 23))
        currentCoroutineContext().ensureActive()

        // Encoded directory name -> full directory path
        val dirMap = HashMap<String, String>()
        for (root in StorageUtils.getAppDataDirs(scanner.application)) {
            try {
                val dir = File(root)
                if (!dir.exists()) {
                    continue
                }
                // listFiles returns null when the root cannot be listed as a directory, and that
                // root is then skipped.
                val files = dir.listFiles(FileFilters(1)) ?: continue
                for (file in files) {
                    val name = file.name
                    // If two roots hold the same encoded name, the later root in the list
                    // overwrites the earlier entry.
                    dirMap[PathNameEncoder.encode(name)] = root + "/" + name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // analyzePathBeans gets the collector, so any further emits for path-backed apps come from
        // it.
        scanner.analyzePathBeans(pathMap, pathBeanApps, dirMap, collector)
    }
}
