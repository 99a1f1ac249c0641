package app.crypto

import crypto.TextCipher

/** The app's text cipher (AES with a 16-byte text key, Base64 text); see [crypto.TextCipher]. */
object StringCipher {

    /** The plain text of [encoded] under [key], or null when it is empty or does not decrypt. */
    @JvmStatic
    fun decrypt(encoded: String?, key: String): String? = TextCipher.decrypt(encoded, key)
}
