/*
 * Measures the cache a CacheEntry describes under one folder. It lists the folder's direct
 * children, matches each name against the first slash-separated segment of the entry's pattern,
 * and sums the sizes of the matched paths. When at least one matched path exists, the total and
 * the last matched path are written back into the entry.
 */
package phone.cleaner.cache.junk.app

import android.text.TextUtils
import cacherule.CacheEntry
import phone.cleaner.cache.junk.utils.FileSizes
import java.io.File
import java.util.regex.Pattern

class AppCacheSizer {

    companion object {

        fun computeCacheSize(cacheInfo: CacheEntry, folder: String) {
            val found = ArrayList<String>()
            // children aliases found, so names added below are seen here too. If listing throws,
            // the names added before the failure are still scanned.
            var children: List<String> = found
            try {
                val contentDir = File(folder)
                if (!contentDir.exists()) {
                    children = emptyList()
                } else {
                    val list = contentDir.list()
                    if (list == null || list.isEmpty()) {
                        children = emptyList()
                    } else {
                        for (child in list)
                            found.add(child)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            var pattern = cacheInfo.pattern
            // The first segment is a regex that must match a whole child name. Any remaining text
            // is a fixed subpath appended to each matched child.
            var fishTances = pattern.split("/".toRegex()).toTypedArray()
            var totalSize = 0L
            var resultPath = ""
            if (fishTances.size == 1) {
                for (name in children) {
                    if (Pattern.matches(fishTances[0], name)) {
                        try {
                            val s = "$folder/$name"
                            val xx = File(s)
                            if (xx.exists()) {
                                totalSize += FileSizes.sizeOf(xx)
                                resultPath = s
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else if (fishTances.size > 1) {
                val subPath = pattern.substring(pattern.indexOf("/"))
                for (name in children) {
                    if (Pattern.matches(fishTances[0], name)) {
                        val s1 = "$folder/$name$subPath"
                        val xx = File(s1)
                        if (xx.exists()) {
                            totalSize += FileSizes.sizeOf(xx)
                            resultPath = s1
                        }
                    }
                }
            }

            // An empty resultPath means no matched path existed, so the entry's earlier size and
            // path are left as they were.
            if (TextUtils.isEmpty(resultPath)) return

            cacheInfo.size = totalSize
            cacheInfo.path = resultPath
        }

    }
}
