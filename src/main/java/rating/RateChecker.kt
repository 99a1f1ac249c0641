package rating

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/** What is known of the user's rating: whether five stars were given, or the prompt is off. */
object RateChecker {

    /** True once the user gave five stars ("is_five_stared"). */
    @JvmStatic
    fun isRated(context: Context): Boolean =
        AppConfig.newInstance(context).isFiveStared()

    /** True when the remote rate config turns the prompt off, so asking is skipped. */
    @JvmStatic
    fun isRateSkipped(context: Context): Boolean = RatingEligibility.isIneligible(context)
}
