package utils

import java.io.File

/** Glide cache keys of the organize screens' images. */
object ImageOptions {
    /**
     * The cache signature of the image at [path]: its absolute path followed by its modified time,
     * so an edited file gets a new key. A [modified] of 0 or less (unknown) is read from the file.
     */
    @JvmStatic
    fun getSignature(modified: Long, path: String): String {
        val file = File(path)
        val time = if (modified > 0) modified else file.lastModified()
        return "${file.absolutePath}$time"
    }
}
