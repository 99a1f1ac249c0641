package app.util

import android.app.Activity

object ActivityUtils {
    /** True while [activity] can still show things: it is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
