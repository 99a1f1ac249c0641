package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the app's live activities in the order they came to the front. App registers the
 * companion (the class name as a value) as its activity callbacks; screens may also [track]
 * themselves. [getTopActivity] is the newest one that is not finishing.
 */
class ActivityTracker {
    companion object : Application.ActivityLifecycleCallbacks {
        private val stack = ArrayList<WeakReference<Activity>>()

        @JvmField
        @Volatile
        var application: Application? = null

        @JvmField
        @Volatile
        var instance: ActivityTracker? = null

        /** Moves [activity] to the top of the stack. */
        @JvmStatic
        fun track(activity: Activity) {
            synchronized(stack) {
                stack.removeAll { it.get() == null || it.get() === activity }
                stack.add(WeakReference(activity))
            }
        }

        @JvmStatic
        fun getTopActivity(): Activity? = synchronized(stack) {
            stack.asReversed().firstNotNullOfOrNull { ref -> ref.get()?.takeIf { !it.isFinishing && !it.isDestroyed } }
        }

        /** The newest live activity of class [cls], or null. */
        @JvmStatic
        fun <T : Activity> find(cls: Class<T>): T? = synchronized(stack) {
            stack.asReversed().firstNotNullOfOrNull { ref ->
                ref.get()?.takeIf { cls.isInstance(it) && !it.isFinishing && !it.isDestroyed }
            }?.let { cls.cast(it) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) = track(activity)

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(stack) { stack.removeAll { it.get() == null || it.get() === activity } }
        }
    }
}
