package phone.cleaner.cache.junk.utils

import java.io.File

/** Deletes junk found by the cleaner. */
object FileDeleter {

    /**
     * Deletes [file]; a folder is deleted with everything in it. True when nothing is left at
     * the path afterwards.
     */
    @JvmStatic
    fun delete(file: File): Boolean {
        if (!file.exists()) return true
        if (file.isDirectory) {
            file.deleteRecursively()
        } else {
            file.delete()
        }
        return !file.exists()
    }
}
