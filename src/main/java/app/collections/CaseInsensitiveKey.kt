package app.collections

import java.util.Locale

/**
 * A map key made of text that compares without regard to case: "Content-Type" and "content-type"
 * are the same key. [original] keeps the text as it was first given.
 */
class CaseInsensitiveKey(val original: String) {

    private val hash: Int = original.lowercase(Locale.ROOT).hashCode()

    override fun equals(other: Any?): Boolean =
        other is CaseInsensitiveKey && other.original.equals(original, ignoreCase = true)

    override fun hashCode(): Int = hash

    override fun toString(): String = original
}
