/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding. Each call derives both the key and the
 * IV from a hex digest of the KeyProvider value. Ciphertext travels as Base64, and any failure
 * inside the try is logged and yields an empty string.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import android.content.Context
import android.util.Base64
import app.util2.JunkScanner
import app.keys.KeyProvider
import app.util.MiscUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加解密。
 * 对 KeyProvider 提供的值取 MD5，前 16 位为 key、后 16 位为 IV。
 */
object ReminderCipher {
    var cachedKey: String? = null

    /** 取 KeyProvider 值的 MD5 十六进制串，用于拆出 key 与 IV。 */
    private fun getKeyHex(context: Context): String {
        val base = KeyProvider.getKey(context)
        val hex = MiscUtils.md5Hex(base)
        JunkScanner.logMessage("key hex derived, length ${hex.length}")
        return hex
    }

    /** 加密：输出 Base64 密文。 */
    @JvmStatic
    fun encrypt(context: Context, plaintext: String): String {
        val hex = getKeyHex(context)
        // The hex string must have at least 16 characters, and this split runs before the try, so
        // a shorter string throws to the caller. For a 32-character hex string, characters 0–15
        // give a 16-byte AES-128 key and characters 16–31 give a 16-byte IV.
        val keyStr = hex.substring(0, 16)
        val ivStr = hex.substring(16)
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(keyStr.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(ivStr.toByteArray(Charsets.UTF_8))
            )
            val encrypted = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output on a single line.
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            JunkScanner.logException(e)
            ""
        }
    }

    /** 解密：输入 Base64 密文，输出明文。 */
    @JvmStatic
    fun decrypt(context: Context, encrypted: String): String {
        val hex = getKeyHex(context)
        val keyStr = hex.substring(0, 16)
        val ivStr = hex.substring(16)
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(keyStr.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(ivStr.toByteArray(Charsets.UTF_8))
            )
            // DEFAULT decoding also accepts the single-line output of encrypt.
            val decoded = Base64.decode(encrypted, Base64.DEFAULT)
            // String(bytes) uses the platform default charset, while encrypt encodes with UTF-8
            // explicitly.
            String(cipher.doFinal(decoded))
        } catch (e: Exception) {
            JunkScanner.logException(e)
            ""
        }
    }
}
