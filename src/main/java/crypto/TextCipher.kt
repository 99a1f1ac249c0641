package crypto

import android.util.Base64
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The cleaner database's text coding: values are AES-encrypted with a 16-character key and
 * stored as Base64; look-up keys are the MD5 hex digest of a salted name, so names never appear
 * in clear. Each call returns null when the text cannot be coded (bad Base64, wrong key).
 */
object TextCipher {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /** [plain] encrypted with [key] (16 characters), as Base64 without line breaks. */
    @JvmStatic
    fun encrypt(plain: String?, key: String): String? {
        if (plain == null) return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key))
            Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /** The text that [encrypt] turned into [encoded] with the same [key]. */
    @JvmStatic
    fun decrypt(encoded: String?, key: String): String? {
        if (encoded.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key))
            String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /** The look-up key of a salted name: its MD5 digest as 32 lower-case hex digits. */
    @JvmStatic
    fun encode(text: String?): String? {
        if (text == null) return null
        return try {
            val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                sb.append(Character.forDigit(b.toInt() shr 4 and 0xF, 16))
                sb.append(Character.forDigit(b.toInt() and 0xF, 16))
            }
            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

    /** A name as it is salted and hashed: case does not count in package names and path parts. */
    @JvmStatic
    fun normalize(name: String?): String = name.orEmpty().lowercase(Locale.ROOT)

    private fun keySpec(key: String) = SecretKeySpec(key.toByteArray(Charsets.UTF_8).copyOf(16), "AES")
}
