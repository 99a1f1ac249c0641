package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import java.lang.ref.WeakReference

/**
 * Shared state of the resumed activity, kept by [ActivityLifecycleTracker]: the activity that is
 * in front now, whether media were changed elsewhere ([dataChanged]), and whether a delete is
 * still under way ([flagState]). When the home screen is in front and nothing is under way, a
 * pending change makes it load its list again.
 */
object LifecycleRegistrar {

    /** The resumed activity, or null once it has paused. */
    @JvmField
    var current: WeakReference<Activity>? = null

    /** Set once media were changed outside the home screen; cleared when it has refreshed. */
    @JvmField
    var dataChanged: Boolean? = null

    /** True while a delete is under way; a refresh waits until it is false again. */
    @JvmField
    var flagState: Boolean = false

    @JvmStatic
    fun onResumed(activity: Activity) {
        handleActivity(activity)
    }

    /** Refreshes [activity] if it is the home screen and a change is pending. */
    @JvmStatic
    fun handleActivity(activity: Activity) {
        if (flagState || dataChanged != true) return
        if (activity !is MainActivity || activity.isFinishing || activity.isDestroyed) return
        dataChanged = null
        activity.refreshData()
    }
}
