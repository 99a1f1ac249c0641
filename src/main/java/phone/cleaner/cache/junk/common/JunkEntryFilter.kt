package phone.cleaner.cache.junk.common

import java.io.File
import java.io.FileFilter

/**
 * Matches directories and files ending with .log, .tmp, .apk, or .xlog.
 */
class JunkEntryFilter : FileFilter {
    override fun accept(file: File): Boolean {
        var result = false
        // Directories are always accepted so recursion can reach them. The suffix match is
        // case-sensitive, so ".LOG" is excluded.
        if (file.isDirectory || file.name.endsWith(".log") || file.name.endsWith(".tmp") || file.name.endsWith(
                ".apk"
            ) || file.name.endsWith(".xlog")
        ) {
            result = true
        }
        return result
    }
}
