/*
 * Turns a "+"-joined path code into a directory path relative to a storage root by walking down
 * one level per code segment. At each level it lists the subdirectories of the folder resolved so
 * far under every search root. It converts each subdirectory name to a code with TextCodec and
 * caches code prefix to relative path. The cache and the set of scanned folders are never cleared,
 * so later lookups reuse them. The search roots are fixed at first use.
 */
package phone.cleaner.cache.junk.ad

import ads.loader.AdHelper
import android.text.TextUtils
import codec.NameDecoder as TextCodec
import java.io.File
import phone.cleaner.cache.junk.utils.JunkFolderPaths

/**
 * 路径匹配
 */
object AdPathResolver {
    private val pathCache = HashMap<String, String>()
    private val scannedPaths = HashSet<String>()
    private val searchRoots = ArrayList<String>()

    init {
        val context = AdHelper.appContext
        val sdcardPaths = JunkFolderPaths.getRootPaths(context)
        searchRoots.addAll(sdcardPaths)
    }

    /**
     * Worked trace for "A+B": level 0 lists the subdirectories of root + "/" and caches, say, A to
     * /Foo. Level 1 lists root + "/Foo" and caches A+B to /Foo/Bar, which is returned. Every code
     * prefix met along the way stays cached.
     */
    @Synchronized
    fun resolvePath(path: String?): String? {
        if (TextUtils.isEmpty(path)) return null

        // 缓存做了静态变量保存，并没有释放
        if (pathCache.containsKey(path)) {
            return pathCache[path]
        }

        /**
         * path[0] ---> a
         * path[1] ---> a+b
         * path[2] ---> a+b+c
         * path[3] ---> a+b+c+d
         */
        val pathCodes: List<String> = path!!.split(Regex("\\+"))

        // needPath is the code prefix up to this level. lastNeedPath is the folder resolved for
        // the previous level, starting at "/", and lastLastNeedPath is the code prefix that
        // resolved to it.
        var endPath: String? = ""

        var needPath = ""
        var lastNeedPath = "/"
        var lastLastNeedPath = ""

        var skip: Boolean

        for (i in pathCodes.indices) {

            if (i == 0) {
                needPath = pathCodes[0]
            } else {
                needPath = needPath + "+" + pathCodes[i]
            }

            // 已扫描过的目录不再重复扫描
            synchronized(this) {
                // Scanned folders are keyed by relative path, so a folder already listed for any
                // code is not listed again, and its children come from the cache.
                skip = scannedPaths.contains(lastNeedPath)
                if (!skip) {
                    scannedPaths.add(lastNeedPath)
                    pathCache[lastLastNeedPath] = lastNeedPath
                }
            }

            if (!skip) {
                for (basePath in searchRoots) {
                    val baseTestPath = basePath + lastNeedPath

                    val baseTestFile = File(baseTestPath)
                    // 如果存在，并且可能存在其他路径
                    if (baseTestFile.exists() && baseTestFile.isDirectory) {
                        val files = baseTestFile.listFiles(DirectoryFilter(0))
                        if (files.isNullOrEmpty()) continue
                        for (f in files.iterator()) {
                            val absolutePath = f.absolutePath
                            // Child keys extend the parent's code prefix with "+". At the top
                            // level they have no prefix.
                            val loc = if (lastLastNeedPath.isEmpty()) lastLastNeedPath else lastLastNeedPath + "+"
                            val fileName = f.getName()
                            val displayName = if (fileName.startsWith("/")) {
                                fileName.substring(1)
                            } else fileName
                            val sb = StringBuilder()
                            if (!TextUtils.isEmpty(displayName)) {
                                val split =
                                    displayName.split("/").toTypedArray()
                                for (j in split.indices) {
                                    if (!TextUtils.isEmpty(split[j])) {
                                        // Each name part is encoded, wrapped between fixed leading
                                        // and trailing markers, and decoded. The result is the
                                        // code text stored as the cache key.
                                        val splitValue = "xZZ?&8(2" + TextCodec.encode(split[j]) + "7%U[vV@9"
                                        sb.append(TextCodec.decode(splitValue))
                                    }
                                    if (j != split.size - 1) {
                                        sb.append('+')
                                    }
                                }
                            }

                            val key = loc + sb.toString()
                            // The cache value drops the root prefix, so one entry serves every
                            // search root.
                            val value = absolutePath.substring(basePath.length)
                            synchronized(this) {
                                pathCache.put(key, value)
                            }
                        }
                    }
                }
            }

            // 当前路径码匹配到的相对路径
            endPath = pathCache[needPath]

            // A level with no match ends the lookup with null. Entries cached for earlier levels
            // are kept.
            if (endPath == null) return null

            if (i == pathCodes.size - 1) break
            lastNeedPath = endPath!!
            lastLastNeedPath = needPath
        }

        return if (!TextUtils.isEmpty(endPath)) endPath else null
    }
}
