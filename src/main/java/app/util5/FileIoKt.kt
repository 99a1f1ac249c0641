/*
 * File helpers that copy files, open output streams, pick free file names, and size or count
 * directory contents on device storage. Writes try plain java.io access first. When that fails,
 * they fall back to content-resolver streams on a document Uri or a media Uri that FolderFilter
 * resolves for the path. The size and count helpers walk directories and leave out hidden entries
 * unless asked. The total-size helper also filters by extension lists from ErrorReporter and a
 * cache-path check.
 */
package app.util5

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.helpers.DocumentFileUtils
import app.helpers.VersionUtils
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import app.settings.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Returns true only when the written result is as long as src was before the copy, measured once
 * up front.
 */
fun copyFile(src: File, context: Context, dst: File, isSdCard: Boolean): Boolean {
    val expectedSize = src.length()
    try {
        FileInputStream(src).use { stream ->
            val existed = dst.exists()
            try {
                // Opening in append mode creates dst if it is missing, so canWrite can be checked
                // on a real file.
                FileOutputStream(dst, true).close()
            } catch (_: Exception) { }

            val writable = try {
                val canWrite = dst.canWrite()
                // A file created only by that probe is removed again, so a failed check leaves
                // nothing behind.
                if (!existed) dst.delete()
                canWrite
            } catch (_: Exception) { false }

            if (writable) {
                try {
                    val complete = FileOutputStream(dst).use { out ->
                        val fromChannel = stream.channel
                        val toChannel = out.channel
                        val size = fromChannel.size()
                        // transferTo may move fewer bytes than asked. A short transfer deletes dst
                        // and returns false rather than retrying.
                        val transferred = fromChannel.transferTo(0, size, toChannel)
                        // Forces the data to storage before the length check below.
                        toChannel.force(true)
                        if (transferred < size) {
                            dst.delete()
                            false
                        } else {
                            true
                        }
                    }
                    if (!complete) return false
                    return dst.exists() && dst.length() == expectedSize
                } catch (_: Exception) {
                    // Direct copy failed, retry through the content resolver
                    dst.delete()
                    try {
                        // Rewinds the input so the fallback copy starts at byte 0 after a partial
                        // channel transfer.
                        stream.channel.position(0)
                    } catch (_: Exception) { }
                }
            }

            // A document Uri is preferred, with a media Uri as the fallback. With neither, the
            // copy returns false.
            var outStream = FolderFilter.getDocumentUri(context, dst.absolutePath)?.let {
                context.contentResolver.openOutputStream(it)
            }
            if (outStream == null) {
                val mediaUri = FolderFilter.getMediaUri(context, dst.absolutePath)
                if (mediaUri != null) {
                    outStream = context.contentResolver.openOutputStream(mediaUri)
                }
            }
            outStream ?: return false
            outStream.use { out ->
                val buf = ByteArray(8192)
                // read returns -1 at end of stream, which ends the loop.
                var n = stream.read(buf)
                while (n >= 0) {
                    out.write(buf, 0, n)
                    n = stream.read(buf)
                }
                out.flush()
            }
            // This path wrote through a Uri, so the size is read back through DocumentFileUtils
            // rather than File.
            return DocumentFileUtils.getFileSize(
                context,
                dst.absolutePath,
            ) == expectedSize
        }
    } catch (_: Exception) {
        // Any exception deletes dst and reports failure.
        dst.delete()
        return false
    }
}

/**
 * Tries name(1).ext, name(2).ext and so on until one is free, e.g. photo.jpg gives photo(1).jpg. A
 * name with no dot gives "name(1)". Loops until a free name is found.
 */
fun findAvailableFile(context: Context, target: File): File {
    var suffix = 1
    while (true) {
        // The counter always starts at 1, so photo(1).jpg yields photo(1)(1).jpg, and .nomedia
        // yields (1).nomedia.
        val newName = String.format(
            if (target.extension.isEmpty()) "%s(%d)" else "%s(%d).%s",
            target.name.substringBeforeLast("."),
            suffix++,
            target.extension,
        )
        val candidate = File(target.parent, newName)
        if (!FolderFilter.pathExists(context, candidate.absolutePath, null)) {
            return candidate
        }
    }
}

/**
 * Returns an append-mode stream on the file, else a content-resolver stream, else null.
 */
