/*
 * Accepts directories only. With a nonzero code it also rejects folders named android in any case
 * and folders whose names start with a dot.
 */
package phone.cleaner.cache.junk.ad

import java.io.File
import java.io.FileFilter
import java.util.Locale

/**
 * 文件过滤
 */
class DirectoryFilter(private val code: Int) : FileFilter {

    override fun accept(pathname: File): Boolean {
        return if (code == 0) {
            pathname.isDirectory
        } else {
            pathname.isDirectory && pathname.name.lowercase(Locale.getDefault()) != "android" && !pathname.name.startsWith(
                "."
            )
        }
    }
}
