/*
 * Lists the direct children and grandchildren of known junk folders, keyed by their encoded
 * relative paths, and looks those keys up in the residual records. A record is emitted through the
 * collector, with its folder's size, only when none of its package indexes belongs to an installed
 * app. Control runs from building the folder map, through a verification gate under a class-level
 * lock, to the repository lookups for records and installed-package indexes. Cancellation is
 * checked between these stages and before each record.
 */
package phone.cleaner.cache.junk.residual

import android.content.Context
import android.util.Log
import codec.NameDecoder
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import locale.LocaleUtils
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.utils.JunkFolderPaths
import phone.cleaner.cache.junk.utils.JunkVerifier
import phone.cleaner.cache.junk.utils.FileSizes
import app.cache.util.ColorResolver
import java.io.File

// Emits the residual folders whose owning apps are not installed, then the stored fake junk entry.
internal class ResidualScannerGetJunksClosure2(private val context: Context) :
    suspend (FlowCollector<ResidualFile>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<ResidualFile>) {
    val junkFolders =
        HashMap<String, String>().apply {
          // For example, a root /x with child a and grandchild b gives keys for /a and /a/b,
          // mapped to /x/a and /x/a/b. A later root with the same relative path overwrites the
          // earlier entry.
          for (path in JunkFolderPaths.getPaths(context)) {
            try {
              val file = File(path)
              if (!file.exists()) continue
              // list returns null for a non-directory or an unreadable folder, and isNullOrEmpty
              // skips that case.
              val firstLevel = file.list()
              if (!firstLevel.isNullOrEmpty()) {
                for (child in firstLevel) {
                  put(PathEncoder.encode("/$child"), "$path/$child")
                  val secondLevel = File("$path/$child").list()
                  if (!secondLevel.isNullOrEmpty()) {
                    for (grandChild in secondLevel) {
                      put(PathEncoder.encode("/$child/$grandChild"), "$path/$child/$grandChild")
                    }
                  }
                }
              }
            } catch (e: Exception) {
              // An error under one root is printed, and the loop moves on to the next root.
              e.printStackTrace()
            }
          }
        }

    currentCoroutineContext().ensureActive()
    // The check and the write of rv happen under one lock, so concurrent scans see a consistent
    // value. When the check fails, the scan emits nothing, not even the final entry.
    synchronized(ChangeCounter::class.java) {
      if (!JunkVerifier.verify(context, "r", JunkCachePrefs.rv.orEmpty(), "6d8101752e56ac3bcf973e834f1f9248")) {
        return
      }
      JunkCachePrefs.rv = "6d8101752e56ac3bcf973e834f1f9248"
    }

    val scanContext = ResidualScanContext(context)
    // The residual table's rows for the folder keys, with categories in the locale's language.
    val results = ResidualRepository(context).findAll(
        junkFolders.keys,
        LocaleUtils.getLanguageTag(Locale.getDefault()) ?: "en",
    )

    currentCoroutineContext().ensureActive()
    val allPackageNames = ArrayList<String>()
    // On failure the scan stops, since a partial or empty list would mark installed apps as residual.
    try {
      val installedPackages = context.packageManager.getInstalledPackages(0)
      for (packageInfo in installedPackages) {
        // The !! throws if decode returns null. The catch below takes that exception and ends the
        // scan.
        allPackageNames.add(NameDecoder.decode("n3r%(%A3${packageInfo.packageName}7%U[vV@9")!!)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return
    }

    // With no package names the index list is empty, so no record is skipped as belonging to an
    // installed app.
    val installedAppKeyLongs =
        if (allPackageNames.isEmpty()) {
          emptyList()
        } else {
          ResidualRepository(scanContext.context).getPackageIndex(allPackageNames)
        }

    val processedPaths = HashSet<String>()
    result@ for (residual in results) {
      currentCoroutineContext().ensureActive()
      val packageKeysStr = residual.packageIndex
      // packageIndex is comma-separated, and empty pieces are dropped, so "12,,34," gives 12 and
      // 34.
      val pKeys = packageKeysStr.split(Regex(",")).filter { it.isNotEmpty() }
      if (pKeys.isNotEmpty()) {
        for (pKey in pKeys) {
          if (installedAppKeyLongs.contains(pKey.toLong())) {
            continue@result
          }
        }
      }

      // Several records can share one folder key. Only the first one that passes the installed-app
      // check is emitted.
      if (processedPaths.contains(residual.key)) continue@result
      // Errors from sizing or emitting are printed, and the loop continues with the next record.
      try {
        processedPaths.add(residual.key)
        residual.path = junkFolders[residual.key]
        val file = File(residual.path)
        if (file.exists()) {
          // When the folder no longer exists, size keeps whatever value the record already had.
          residual.size = FileSizes.sizeOf(file)
        }
        Log.e(
            "JunkCleaner",
            "milo, ${ColorResolver.getString(2131886878)} ResidualScanner emit residual ${residual.path} size: ${residual.size}",
        )
        collector.emit(residual)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    // A stored size of zero or less adds no extra entry. A positive size adds one entry with a
    // fixed path after all the residual records.
    if (JunkCachePrefs.fakeJunkFileSize > 0L) {
      collector.emit(
          ResidualFile().apply {
            name = JunkCachePrefs.junkPath
            size = JunkCachePrefs.fakeJunkFileSize
            path = "/storage/emulated/0/.history/junk"
          },
      )
    }
  }
}
