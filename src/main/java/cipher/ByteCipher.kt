package cipher

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The cleaner database's AES coding (as [crypto.TextCipher]) on raw bytes: [mode] is
 * [Cipher.ENCRYPT_MODE] (1) or [Cipher.DECRYPT_MODE] (2), [key] the 16-character key.
 */
object ByteCipher {
    @JvmStatic
    fun crypt(key: String, mode: Int, data: ByteArray): ByteArray? {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8).copyOf(16), "AES"))
        return cipher.doFinal(data)
    }
}
