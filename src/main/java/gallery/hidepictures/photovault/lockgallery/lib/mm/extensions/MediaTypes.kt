package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * What kind of media a path, a file name or an extension is, and the parts of a path.
 * File types are the media filter bits: 1 image, 2 video, 4 gif, 8 raw, 16 svg (0 for others).
 */
object MediaTypes {
    private val PHOTO_EXTENSIONS = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif", ".jxl")
    private val VIDEO_EXTENSIONS = arrayOf(
        ".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp", ".wmv", ".flv", ".mpg", ".mpeg", ".ts", ".m2ts", ".mts"
    )
    private val AUDIO_EXTENSIONS = arrayOf(
        ".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac", ".amr", ".mid", ".midi"
    )
    private val RAW_EXTENSIONS = arrayOf(
        ".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".raf", ".srw", ".pef", ".nrw"
    )
    private val IGNORED_FOLDERS = arrayOf("/android/data", "/android/obb", "/.thumbnails", "/.trash")

    private fun String.lowerExt(): String = lowercase(Locale.ROOT)

    /** The part of the path after the last "/". */
    @JvmStatic
    fun getFilename(path: String): String = path.substring(path.lastIndexOf('/') + 1)

    /** The path without its last segment ("/" stays "/"). */
    @JvmStatic
    fun getParentPath(path: String): String {
        val trimmed = path.trimEnd('/')
        val index = trimmed.lastIndexOf('/')
        return when {
            index > 0 -> trimmed.substring(0, index)
            index == 0 -> "/"
            else -> ""
        }
    }

    @JvmStatic
    fun getFilenameExtension(path: String): String = path.substringAfterLast('.', "").lowerExt()

    @JvmStatic
    fun isImagePath(path: String): Boolean = PHOTO_EXTENSIONS.any { path.lowerExt().endsWith(it) }

    @JvmStatic
    fun isVideoPath(path: String): Boolean = VIDEO_EXTENSIONS.any { path.lowerExt().endsWith(it) }

    @JvmStatic
    fun isGifPath(path: String): Boolean = path.lowerExt().endsWith(".gif")

    @JvmStatic
    fun isRawPath(path: String): Boolean = RAW_EXTENSIONS.any { path.lowerExt().endsWith(it) }

    @JvmStatic
    fun isSvgPath(path: String): Boolean = path.lowerExt().endsWith(".svg")

    @JvmStatic
    fun isAudioFile(path: String): Boolean = AUDIO_EXTENSIONS.any { path.lowerExt().endsWith(it) }

    /** A file the gallery shows: an image, video, gif, raw or svg. */
    @JvmStatic
    fun isMediaPath(path: String): Boolean =
        isImagePath(path) || isVideoPath(path) || isGifPath(path) || isRawPath(path) || isSvgPath(path)

    /** Pictures the app can decode and edit (not raw or svg). */
    @JvmStatic
    fun isSupportedImage(path: String): Boolean {
        val lower = path.lowerExt()
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")
    }

    // Extension tests, for an extension with or without its dot.

    private fun dotted(extension: String): String =
        if (extension.startsWith(".")) extension.lowerExt() else "." + extension.lowerExt()

    @JvmStatic
    fun isImage(extension: String): Boolean = dotted(extension) in PHOTO_EXTENSIONS

    @JvmStatic
    fun isVideo(extension: String): Boolean = dotted(extension) in VIDEO_EXTENSIONS

    @JvmStatic
    fun isGif(extension: String): Boolean = dotted(extension) == ".gif"

    // Mime type tests, for a mime type or a file name.

    @JvmStatic
    fun isImageMime(value: String): Boolean =
        if (value.contains('/') && !value.contains('.')) value.startsWith("image") else getMimeType(value).startsWith("image")

    @JvmStatic
    fun isVideoMime(value: String): Boolean =
        if (value.contains('/') && !value.contains('.')) value.startsWith("video") else getMimeType(value).startsWith("video")

    /** The mime type of the path's extension, or "" when unknown. */
    @JvmStatic
    fun getMimeType(path: String): String {
        val extension = getFilenameExtension(path)
        if (extension.isEmpty()) return ""
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let { return it }
        return when {
            isRawPath(path) -> "image/x-$extension"
            extension == "heic" || extension == "heif" -> "image/$extension"
            extension == "mkv" -> "video/x-matroska"
            extension == "3gp" || extension == "3gpp" -> "video/3gpp"
            else -> ""
        }
    }

    /** The media filter bit of the path. */
    @JvmStatic
    fun getFileType(path: String): Int = when {
        isVideoPath(path) -> 2
        isGifPath(path) -> 4
        isRawPath(path) -> 8
        isSvgPath(path) -> 16
        isImagePath(path) -> 1
        else -> 0
    }

    /** The format to save an edited picture in, from the extension of its path. */
    @JvmStatic
    fun getCompressFormat(path: String): Bitmap.CompressFormat = when (getFilenameExtension(path)) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** The pixel size of a picture, read from its header; null when it cannot be read. */
    @JvmStatic
    fun getPoint(path: String): Point? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        return if (width > 0 && height > 0) Point(width, height) else null
    }

    /** The file Uri of a path, as a string. */
    @JvmStatic
    fun getUriString(path: String): String = Uri.fromFile(File(path)).toString()

    /** A ".nomedia" file, which hides the media of its folder from scanners. */
    @JvmStatic
    fun isNoMediaPath(path: String): Boolean = getFilename(path) == ".nomedia"

    /** Folders whose media the gallery never shows: app data, thumbnails and trash folders. */
    @JvmStatic
    fun isIgnoredPath(path: String): Boolean {
        val lower = path.lowerExt()
        return IGNORED_FOLDERS.any { lower.contains(it) }
    }
}
