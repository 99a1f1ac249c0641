package app.intent

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.webkit.MimeTypeMap
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.util.Locale

/**
 * Static helpers on path strings: names, parents, extensions, the media kind a path names, mime
 * types, file name checks and a few file-system lookups. Extension checks ignore case.
 */
object PathUtils {

    private val photoExtensions = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")
    private val videoExtensions = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp", ".ts", ".flv", ".wmv", ".mpg", ".mpeg")
    private val audioExtensions = arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac", ".amr", ".mid", ".midi")
    private val rawExtensions = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".raf", ".pef", ".srw")
    private val documentExtensions = arrayOf(
        ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtf", ".odt", ".ods", ".odp", ".csv", ".epub"
    )
    private val textExtensions = arrayOf(".txt", ".log", ".md", ".csv", ".json", ".xml", ".html", ".htm")
    private val exifExtensions = arrayOf(".jpg", ".jpeg", ".png", ".webp", ".heic", ".heif", ".dng")
    private val invalidNameChars = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|', '\u0000')

    private fun String.endsWithAny(extensions: Array<String>) =
        extensions.any { endsWith(it, ignoreCase = true) }

    // ---- names and parents ----

    /** The part after the last '/', e.g. "b.jpg" for "/a/b.jpg". */
    @JvmStatic
    fun getFilenameFromPath(path: String): String = path.substring(path.lastIndexOf('/') + 1)

    /** The name of the folder a path names, without a trailing '/'. */
    @JvmStatic
    fun getFolderName(path: String): String = getFilenameFromPath(path.trimEnd('/'))

    /** Everything before the last '/', e.g. "/a" for "/a/b.jpg"; a path without '/' gives "". */
    @JvmStatic
    fun getParentPath(path: String): String {
        val index = path.trimEnd('/').lastIndexOf('/')
        return if (index <= 0) (if (index == 0) "/" else "") else path.substring(0, index)
    }

    /** Collapses repeated '/' and drops a trailing '/' (but keeps the root "/"). */
    @JvmStatic
    fun normalize(path: String): String {
        val collapsed = path.replace(Regex("/+"), "/")
        return if (collapsed.length > 1) collapsed.trimEnd('/') else collapsed
    }

    /** The canonical path, with links and "." / ".." resolved; the normalized path when that fails. */
    @JvmStatic
    fun resolvePath(path: String): String =
        try {
            File(path).canonicalPath
        } catch (e: java.io.IOException) {
            normalize(path)
        }

    /** Creates the missing folders above the file at path. */
    @JvmStatic
    fun createParentDirs(path: String): Boolean {
        val parent = File(path).parentFile ?: return false
        return parent.isDirectory || parent.mkdirs()
    }

    /** The display name a document takes for path: its last segment. */
    @JvmStatic
    fun toDocumentPath(path: String): String = getFilenameFromPath(path.trimEnd('/'))

    @JvmStatic
    fun toUriString(path: String): String = Uri.fromFile(File(path)).toString()

    // ---- extensions and mime types ----

    /** The extension without the dot, lower case; "" when the name has none. */
    @JvmStatic
    fun getExtension(path: String): String {
        val name = getFilenameFromPath(path)
        val dot = name.lastIndexOf('.')
        return if (dot <= 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }

    /** The mime type from the extension; kinds not known to the platform get a "kind/ext" guess. */
    @JvmStatic
    fun getMimeType(path: String): String {
        val extension = getExtension(path)
        if (extension.isEmpty()) return ""
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let { return it }
        return when {
            isImage(path) || isRawFile(path) -> "image/$extension"
            isVideo(path) -> "video/$extension"
            isAudioPath(path) -> "audio/$extension"
            else -> ""
        }
    }

    /** PNG for .png, WEBP for .webp, JPEG for anything else. */
    @JvmStatic
    fun getCompressFormat(path: String): Bitmap.CompressFormat = when (getExtension(path)) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    // ---- media kinds ----

    @JvmStatic
    fun isImage(path: String): Boolean = path.endsWithAny(photoExtensions)

    @JvmStatic
    fun isJpegPath(path: String): Boolean = path.endsWith(".jpg", true) || path.endsWith(".jpeg", true)

    @JvmStatic
    fun isHeif(path: String): Boolean =
        path.endsWith(".heic", true) || path.endsWith(".heif", true) ||
            path.equals("heic", true) || path.equals("heif", true)

    @JvmStatic
    fun isVideo(path: String): Boolean = path.endsWithAny(videoExtensions)

    /** A video link: a known video extension before any query or fragment. */
    @JvmStatic
    fun isVideoUrl(url: String): Boolean = isVideo(url.substringBefore('?').substringBefore('#'))

    @JvmStatic
    fun isGif(path: String): Boolean = path.endsWith(".gif", true)

    @JvmStatic
    fun isRawFile(path: String): Boolean = path.endsWithAny(rawExtensions)

    @JvmStatic
    fun isSvgPath(path: String): Boolean = path.endsWith(".svg", true)

    @JvmStatic
    fun isAudioPath(path: String): Boolean = path.endsWithAny(audioExtensions)

    @JvmStatic
    fun isDocumentPath(path: String): Boolean = path.endsWithAny(documentExtensions)

    @JvmStatic
    fun isTextFile(path: String): Boolean = path.endsWithAny(textExtensions)

    /** Any kind the gallery shows: image, video, gif, raw or svg. */
    @JvmStatic
    fun isMediaPath(path: String): Boolean =
        isImage(path) || isVideo(path) || isGif(path) || isRawFile(path) || isSvgPath(path)

    /** An image the decoder reads directly: a photo or a gif. */
    @JvmStatic
    fun isSupportedImagePath(path: String): Boolean = isImage(path) || isGif(path)

    /** An image that is neither a plain photo nor a gif: raw or svg. */
    @JvmStatic
    fun isOtherImage(path: String): Boolean = isRawFile(path) || isSvgPath(path)

    /** A path none of the media kinds covers. */
    @JvmStatic
    fun isUnsupportedPath(path: String): Boolean = !isMediaPath(path)

    @JvmStatic
    fun hasExifSupport(path: String): Boolean = path.endsWithAny(exifExtensions)

    // ---- checks ----

    @JvmStatic
    fun isContentPath(path: String): Boolean = path.startsWith("content://")

    /** A name with none of the characters a file name may not hold, and not "." or "..". */
    @JvmStatic
    fun isValidFilename(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." && name.none { it in invalidNameChars }

    @JvmStatic
    fun isValidName(name: String): Boolean = isValidFilename(name.trim())

    /** Every segment of the path is a valid name. */
    @JvmStatic
    fun isValidPath(path: String): Boolean =
        path.trim('/').split('/').all { isValidFilename(it) }

    /** True when the path or one of its folders starts with a dot. */
    @JvmStatic
    fun isHiddenPath(path: String): Boolean = path.split('/').any { it.startsWith(".") && it != "." && it != ".." }

    /** True when the folder is hidden: it starts with a dot or holds a .nomedia file. */
    @JvmStatic
    fun isHiddenDirectory(path: String): Boolean =
        getFilenameFromPath(path.trimEnd('/')).startsWith(".") || File(path, ".nomedia").exists()

    // ---- storage ----

    private val internalRoot: String
        get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    @JvmStatic
    fun isInternalPath(path: String): Boolean = path == internalRoot || path.startsWith("$internalRoot/")

    /**
     * The storage volume a path lies on: the internal storage root, or the first two segments of a
     * path under /storage, e.g. "/storage/1A2B-3C4D".
     */
    @JvmStatic
    fun getStorageRoot(path: String): String {
        if (isInternalPath(path)) return internalRoot
        val segments = path.trimStart('/').split('/')
        return if (segments.size >= 2 && segments[0] == "storage") "/storage/${segments[1]}" else internalRoot
    }

    /** Free bytes on the volume holding path, -1 when it cannot be read. */
    @JvmStatic
    fun getAvailableSpace(path: String): Long =
        try {
            var dir = File(path)
            while (!dir.exists()) dir = dir.parentFile ?: return -1L
            StatFs(dir.path).availableBytes
        } catch (e: IllegalArgumentException) {
            -1L
        }

    // ---- images ----

    /** The pixel size of the image at path from its header, null when it cannot be read. */
    @JvmStatic
    fun getImageSize(path: String): Point? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        return if (width > 0 && height > 0) Point(width, height) else null
    }

    /** A Glide signature that changes when the file changes, so a new version is not served from cache. */
    @JvmStatic
    fun signatureOf(path: String): ObjectKey {
        val file = File(path)
        return ObjectKey("$path:${file.lastModified()}:${file.length()}")
    }

    // ---- text ----

    /** The template with its %s / %d filled by value, and the value drawn in color. */
    @JvmStatic
    fun highlight(color: Int, template: String, value: String): CharSequence {
        val text = try {
            String.format(template, value)
        } catch (e: java.util.IllegalFormatException) {
            try {
                String.format(template, value.toInt())
            } catch (e2: RuntimeException) {
                "$template $value"
            }
        }
        val spannable = SpannableString(text)
        val start = text.indexOf(value)
        if (start >= 0 && value.isNotEmpty()) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }


    /**
     * The part of path below the storage volume it lies on, without leading or trailing slashes:
     * "/storage/emulated/0/DCIM/Camera" gives "DCIM/Camera", and "/storage/1A2B-3C4D/Pictures"
     * gives "Pictures". A path on no known volume is returned without its leading slash.
     */
    @JvmStatic
    fun toRelativePath(path: String): String {
        val internal = android.os.Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
        val clean = path.trimEnd('/')
        val relative = when {
            clean == internal -> ""
            clean.startsWith("$internal/") -> clean.substring(internal.length + 1)
            clean.startsWith("/storage/") -> clean.removePrefix("/storage/").substringAfter('/', "")
            else -> clean
        }
        return relative.trim('/')
    }
}
