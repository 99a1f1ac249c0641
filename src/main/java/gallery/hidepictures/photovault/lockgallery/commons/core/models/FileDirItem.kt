package gallery.hidepictures.photovault.lockgallery.commons.core.models

import java.io.File

/**
 * A file or folder as the file operations (copy, move, delete, import) pass it around. Items sort
 * folders first, then by name, ignoring case.
 */
data class FileDirItem(
    val path: String,
    val name: String = "",
    var isDirectory: Boolean = false,
    var children: Int = 0,
    var size: Long = 0L,
    var modified: Long = 0L,
    var mediaStoreId: Long = 0L
) : Comparable<FileDirItem> {

    /** The folder the item lies in. */
    fun getParentPath(): String = path.substringBeforeLast('/', "")

    fun getExtension(): String = if (isDirectory) "" else name.substringAfterLast('.', "")

    /** The size on disk: the file's length, or the total of all files under a folder. */
    fun getProperSize(countHidden: Boolean): Long {
        val file = File(path)
        if (!file.isDirectory) return file.length()
        return file.walkTopDown()
            .onEnter { countHidden || !it.name.startsWith('.') || it == file }
            .filter { it.isFile && (countHidden || !it.name.startsWith('.')) }
            .sumOf { it.length() }
    }

    /** The number of files under a folder (1 for a file). */
    fun getProperFileCount(countHidden: Boolean): Int {
        val file = File(path)
        if (!file.isDirectory) return 1
        return file.walkTopDown()
            .onEnter { countHidden || !it.name.startsWith('.') || it == file }
            .filter { it.isFile && (countHidden || !it.name.startsWith('.')) }
            .count()
    }

    fun exists(): Boolean = File(path).exists()

    override fun compareTo(other: FileDirItem): Int = when {
        isDirectory && !other.isDirectory -> -1
        !isDirectory && other.isDirectory -> 1
        else -> name.compareTo(other.name, ignoreCase = true)
    }
}