fun openFileOutputStream(context: Context, file: File, document: Boolean): OutputStream? {
    return try {
        FileOutputStream(file, true)
    } catch (e: IOException) {
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: try {
        try {
            val docUri = FolderFilter.getDocumentUri(context, file.absolutePath)
            val stream = docUri?.let { context.contentResolver.openOutputStream(it) }
            if (stream != null) {
                return stream
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var uri: Uri? = FolderFilter.getMediaUri(context, file.absolutePath)
        if (FolderFilter.isSdCardPath(context, file.absolutePath)) {
            uri = FolderFilter.getDocumentUri(context, file.absolutePath)
        }
        // Null when no Uri resolves. The outer catch turns a failure in openOutputStream into null
        // as well.
        return uri?.let { context.contentResolver.openOutputStream(it) }
    } catch (e: Exception) {
        null
    }
}

/**
 * Same fallback chain as openFileOutputStream, but the direct stream truncates instead of
 * appending.
 */
fun openWritableStream(file: File, context: BaseSimpleActivity): OutputStream? {
    return try {
        // On Android R and later, SD card paths skip java.io entirely and use only the document
        // Uri, which may give null.
        if (VersionUtils.isAndroidR() && FolderFilter.isSdCardPath(context, file.absolutePath)) {
            val stream = FolderFilter.getDocumentUri(context, file.absolutePath)
                ?.let { context.contentResolver.openOutputStream(it) }
            return stream
        }
        (try {
            FileOutputStream(file)
        } catch (e: IOException) {
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }) ?: try {
            try {
                val docUri = FolderFilter.getDocumentUri(context, file.absolutePath)
                val stream = docUri?.let { context.contentResolver.openOutputStream(it) }
                if (stream != null) {
                    return stream
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var uri: Uri? = FolderFilter.getMediaUri(context, file.absolutePath)
            if (FolderFilter.isSdCardPath(context, file.absolutePath)) {
                uri = FolderFilter.getDocumentUri(context, file.absolutePath)
            }
            return uri?.let { context.contentResolver.openOutputStream(it) }
        } catch (e: Exception) {
            null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Read once, when this file's top-level values are first initialised.
 */
val externalStorageRoot: String = Environment.getExternalStorageDirectory().absolutePath

// Sums the sizes of the direct children that are media files or lie in the private folder
fun computeTotalSize(context: Context, file: File, includeHidden: Boolean): Long {
    var size = 0L
    if (file.isDirectory) {
        if (file.exists()) {
            for (f in file.listFiles() ?: emptyArray()) {
                // A hidden child counts only with includeHidden. When the folder itself is hidden,
                // every child needs includeHidden.
                if ((!f.isHidden && !file.isHidden) || includeHidden) {
                    // The private base is the app-specific "private" folder on Android R and
                    // later, and a fixed folder under the storage root before that.
                    val inPrivateBase = if (VersionUtils.isAndroidR()) {
                        f.path.startsWith(
                            File(context.getExternalFilesDir(null), "private").absolutePath,
                        )
                    } else {
                        f.path.startsWith("$externalStorageRoot/.xgvideohider")
                    }
                    // Each child adds only its own length. Subdirectories are not descended, so a
                    // matching folder adds its directory entry size only.
                    val isImage = f.matchesSystemPath()
                    val isVideo = !isImage && f.matchesAppPath()
                    val isGif = !isImage && (!isVideo) && f.absolutePath.endsWith(".gif", true)
                    val isRaw = !isImage && (!isVideo) && (!isGif) && f.matchesTrashPath()
                    val isCache = !isImage && (!isVideo) &&
                        (!isGif) &&
                        (!isRaw) &&
                        CacheStore.isCachePath(f.absolutePath)
                    if (inPrivateBase || isImage || isVideo || isGif || isRaw || isCache) {
                        size += f.length()
                    }
                }
            }
        }
    } else {
        // A plain file gives its own length. A path that does not exist is not a directory and
        // gives 0.
        size = file.length()
    }
    return size
}

/**
 * Case-insensitive suffix match against the image extension list. The next two do the same with
 * the video and raw lists.
 */
fun File.matchesSystemPath() = ErrorReporter.getImageExtensions().any { absolutePath.endsWith(it, true) }
fun File.matchesAppPath() = ErrorReporter.getVideoExtensions().any { absolutePath.endsWith(it, true) }
fun File.matchesTrashPath() = ErrorReporter.getRawExtensions().any { absolutePath.endsWith(it, true) }

fun File.countVisibleChildren(): Int {
    // A plain file or an unreadable directory gives 0.
    val entries = listFiles() ?: return 0
    var count = 0
    for (entry in entries) {
        if (!entry.isHidden) count++
    }
    return count
}

fun File.countFiles(includeHidden: Boolean): Int {
    // -1 means the path is missing or cannot be listed. A child's -1 is added as 0.
    if (!exists()) return -1
    var count = 0
    val entries = listFiles() ?: return -1
    entries.forEach {
        // Directories count once each, even hidden ones, plus everything inside them. Example: a
        // folder holding one subfolder with two visible files gives 3.
        if (it.isDirectory) {
            count++
            count += it.countFiles(includeHidden).coerceAtLeast(0)
        } else if (!it.isHidden || includeHidden) {
            count++
        }
    }
    return count
}

/**
 * Stores the path, name, direct-write check, 0, size and last-modified time.
 */
fun toFileItem(context: Context, file: File): FileDirItem = FileDirItem(
    file.absolutePath, file.name, FolderFilter.canWriteDirectly(context, file.absolutePath), 0, file.length(), file.lastModified()
)
