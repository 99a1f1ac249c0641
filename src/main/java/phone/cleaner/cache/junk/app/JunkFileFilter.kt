/*
 * Decides which entries a File listing keeps, using a mode fixed at construction and read on every
 * accept call.
 */
package phone.cleaner.cache.junk.app

import java.io.File
import java.io.FileFilter

class JunkFileFilter : FileFilter {
    // 0 accepts directories only; any other value also accepts log, temp and apk files
    val mode: Int
    constructor(mode: Int) {
        this.mode = mode
    }

    override fun accept(file: File): Boolean {
        when (mode) {
            0 -> {
                if (file.isDirectory) {
                    return true
                }
            }

            else -> if (file.isDirectory || file.name.endsWith(".log") || file.name.endsWith(".tmp") || file.name.endsWith(".apk") || file.name.endsWith(
                    ".xlog"
                )
            ) {
                return true
            }
        }
        // Reached by plain files in mode 0 and by non-matching files in other modes.
        return false
    }
}
