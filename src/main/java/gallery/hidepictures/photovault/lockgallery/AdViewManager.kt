package gallery.hidepictures.photovault.lockgallery

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.BaseAdView

/**
 * Follows every activity's lifecycle and passes it on to the banner ads ([BaseAdView]) inside the
 * activity's window: they are paused when the activity pauses, resumed when it resumes, and
 * destroyed with it, so no hidden banner keeps refreshing.
 */
class AdViewManager : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        forEachAdView(activity) { it.resume() }
    }

    override fun onActivityPaused(activity: Activity) {
        forEachAdView(activity) { it.pause() }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        forEachAdView(activity) { it.destroy() }
    }

    private fun forEachAdView(activity: Activity, action: (BaseAdView) -> Unit) {
        val root = activity.window?.peekDecorView() ?: return
        val found = ArrayList<BaseAdView>()
        collect(root, found)
        for (adView in found) {
            try {
                action(adView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun collect(view: View, out: MutableList<BaseAdView>) {
        if (view is BaseAdView) {
            out.add(view)
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collect(view.getChildAt(i), out)
            }
        }
    }
}
