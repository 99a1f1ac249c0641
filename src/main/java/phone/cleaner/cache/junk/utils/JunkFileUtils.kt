package phone.cleaner.cache.junk.utils

import java.io.File

/** Removing junk from the disk. */
object JunkFileUtils {

    /** Deletes a file, or a folder with all it holds; true when nothing of it is left. */
    @JvmStatic
    fun delete(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        return try {
            file.deleteRecursively()
        } catch (e: SecurityException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * True for an entry a size count must not follow: a symbolic link (it would count its target
     * twice, or loop back into its own folder).
     */
    @JvmStatic
    fun isSkipped(file: File): Boolean = java.nio.file.Files.isSymbolicLink(file.toPath())
}
