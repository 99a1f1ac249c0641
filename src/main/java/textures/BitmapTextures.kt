package textures

import java.security.MessageDigest

/**
 * Helpers of the media queries and the similar-photo scan: the "?" placeholders of an SQL IN
 * list, and the cache keys of scanned files (the MD5 of path plus modified time, in hex).
 */
object BitmapTextures {

    /** Appends [count] comma-separated "?" placeholders to [builder]: 3 gives "?,?,?". */
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        for (i in 0 until count) {
            if (i > 0) builder.append(',')
            builder.append('?')
        }
    }

    /** The MD5 of [text] (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun digest(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            out.append(HEX[v ushr 4]).append(HEX[v and 0x0f])
        }
        return out.toString()
    }

    private val HEX = "0123456789abcdef".toCharArray()
}
