package models

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File

/**
 * A file or folder as the file screens and operations (properties, copy, move, delete) pass it
 * around. Items sort folders first, then by name, ignoring case.
 */
data class FileDirItem @JvmOverloads constructor(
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

    fun exists(): Boolean = File(path).exists()

    /** The size on disk: the file's length, or the total of the files under a folder. */
    fun getProperSize(countHidden: Boolean): Long {
        val file = File(path)
        if (!file.isDirectory) return file.length()
        return file.walkTopDown()
            .onEnter { countHidden || !it.name.startsWith('.') || it == file }
            .filter { it.isFile && (countHidden || !it.name.startsWith('.')) }
            .sumOf { it.length() }
    }

    fun getProperSize(context: Context, countHidden: Boolean): Long = getProperSize(countHidden)

    @JvmOverloads
    fun getSize(context: Context, countHidden: Boolean = true): Long = getProperSize(countHidden)

    /** The number of files under a folder (1 for a file). */
    fun getProperFileCount(countHidden: Boolean): Int {
        val file = File(path)
        if (!file.isDirectory) return 1
        return file.walkTopDown()
            .onEnter { countHidden || !it.name.startsWith('.') || it == file }
            .filter { it.isFile && (countHidden || !it.name.startsWith('.')) }
            .count()
    }

    fun getFileCount(context: Context, countHidden: Boolean): Int = getProperFileCount(countHidden)

    /** The known modification time, else the file's own (ms since the epoch). */
    fun getLastModified(context: Context): Long = if (modified > 0L) modified else File(path).lastModified()

    /** A video's or audio file's length in milliseconds; 0 when it has none or cannot be read. */
    fun getDuration(): Long {
        if (isDirectory) return 0L
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    /** An audio file's artist tag, or null when it has none or cannot be read. */
    fun getAudioArtist(): String? = readTag(MediaMetadataRetriever.METADATA_KEY_ARTIST)

    /** An audio file's album tag, or null when it has none or cannot be read. */
    fun getAudioAlbum(): String? = readTag(MediaMetadataRetriever.METADATA_KEY_ALBUM)

    private fun readTag(key: Int): String? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(key)
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun compareTo(other: FileDirItem): Int = when {
        isDirectory && !other.isDirectory -> -1
        !isDirectory && other.isDirectory -> 1
        else -> name.compareTo(other.name, ignoreCase = true)
    }
}
