package codec

import crypto.TextCipher

/**
 * The cleaner database's name coding under the names its readers use: [decode] with a key and
 * [encrypt] are the AES text coding, the one-argument [decode] turns a salted name into its MD5
 * look-up key, and [encode] puts a name part into the form it is salted in. See [TextCipher].
 */
object NameDecoder {
    /** The look-up key (MD5 hex) of a salted name. */
    @JvmStatic
    fun decode(salted: String): String? = TextCipher.encode(salted)

    /** The text stored encrypted as [encoded] under [key]. */
    @JvmStatic
    fun decode(encoded: String?, key: String): String? = TextCipher.decrypt(encoded, key)

    @JvmStatic
    fun encrypt(plain: String?, key: String): String? = TextCipher.encrypt(plain, key)

    @JvmStatic
    fun encode(name: String?): String = TextCipher.normalize(name)
}
