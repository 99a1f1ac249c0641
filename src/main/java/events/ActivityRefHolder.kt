package events

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity last resumed, held weakly; App sets it from its lifecycle callbacks. */
class ActivityRefHolder private constructor() {
    @Volatile
    private var current: WeakReference<Activity>? = null

    fun setCurrentActivity(ref: WeakReference<Activity>?) {
        current = ref
    }

    /** The activity last resumed while it is not finishing or destroyed, else null. */
    fun getCurrentActivity(): Activity? =
        current?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    companion object {
        private val INSTANCE = ActivityRefHolder()

        @JvmStatic
        fun getInstance(): ActivityRefHolder = INSTANCE
    }
}
