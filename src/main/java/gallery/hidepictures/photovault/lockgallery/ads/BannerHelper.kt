/*
 * Coordinates banner ads for six screen slots, identified by the integer ids 1, 2, 3, 4, 7 and 8,
 * each backed by a singleton helper from getAdHelper. loadBanner, showBanner and destroyBanner
 * each pick a host activity through resolveActivity, skip activities that ActivityStack reports as
 * not alive, then call the slot's helper; any Throwable is logged instead of thrown. showBanner
 * also ties each banner layout to its activity's lifecycle so that every helper detaches it on
 * destroy. If the slot has no view yet, showBanner borrows one from another slot.
 * ScreenSizeWatcher, registered when this object initializes, releases all helpers when the
 * display size changes.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import app.util3.ActivityStack
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.defaultCallback
import java.lang.reflect.Proxy

object BannerHelper {

    @JvmField
    val order = arrayListOf(7, 8, 1, 2, 3, 4)

    /**
     * Fallback pool for slots 3, 4 and unknown ids: the same six ids, with 3 and 4 tried first.
     */
    private val altOrder = arrayListOf(3, 4, 7, 8, 1, 2)

    /**
     * Last seen display size in pixels, seeded in init and compared on every activity resume.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Identity hash codes of banner layouts that already have a DetachOnDestroyObserver, so
     * repeated showBanner calls with one layout add only one observer.
     */
    internal val registeredLayouts = HashSet<Int>()

    /**
     * Returns null only for a null src. When the holder is locked, src is returned without
     * touching the holder. Otherwise a missing, finishing or destroyed stored activity is replaced
     * by src. A live stored activity is kept and returned instead of src; for example, with live A
     * stored and a plain activity B passed in, the result is A.
     */
    fun resolveActivity(src: FragmentActivity?): Activity? {
        if (src == null) return null
        if (BannerActivityHolder.activityLocked) return src
        val warm = BannerActivityHolder.currentActivity
        if (warm == null || warm.isFinishing || warm.isDestroyed) {
            BannerActivityHolder.currentActivity = src
        }
        if (BannerActivityHolder.currentActivity == null) {
            BannerActivityHolder.currentActivity = src
        } else if (src is AdMarker) {
            BannerActivityHolder.currentActivity = src
        }
        return BannerActivityHolder.currentActivity ?: src
    }

    private class DetachOnDestroyObserver(
        private val layout: LinearLayout,
        private val key: Int,
    ) : DefaultLifecycleObserver {
        /**
         * Every helper detaches the layout, whichever slot showed it, and the key is freed so that
         * a later layout can register again.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            order.forEach { id -> getAdHelper(id).detachLayout(layout) }
            registeredLayouts.remove(key)
        }
    }

    fun destroyBanner(activity: FragmentActivity?, adOrder: Int) {
        try {
            val resolved = resolveActivity(activity) ?: return
            if (!ActivityStack.isAlive(resolved)) return
            // Unknown adOrder values reach the slot-7 helper, as mapped in getAdHelper.
            getAdHelper(adOrder).release(resolved, adOrder)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    fun loadBanner(activity: FragmentActivity?, adOrder: Int) {
        try {
            val resolved = resolveActivity(activity) ?: return
            if (!ActivityStack.isAlive(resolved)) return
            getAdHelper(adOrder).loadAd(resolved, adOrder)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    fun showBanner(activity: FragmentActivity?, bannerView: LinearLayout, adOrder: Int) {
        try {
            val resolved = resolveActivity(activity) ?: return
            if (!ActivityStack.isAlive(resolved)) return

            // The observer goes on the caller's own lifecycle, not the resolved activity's, so the
            // layout is detached when its own screen is destroyed.
            if (activity != null) {
                val key = System.identityHashCode(bannerView)
                if (registeredLayouts.add(key)) {
                    activity.lifecycle.addObserver(DetachOnDestroyObserver(bannerView, key))
                }
            }

            // Selects the fallback pool: true for 1, 2, 7 and 8 (use order), false for 3, 4 and
            // unknown ids (use altOrder).
            val isFileList = adOrder == 1
                    || adOrder == 2
                    || adOrder == 7
                    || adOrder == 8

            // True when remove-ads is owned or the slot is 2, 3 or 4; it is passed unchanged as
            // the last argument of show.
            val isFile = RemoveAdsBilling.hasRemoveAds(resolved)
                    || adOrder == 4
                    || adOrder == 3
                    || adOrder == 2

            val current = getAdHelper(adOrder)
            current.isEnabled(resolved)
            val (helper, enabled) = Pair(current, current.isEnabled(resolved))
            // A disabled slot shows nothing and gets no fallback.
            if (enabled) {
                if (helper.readyView == null && helper.adView == null) {
                    // Fall back to the first helper in the pool that already holds a banner
                    val pool = if (isFileList) order else altOrder
                    // Candidates are chosen only by whether they hold a view; their isEnabled
                    // result is discarded. Example: slot 3 has no view, helper 3 holds none, and
                    // helper 4 holds an adView, so helper 4 shows into bannerView with adOrder 3.
                    val targetId = pool.firstOrNull { id ->
                        val candidate = getAdHelper(id)
                        candidate.isEnabled(resolved)
                        val (b, _) = Pair(candidate, candidate.isEnabled(resolved))
                        b.readyView != null || b.adView != null
                    }
                    // If no helper in the pool holds a view, nothing is shown.
                    if (targetId != null) {
                        getAdHelper(targetId).show(resolved, adOrder, bannerView, isFile)
                    }
                } else {
                    helper.show(resolved, adOrder, bannerView, isFile)
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Any id outside 1–4, 7 and 8 falls back to the same helper as slot 7.
     */
    fun getAdHelper(adOrder: Int): BaseBannerAd {
        return when (adOrder) {
            7 -> MainBannerAd.getInstance()
            8 -> VideoBannerAd.getInstance()
            1 -> FileListBannerAd.getInstance()
            2 -> PrivateFileListBannerAd.getInstance()
            3 -> FileDetailBannerAd.getInstance()
            4 -> PrivateFileDetailBannerAd.getInstance()
            else -> MainBannerAd.getInstance()
        }
    }

    // Only onActivityResumed does work; the other callbacks go to a no-op proxy.
    class ScreenSizeWatcher : Application.ActivityLifecycleCallbacks {

        private val delegate: Application.ActivityLifecycleCallbacks =
            Proxy.newProxyInstance(
                Application.ActivityLifecycleCallbacks::class.java.classLoader,
                arrayOf(Application.ActivityLifecycleCallbacks::class.java),
                defaultCallback,
            ) as Application.ActivityLifecycleCallbacks

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            delegate.onActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            delegate.onActivityDestroyed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            delegate.onActivityPaused(activity)
        }

        /**
         * Example: rotating from 1080×2340 to 2340×1080 differs from the stored size, so the
         * holder is locked and all six helpers are released. Nothing in this object sets the lock
         * back to false.
         */
        override fun onActivityResumed(activity: Activity) {
            val dm = activity.resources.displayMetrics
            val w = dm.widthPixels
            val h = dm.heightPixels
            if (w != screenWidth || h != screenHeight) {
                BannerActivityHolder.activityLocked = true
                order.forEach { id ->
                    getAdHelper(id).release(activity, id)
                }
            }
            // Stored after the comparison, so the next resume compares against this activity's
            // size.
            screenWidth = w
            screenHeight = h
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            delegate.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityStarted(activity: Activity) {
            delegate.onActivityStarted(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            delegate.onActivityStopped(activity)
        }
    }

    /**
     * Runs on the first access to BannerHelper and requires App.instance to exist. Seeding the
     * size first means the first resume releases nothing unless the size really differs.
     */
    init {
        val dm = App.instance.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        App.instance.registerActivityLifecycleCallbacks(ScreenSizeWatcher())
    }
}
