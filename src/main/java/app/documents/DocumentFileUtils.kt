package app.documents

import androidx.documentfile.provider.DocumentFile

/** Sizes of files and folders reached through the Storage Access Framework. */
object DocumentFileUtils {

    /**
     * The size in bytes of [file]: its length for a file, and for a folder the sum of the files
     * in it and in its subfolders. Files whose name starts with a dot count only when
     * [countHidden] is true. A folder that does not exist counts 0.
     */
    @JvmStatic
    fun getFileSize(file: DocumentFile, countHidden: Boolean): Long =
        if (file.isDirectory) getFolderSize(file, countHidden) else file.length()

    private fun getFolderSize(folder: DocumentFile, countHidden: Boolean): Long {
        if (!folder.exists()) return 0L
        var size = 0L
        for (child in folder.listFiles()) {
            size += if (child.isDirectory) {
                getFolderSize(child, countHidden)
            } else if (countHidden || child.name?.startsWith(".") != true) {
                child.length()
            } else {
                0L
            }
        }
        return size
    }
}
