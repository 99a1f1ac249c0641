package util

/** Numbers typed by the user. */
object NumberUtils {

    /** The text as an Int, or 0 when it is empty, not a number or out of range. */
    @JvmStatic
    fun parseInt(text: CharSequence): Int = text.toString().trim().toIntOrNull() ?: 0
}
