package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Reads EXIF date-times ("yyyy:MM:dd HH:mm:ss", in the device's time zone). */
object ExifDateParser {
    private const val PATTERN = "yyyy:MM:dd HH:mm:ss"

    /** Milliseconds since the epoch, or 0 when the text is not an EXIF date-time. */
    @JvmStatic
    fun parse(dateTime: String?): Long {
        if (dateTime.isNullOrBlank()) return 0L
        return try {
            SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(dateTime.trim())?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
