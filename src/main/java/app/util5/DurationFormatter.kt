package app.util5

import java.util.Locale

/** Durations in seconds as clock text. */
object DurationFormatter {

    /** The tint that stands out on the background color: white on dark ones, dark grey on light ones. */
    @JvmStatic
    fun getIconTint(background: Int): Int {
        val luma = (299 * android.graphics.Color.red(background) + 587 * android.graphics.Color.green(background) +
            114 * android.graphics.Color.blue(background)) / 1000
        return if (luma >= 149 && background != android.graphics.Color.BLACK) 0xFF333333.toInt() else android.graphics.Color.WHITE
    }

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
