/*
 * MediaItem describes one file-browser entry through its path and a few cached fields. It reads
 * media tags with MediaMetadataRetriever, and it answers modified time, child count and size by
 * checking each time whether the path goes through the storage access framework. SAF paths resolve
 * to DocumentFile objects, while other paths are read through java.io.File. Sorting puts
 * directories first and then orders by a lowercase display name.
 */
package app.files.model

import android.content.Context
import android.media.MediaMetadataRetriever
import app.helper.DurationFormatter
import app.intent.FileMoveUtils
import app.intent.StorageUtils
import app.stats.GeneralUtils
import java.io.File
import java.util.Locale

/**
 * Entry in the file browser — a file or directory.
 */
class MediaItem(
    val path: String,
    val name: String,
    var isDirectory: Boolean,
    val children: Int,
    val size: Long,
    val modified: Long,
) : Comparable<MediaItem> {


    /**
     * The children count and modified time both default to 0 here.
     */
    constructor(path: String, name: String = "", isDirectory: Boolean = false, size: Long = 0) : this(
        path, name, isDirectory, 0, size, 0
    )

    /**
     * Any failure to open the path or read the tag is swallowed and gives null. The retriever is
     * released in finally whether or not the read worked.
     */
    fun getAlbum(): String? {
        var retAlbum: String? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
           
        } catch (ex: Exception) {
           
        } finally {
            try { retriever.release() } catch (e: Exception) {}
        }
        return retAlbum
    }

    /**
     * A missing duration tag makes the !! throw, which is caught and turns into a null result.
     * Durations under one second are rounded up to 1000 ms, and the rest are cut down to whole
     * seconds. For example, 450 ms gives 1 and 61500 ms gives 61 before formatting.
     */
    fun getDuration(): String? {
        var retSource: String? = null
        var retDuration: Int? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val timeInMillisec = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong()

            val duration = if (timeInMillisec < 1000) 1000L else timeInMillisec
            retDuration = (duration / 1000).toInt()
            
        } catch (ex: Exception) {
            
            } finally {
            try { retriever.release() } catch (e: Exception) {}
        }
        return retDuration?.let { DurationFormatter.formatDuration(it) } ?: retSource
    }

    fun getDisplayName(): String {
        // For files this returns only the text after the last dot, so "/a/clip.MP4" gives "MP4",
        // and a name with no dot gives "".
        return if (isDirectory) name else path.substringAfterLast('.', "")
    }

    /**
     * Files are therefore ordered by their lowercased extension and not by their full name.
     */
    override fun compareTo(other: MediaItem): Int {
        return if (isDirectory && !other.isDirectory) {
            -1
        } else if (!isDirectory && other.isDirectory) {
            1
        } else {
            getDisplayName().lowercase(Locale.getDefault()).compareTo(other.getDisplayName().lowercase(Locale.getDefault()))
        }
    }

    /**
     * This reads the current time from storage rather than the cached modified field, and it
     * returns 0 when a SAF path cannot be resolved.
     */
    fun getLastModified(context: Context): Long {
        return if (StorageUtils.isSafPath(context, path)) {
            StorageUtils.getDocumentFile2(context, path)?.lastModified() ?: 0L
        } else {
            File(path).lastModified()
        }
    }

    /**
     * A path that is not a directory counts as 1, while a SAF path that cannot be resolved counts
     * as 0.
     */
    fun countChildren(context: Context, recursive: Boolean): Int {
        return if (StorageUtils.isSafPath(context, path)) {
            val file = StorageUtils.getDocumentFile(context, path) ?: return 0

            if (file.isDirectory()) GeneralUtils.countFiles(file,recursive) else 1
        } else {
            val dir = File(path)
            if (dir.isDirectory) FileMoveUtils.countDirChildren(dir,recursive) else 1
        }
    }

    /**
     * A SAF path that cannot be resolved gives 0 bytes.
     */
    fun calculateSize(context: Context, recursive: Boolean): Long {
        return if (StorageUtils.isSafPath(context, path)) {
            val file = StorageUtils.getDocumentFile(context, path) ?: return 0L
            GeneralUtils.fileSize(file,recursive)
        } else {
            val file =  File(path)
            FileMoveUtils.calculateDirSize(context, file, recursive)
        }
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$children, size=$size, modified=$modified)"
    }

}
