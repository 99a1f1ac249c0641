package hex

/** The sixteen lower-case hex digits, indexed by a nibble's value (DIGITS[10] is 'a'). */
object HexDigits {
    @JvmField
    val DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
