package app.codec

/**
 * The name coding of the cleaner and story data under the name these packages import; the work
 * is done by [codec.NameDecoder].
 */
object NameDecoder {

    /** The look-up key (MD5 hex) of a salted name; "" when it cannot be computed. */
    @JvmStatic
    fun decode(salted: String): String = codec.NameDecoder.decode(salted) ?: ""
}
