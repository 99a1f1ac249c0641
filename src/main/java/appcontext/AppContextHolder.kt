package appcontext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The app's Application and its live activities, for code that has no Context of its own.
 * Where the app's Application is kept: App sets [application] first thing in onCreate. Code that
 * runs earlier, or in a process where App was not the one to start (tests, workers), still finds
 * it through the framework's current Application. Setting it also starts keeping the list of
 * created activities, newest last, which [activities] and [currentActivity] give.
 */
object AppContextHolder {
    private val created = ArrayList<WeakReference<Activity>>()
    private var resumed: WeakReference<Activity>? = null
    private var registeredOn: Application? = null

    @JvmStatic
    var application: Application? = null
        get() {
            field?.let { return it }
            return currentApplication()?.also {
                field = it
                register(it)
            }
        }
        set(value) {
            field = value
            value?.let { register(it) }
        }

    /** The Application; it is an error to ask before the process has one. */
    @JvmStatic
    fun get(): Application =
        application ?: throw IllegalStateException("no Application yet")

    /** The activities that are created and not yet destroyed, oldest first. */
    @JvmStatic
    val activities: List<Activity>
        get() = synchronized(created) {
            created.removeAll { it.get() == null }
            created.mapNotNull { it.get() }
        }

    /** The activity last resumed, while it is not destroyed; else the newest created one. */
    @JvmStatic
    val currentActivity: Activity?
        get() {
            resumed?.get()?.let { if (!it.isDestroyed) return it }
            return activities.lastOrNull()
        }

    private fun register(app: Application) {
        synchronized(created) {
            if (registeredOn === app) return
            registeredOn = app
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                synchronized(created) { created.add(WeakReference(activity)) }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                resumed = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(created) { created.removeAll { it.get() == null || it.get() === activity } }
                if (resumed?.get() === activity) resumed = null
            }
        })
    }

    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
