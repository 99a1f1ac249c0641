package app.util5

import java.util.Locale

/** Durations in seconds as clock text. */
object DurationFormatter {

    /** "mm:ss", or "hh:mm:ss" from one hour on; e.g. 75 gives "01:15", 3725 gives "01:02:05". */
    @JvmStatic
    fun format(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        val sb = StringBuilder(8)
        if (totalSeconds >= 3600) sb.append(String.format(Locale.getDefault(), "%02d", hours)).append(':')
        sb.append(String.format(Locale.getDefault(), "%02d", minutes))
        sb.append(':').append(String.format(Locale.getDefault(), "%02d", seconds))
        return sb.toString()
    }
}
