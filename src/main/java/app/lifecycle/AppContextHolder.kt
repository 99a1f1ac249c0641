/*
 * Keeps the app-wide Application and tracks activities through lifecycle callbacks. Created
 * activities join the list and destroyed ones leave it, while started or resumed ones become
 * current. A stopped activity clears current only if it is still current. The application must be
 * assigned before getApplication or refreshResources runs, or the lateinit access throws.
 */
package app.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.App
import java.util.HashSet

@SuppressLint("StaticFieldLeak")
object AppContextHolder : Application.ActivityLifecycleCallbacks {

    /**
     * The JVM name keeps this getter from clashing with getApplication() below, which has the same
     * signature but a different return type.
     */
    @get:JvmName("getApplicationProperty")
    lateinit var application: App
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    val activities = ArrayList<Activity>()

    init {
        // Created and not kept
        HashSet<Any>()
    }

    @JvmStatic
    fun refreshResources(context: Context) {
        if (context.resources == null || context.resources.configuration == null) return
        getApplication().resources?.updateConfiguration(
            context.resources.configuration,
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    fun getApplication(): Application = application

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {
        // A late stop of an older activity, after a newer one has started, leaves the newer
        // current activity in place.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
}
