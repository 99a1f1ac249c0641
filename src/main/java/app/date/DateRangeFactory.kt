package app.date

import android.icu.util.DateInterval
import android.os.Build
import androidx.annotation.RequiresApi

/** ICU date ranges (Android 7 and later) for [DateIntervalFormatFactory]'s formats. */
@RequiresApi(Build.VERSION_CODES.N)
object DateRangeFactory {

    /** The range from [startMillis] to [endMillis]; equal ends make a single instant. */
    @JvmStatic
    fun create(startMillis: Long, endMillis: Long): DateInterval = DateInterval(startMillis, endMillis)
}
