package core

import java.security.MessageDigest

/** The cache keys made from file facts. */
object AppHolder {
    /** [text]'s MD5 digest as 32 lower-case hex digits, a stable key for caches. */
    @JvmStatic
    fun hash(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xFF))
        return sb.toString()
    }
}
