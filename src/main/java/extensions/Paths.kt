package extensions

import android.graphics.Point
import app.intent.PathUtils
import storage.isAudioFast as kindIsAudioFast
import storage.isImageFast as kindIsImageFast
import storage.isVideoFast as kindIsVideoFast

/** Path and file-name helpers on plain path strings. */

fun String.getFilenameFromPath(): String = PathUtils.getFilenameFromPath(this)

fun String.getParentPath(): String = PathUtils.getParentPath(this)

fun String.parentPath(): String = PathUtils.getParentPath(this)

/** The mime type by the extension ("image/jpeg", "video/mp4", ...), or "" when unknown. */
fun String.getMimeType(): String = PathUtils.getMimeType(this)

fun String.isContentUri(): Boolean = startsWith("content://")

/** A usable file name: not blank and free of the characters that file systems reject. */
fun String.isValidFileName(): Boolean {
    if (isBlank() || this == "." || this == "..") return false
    val forbidden = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|', '\u0000')
    return none { it in forbidden || it.code < 32 }
}

fun String.isImageExtension(): Boolean = PathUtils.isImage(this)

fun String.isVideoExtension(): Boolean = PathUtils.isVideo(this)

fun String.isImageFast(): Boolean = kindIsImageFast()

fun String.isVideoFast(): Boolean = kindIsVideoFast()

fun String.isAudioFast(): Boolean = kindIsAudioFast()

/** The width and height of the image or video at this path, or null when unreadable. */
fun String.getResolution(): Point? = PathUtils.getImageSize(this)

/** "1920 x 1080" for a resolution. */
fun Point.getFormattedResolution(): String = "$x x $y"

/** The path without trailing separators and doubled slashes, lower-cased for comparing folders. */
fun normalizePath(path: String): String = PathUtils.normalize(path).lowercase()

/** A Glide signature that changes when the file at this path is modified or resized. */
fun String.getFileSignature(): com.bumptech.glide.signature.ObjectKey = PathUtils.signatureOf(this)
