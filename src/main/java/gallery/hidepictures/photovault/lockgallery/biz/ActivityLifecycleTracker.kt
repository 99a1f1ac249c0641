/*
 * Keeps a weak reference to the resumed activity in LifecycleRegistrar.current and clears it on
 * pause or destroy. The created, started, stopped and save-state callbacks go to a dynamic proxy
 * whose handler is defaultCallback. A pause or destroy clears the reference only if it still
 * points at that same activity, so an older activity's late callback cannot wipe out a reference
 * set by a newer one.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.app.Application
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.defaultCallback
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    // Proxy-backed delegate for the callbacks this tracker does not handle itself
    val delegate: Application.ActivityLifecycleCallbacks =
        Proxy.newProxyInstance(
            Application.ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf(Application.ActivityLifecycleCallbacks::class.java),
            defaultCallback
        ) as Application.ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        delegate.onActivityCreated(activity, savedInstanceState)

    override fun onActivityStarted(activity: Activity) =
        delegate.onActivityStarted(activity)

    override fun onActivityStopped(activity: Activity) =
        delegate.onActivityStopped(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        delegate.onActivitySaveInstanceState(activity, outState)

    override fun onActivityResumed(activity: Activity) {
        // The weak reference lets the activity be garbage collected; after that, get() returns
        // null and the identity checks below never match.
        LifecycleRegistrar.current = WeakReference(activity)
        LifecycleRegistrar.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        LifecycleRegistrar.current?.let {
            // The identity check (===) compares the instance, not equals, so only the exact
            // activity that was stored can clear the field.
            if (it.get() === activity) {
                LifecycleRegistrar.current = null
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LifecycleRegistrar.current?.let {
            if (it.get() === activity) {
                LifecycleRegistrar.current = null
            }
        }
    }
}
