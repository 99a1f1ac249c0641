package gallery.hidepictures.photovault.lockgallery.help.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

/**
 * The lifecycle callbacks that [PrivateMigrateProgressActivity] registers on itself (API 29+):
 * when the screen is destroyed it leaves the EventBus that its onCreate joined for the
 * migrate progress events (nothing else in the screen unregisters it).
 */
class LifecycleCallbacks(private val activity: PrivateMigrateProgressActivity) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    // ASSUMED: the callbacks' work is the EventBus unregister; no caller shows any other.
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity)
        }
    }
}
