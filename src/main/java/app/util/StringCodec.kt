package app.util

import crypto.TextCipher

/** Codes look-up keys the way they are stored in the app's key-value tables. */
object StringCodec {
    /**
     * [text] AES-encrypted with [key] as Base64 (see [TextCipher.encrypt]); the same text and key
     * always give the same code, so coded keys can be looked up. Null when it cannot be coded.
     */
    @JvmStatic
    fun encode(text: String?, key: String): String? = TextCipher.encrypt(text, key)
}
