/*
 * Turns "+"-separated codes into paths relative to the storage volume roots by walking the folder
 * tree one level per code part. For each prefix it lists the subfolders that DirectoryFilter(1)
 * accepts under every volume root. Each child is stored in pathCache under the prefix plus an
 * encoded form of its name, and the next prefix is then looked up. visitedPaths stops a folder
 * from being listed twice, so later codes that share a prefix reuse the cached entries.
 */
package phone.cleaner.cache.junk.ad

import codec.NameDecoder
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.DirectoryFilter
import phone.cleaner.cache.junk.utils.StorageVolumeUtils
import java.io.File

// Resolves "+"-separated path codes to directory paths relative to the storage volumes
object AdPathMapper {
    /**
     * Maps a "+"-joined key to a path relative to a volume root. The empty key maps to "/".
     */
    private val pathCache = HashMap<String, String>()
    private val visitedPaths = HashSet<String>()
    /**
     * Read once when the object is first used, so volumes mounted later are not scanned.
     */
    val scanDirs = ArrayList<String>().apply {
        addAll(StorageVolumeUtils.getVolumePaths(AppContextHolder.get()))
    }

    @Synchronized
    fun resolveCachePath(str: String): String? {
        if (str.isEmpty()) return null
        if (pathCache.containsKey(str)) return pathCache[str]
        val parts = str.split("\\+".toRegex()).toTypedArray()
        var multiPart = ""
        var resolvedPath = "/"
        var prefix = ""
        for (i in parts.indices) {
            // For parts a, b, c this grows "a", then "a+b", then "a+b+c".
            multiPart = if (i == 0) parts[0] else multiPart + "+" + parts[i]
            val cacheRef = pathCache
            val visitedRef = visitedPaths
            val alreadyScanned = synchronized(this) {
                if (visitedRef.contains(resolvedPath)) {
                    true
                } else {
                    visitedRef.add(resolvedPath)
                    cacheRef[prefix] = resolvedPath
                    false
                }
            }
            if (!alreadyScanned) {
                // Record each child of this directory under its encoded key
                for (j in scanDirs.indices) {
                    val root = scanDirs[j] + resolvedPath
                    val dir = File(root)
                    if (!dir.exists() || !dir.isDirectory) continue
                    val listFiles = dir.listFiles(DirectoryFilter(1)) ?: continue
                    if (listFiles.isEmpty()) continue
                    for (file in listFiles) {
                        val abs = file.absolutePath
                        var prefixCopy = prefix
                        if (prefixCopy.isNotEmpty()) prefixCopy += "+"
                        var fn = file.name
                        if (fn.startsWith("/")) fn = fn.substring(1)
                        // Each non-empty "/" segment of the name becomes a key segment via
                        // NameDecoder, and the segments are joined with "+".
                        val sb = StringBuilder(if (fn.isEmpty()) "" else run { val fns = fn.split("/"); val ss = StringBuilder(); for (k in fns.indices) { if (fns[k].isNotEmpty()) ss.append(NameDecoder.decode("xZZ?&8(2" + NameDecoder.encode(fns[k]) + "7%U[vV@9")); if (k != fns.size - 1) ss.append('+') }; ss.toString() })
                        val key = prefixCopy + sb.toString()
                        // For root "/r" and child "/r/x", rel is "/x".
                        val rel = abs.substring(scanDirs[j].length)
                        // When several volumes share a child, the last root overwrites the entry.
                        synchronized(this) { cacheRef[key] = rel }
                    }
                }
            }
            // A missing child ends the lookup with null. That folder stays in visitedPaths, so a
            // repeat call does not list it again.
            resolvedPath = pathCache[multiPart] ?: return null
            prefix = multiPart
        }
        return if (resolvedPath.isNotEmpty()) resolvedPath else null
    }
}
