package gallery.hidepictures.photovault.lockgallery.media.utils

import android.net.Uri
import android.os.StatFs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale

/**
 * Which files the vault takes, how a file is named inside the vault, and file helpers of the
 * lock and unlock work.
 *
 * A file in the vault has a 16-character name (see PrivateFileFilter): its place in the media
 * database keeps where it came from, so the name only has to be unique.
 */
object MediaTypeChecker {
    private const val PRIVATE_NAME_LENGTH = 16

    private val SUPPORTED_EXTENSIONS = setOf(
        "jpg", "jpeg", "png", "bmp", "webp", "heic", "heif", "gif", "svg", "apng", "avif",
        "dng", "orf", "nef", "arw", "rw2", "cr2", "cr3",
        "mp4", "mkv", "webm", "avi", "3gp", "3gpp", "mov", "m4v", "wmv", "flv", "mpg", "mpeg", "ts"
    )

    private fun extension(path: String): String =
        path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)

    /** Whether the vault takes the file: a picture or a video that still exists. */
    @JvmStatic
    fun isSupported(path: String): Boolean = isSupportedPath(path) && File(path).exists()

    /** Whether the path names a picture or a video the vault takes (the file may be missing). */
    @JvmStatic
    fun isSupportedPath(path: String): Boolean = extension(path) in SUPPORTED_EXTENSIONS

    @JvmStatic
    fun isSupportedMedia(path: String?): Boolean = path != null && isSupported(path)

    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /**
     * The vault name of a file: 16 hex characters of the name's MD5, so one name always maps to one
     * vault name (the callers name a file more than once) and two names to two. A lock whose target
     * is taken renames the source first (LockOperation.resolveNameConflict).
     */
    @JvmStatic
    fun encodeName(name: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder()
        for (b in digest) {
            hex.append(String.format(Locale.ROOT, "%02x", b))
        }
        return hex.substring(0, PRIVATE_NAME_LENGTH)
    }

    /** The vault name of a file; a name that already is one is kept. */
    @JvmStatic
    fun toPrivateName(name: String): String =
        if (isPrivateName(name)) name else encodeName(name)

    @JvmStatic
    fun isPrivateName(name: String): Boolean =
        name.length == PRIVATE_NAME_LENGTH && name.all { it in '0'..'9' || it in 'a'..'f' }

    /** The path with each segment encoded for use in a content Uri. */
    @JvmStatic
    fun encodePath(path: String): String = Uri.encode(path, "/")

    /** The bytes free on the volume of the file or folder (its nearest existing parent). */
    @JvmStatic
    fun getAvailableBytes(file: File?): Long {
        var target = file
        while (target != null && !target.exists()) {
            target = target.parentFile
        }
        if (target == null) return 0L
        return try {
            StatFs(target.absolutePath).availableBytes
        } catch (e: IllegalArgumentException) {
            0L
        }
    }

    /** Copies source to target, making its folder; false when the copy failed. */
    @JvmStatic
    fun copyFile(source: File, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            FileInputStream(source).use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            target.setLastModified(source.lastModified())
            target.length() == source.length()
        } catch (e: Exception) {
            LogUtils.logError("copyFile failed: ${source.absolutePath} -> ${target.absolutePath}: ${e.message}")
            false
        }
    }
}
