package app.tasks3

import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Small text, date and stream helpers, called statically. */
object CharUtils {

    /** The address feedback mails go to; empty means the built-in recipient. */
    @JvmField
    @Volatile
    var feedbackEmail: String = ""

    /** True when the two characters are equal, ignoring case when asked. */
    @JvmStatic
    fun equalsChar(first: Char, second: Char, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    /** Copies all of input to output; neither stream is closed. Returns the bytes copied. */
    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /** The day of the time in the device's language and long date style, e.g. "May 12, 2024". */
    @JvmStatic
    fun formatDate(timeMillis: Long): String =
        DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(Date(timeMillis))
}
