package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util3.ActivityStack

/**
 * Keeps [ActivityStack.activities] in step with the app's activities: each one is added when it is
 * created and taken out when it is destroyed, so the list runs oldest to newest.
 */
class ActivityStackCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(ActivityStack.activities) {
            ActivityStack.activities.remove(activity)
            ActivityStack.activities.add(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.remove(activity)
    }
}
