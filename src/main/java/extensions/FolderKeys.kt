package extensions

import java.io.File
import java.util.Locale

/** How the folder scan names and filters folders. */
object FolderKeys {
    /**
     * The key two spellings of one folder share: the canonical path (links and "." / ".."
     * resolved) in lower case; the path itself, lower-cased, when it cannot be resolved.
     */
    @JvmStatic
    fun getDistinctPath(path: String): String = try {
        File(path).canonicalPath.lowercase(Locale.ROOT)
    } catch (e: Exception) {
        path.lowercase(Locale.ROOT)
    }

    /**
     * Whether [folder] shows in the gallery. Burst-shot folders (img_* holding "burst" files)
     * never show. Without [showHidden], dot-named folders, folders under a dot-named parent and
     * folders that a .nomedia file hides ([nomediaChecker], with [nomediaCache] keyed
     * "<folder>/.nomedia") do not show. A folder the user included, or under an included one,
     * shows; one excluded, or under an excluded one, does not.
     */
    @JvmStatic
    fun shouldFolderBeVisible(
        folder: String,
        config: Any?,
        excludedPaths: Collection<String>,
        includedPaths: Collection<String>,
        showHidden: Boolean,
        nomediaCache: HashMap<String, Boolean>,
        nomediaChecker: (String) -> Boolean
    ): Boolean {
        if (folder.isEmpty()) return false
        val file = File(folder)
        val name = file.name
        if (name.startsWith("img_", ignoreCase = true) && file.isDirectory) {
            val children = file.list()
            if (children != null && children.any { it.contains("burst", ignoreCase = true) }) return false
        }
        if (!showHidden && name.startsWith('.')) return false
        if (includedPaths.contains(folder)) return true
        if (excludedPaths.contains(folder)) return false
        if (includedPaths.any { isSameOrUnder(folder, it) }) return true
        if (excludedPaths.any { isSameOrUnder(folder, it) }) return false
        if (!showHidden) {
            if (nomediaCache["$folder/.nomedia"] == true || nomediaChecker(folder)) return false
            var parent = file.parentFile
            while (parent != null) {
                if (parent.name.startsWith('.')) return false
                parent = parent.parentFile
            }
        }
        return true
    }

    private fun isSameOrUnder(path: String, root: String): Boolean =
        root.isNotEmpty() && (path == root || path.startsWith(root.trimEnd('/') + "/"))
}
