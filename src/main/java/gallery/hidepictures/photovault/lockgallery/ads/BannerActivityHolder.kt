package gallery.hidepictures.photovault.lockgallery.ads

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity that [BannerHelper] hands to the banner helpers, shared by every banner slot. It is
 * held weakly, so a finished screen is not kept alive by the banners. Once [activityLocked] is set
 * (the screen size changed), [BannerHelper.resolveActivity] stops swapping it.
 */
object BannerActivityHolder {

    @JvmField
    var activityLocked: Boolean = false

    private var activityRef: WeakReference<Activity>? = null

    var currentActivity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }
}
