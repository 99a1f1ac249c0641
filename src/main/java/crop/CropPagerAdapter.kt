package crop

import android.util.Log

/** The cleaner's debug log line, called as CropPagerAdapter.logJoined(part, part, part, part, tag). */
object CropPagerAdapter {
    /** Logs the four parts joined, under [tag]. */
    @JvmStatic
    fun logJoined(first: String?, second: String?, third: String?, fourth: String?, tag: String) {
        Log.d(tag, first.orEmpty() + second.orEmpty() + third.orEmpty() + fourth.orEmpty())
    }
}
