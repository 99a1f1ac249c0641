package app.intent

import android.content.Context
import java.io.File

/** File counting, sizing and moving, called statically. */
object FileMoveUtils {

    /** The number of files under dir, at any depth; 0 for a missing or empty folder. */
    @JvmStatic
    fun countFiles(dir: File): Int {
        val children = dir.listFiles() ?: return 0
        return children.sumOf { if (it.isDirectory) countFiles(it) else 1 }
    }

    /** The files in dir: at any depth when recursive, else its direct children of any kind. */
    @JvmStatic
    fun countDirChildren(dir: File, recursive: Boolean): Int =
        if (recursive) countFiles(dir) else dir.listFiles()?.size ?: 0

    /** The bytes of the files in dir: at any depth when recursive, else its direct files only. */
    @JvmStatic
    fun calculateDirSize(context: Context, dir: File, recursive: Boolean): Long {
        val children = dir.listFiles() ?: return 0L
        return children.sumOf {
            when {
                it.isFile -> it.length()
                recursive -> calculateDirSize(context, it, true)
                else -> 0L
            }
        }
    }

    /**
     * file itself when nothing is there yet, else the first free "name (n).ext" beside it, e.g.
     * "a (1).jpg" for a taken "a.jpg".
     */
    @JvmStatic
    fun resolveUniqueFile(context: Context, file: File): File {
        if (!file.exists()) return file
        val parent = file.parentFile
        val base = file.nameWithoutExtension
        val extension = file.extension.let { if (it.isEmpty()) "" else ".$it" }
        var index = 1
        var candidate: File
        do {
            candidate = File(parent, "$base ($index)$extension")
            index++
        } while (candidate.exists())
        return candidate
    }

    /**
     * Moves source to target, renaming where the file system allows and copying then deleting
     * otherwise. An existing target is replaced only with overwrite. True when target holds the
     * file afterwards (a source that cannot be deleted after the copy stays behind).
     */
    @JvmStatic
    fun moveFile(source: File, context: Context, target: File, overwrite: Boolean): Boolean {
        if (!source.exists()) return false
        if (target.exists()) {
            if (!overwrite || !target.delete()) return false
        }
        target.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (source.renameTo(target)) return true
        return try {
            source.copyTo(target, overwrite)
            val modified = source.lastModified()
            if (modified > 0L) target.setLastModified(modified)
            source.delete()
            true
        } catch (e: java.io.IOException) {
            target.delete()
            false
        }
    }
}
