package graphics

import android.graphics.Typeface
import app.helpers.getFont

object BitmapTextures {
    /** The app font of that weight ("black", "bold", "regular", "medium"), loaded once. */
    @JvmStatic
    fun getTypeface(name: String): Typeface = getFont(name)

    /** Whole days from [timestamp] (ms) until now; 0 for a time in the future. */
    @JvmStatic
    fun daysSince(timestamp: Long?): Int {
        val diff = System.currentTimeMillis() - timestamp!!
        if (diff <= 0) return 0
        return (diff / (24 * 60 * 60 * 1000L)).toInt()
    }
}
