package cacheinfo

/**
 * One cache rule of an app and what the scan found for it: the rule row ([folderId], [name],
 * [path], [standard]), its path rule split into [regexKey], [roadIndependent] and
 * [roadDependency], and the found folders ([paths], [pathFilePath]) with their [fileSize].
 */
class AppCacheInfo(var id: Int = 0) {
    var folderId: Int = 0
    var name: String = ""
    var path: String = ""
    var standard: Boolean = false

    /** Set when [path] was "dir//sub": the bean is filed under "dir" and [subPath] is "sub". */
    var hasSubPath: Boolean = false
    var subPath: String? = null

    var regexKey: String? = null
    var regexLevel: Int = 0
    var roadIndependent: String? = null
    var roadDependency: String? = null
    var isAdjustLevel: Boolean = false

    var pathFilePath: String = ""
    var typeName: String = ""
    var fileSize: Long = 0
    var isSelected: Boolean = false

    /** The folders found for this rule. */
    val paths: MutableList<String> = ArrayList()

    fun addPath(folder: String) {
        if (!paths.contains(folder)) paths.add(folder)
    }
}
