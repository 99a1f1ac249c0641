package restart

import android.app.Activity

/** Restarts a screen so that a changed setting (language, theme) shows on it. */
object RestartHelper {

    @JvmStatic
    fun restart(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.recreate()
    }
}
