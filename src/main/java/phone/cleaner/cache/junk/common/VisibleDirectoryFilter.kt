/*
 * Accepts only directories whose names do not start with a dot.
 */
package phone.cleaner.cache.junk.common

import java.io.File
import java.io.FileFilter

class VisibleDirectoryFilter : FileFilter {
    override fun accept(pathname: File): Boolean = pathname.isDirectory && !pathname.name.startsWith(".")
}
