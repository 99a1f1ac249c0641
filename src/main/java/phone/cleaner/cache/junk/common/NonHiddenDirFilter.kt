package phone.cleaner.cache.junk.common

import java.io.File
import java.io.FileFilter
import java.util.Locale

/**
 * Accepts directories that are not named "android" and do not start with '.'.
 */
class NonHiddenDirFilter : FileFilter {
    override fun accept(file: File): Boolean {
        // "android" is matched case-insensitively. Any name starting with '.' is rejected.
        return (file.isDirectory
            && !file.name.lowercase(Locale.getDefault()).equals("android")
            && !file.name.startsWith("."))
    }
}
