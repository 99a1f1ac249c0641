/*
 * Lists the subdirectories that AppCacheDirectoryFilter accepts under one path, and maps
 * PackageHasher's hash of each directory name to that directory's full path.
 */
package phone.cleaner.cache.junk.app

import java.io.File
import java.util.HashMap

class CacheDirScanner {

    companion object {

        fun scanCacheDir(absolutePath: String): HashMap<String, String> {
            val nameMap = HashMap<String, String>()
            try {
                val cacheDir = File(absolutePath)
                if (!cacheDir.exists()) return nameMap
                val appCaches = cacheDir.listFiles(AppCacheDirectoryFilter()) ?: return nameMap
                for (file in appCaches) {
                    val packageName = file.name
                    // If two names give the same hash, only the last path is kept. On any
                    // exception, the map built so far is returned.
                    nameMap[PackageHasher.computeHash(packageName)] = "$absolutePath/$packageName"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return nameMap
        }
    }

}
