/*
 * Routes banner-ad requests by a numeric slot index to one provider per slot, chooses which
 * activity the ad work runs against, and falls back to another slot's ready ad when the requested
 * slot has none. The object's init reads the current display size and registers
 * ResizeLifecycleCallbacks. On each resume, that callback compares the display size with the
 * stored one, and on a change it sets SplashAdState.isShowing and releases every slot in
 * primaryAdOrder. While that flag is false, resolveActivity keeps one shared activity in
 * SplashAdState; once the flag is true, callers get their own activity back.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.app.Activity
import android.app.Application
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.deferred.getPreferences
import app.helpers.isAlive
import app.settings.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.defaultCallback

object AdShowHelper {

    class ResizeLifecycleCallbacks : Application.ActivityLifecycleCallbacks by
        Application.ActivityLifecycleCallbacks::class.defaultCallback() {

        /**
         * Runs on every resume, so a rotation from 1080x2340 to 2340x1080 counts as a change. The
         * stored size is updated afterwards either way, so one change triggers the release only
         * once.
         */
        override fun onActivityResumed(activity: Activity) {
            val dm = activity.resources.displayMetrics
            val w = dm.widthPixels
            val h = dm.heightPixels
            if (w != screenWidth || h != screenHeight) {
                // 屏幕尺寸变化后，不再更新广告所用的 Activity
                SplashAdState.isShowing = true
                // 销毁所有已加载的广告
                for (index in primaryAdOrder) {
                    getAdProvider(index).release(activity, index)
                }
            }
            screenWidth = w
            screenHeight = h
        }
    }

    /**
     * Last display size seen, taken first from the application's resources in init and then
     * refreshed on each resume.
     */
    private var screenWidth: Int
    private var screenHeight: Int

    init {
        val dm = App.instance.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // Registered once, when the object is first accessed; no size change is tracked before
        // that.
        App.instance.registerActivityLifecycleCallbacks(ResizeLifecycleCallbacks())
    }

    @JvmField
    val primaryAdOrder = arrayListOf(7, 8, 1, 2, 3, 4)
    /**
     * Fallback order for every slot other than 7, 8, 1 and 2.
     */
    private val secondaryAdOrder = arrayListOf(3, 4, 7, 8, 1, 2)
    /**
     * Identity hash codes of containers that already have a cleanup observer, so each container
     * registers one only once.
     */
    val shownLayoutIds = HashSet<Int>()

    /**
     * Calls release on the slot's provider only when a live activity is resolved; any exception is
     * logged and not rethrown.
     */
    fun showAd(context: FragmentActivity?, index: Int) {
        runCatching {
            val activity = resolveActivity(context)
            if (activity != null && activity.isAlive) {
                val instance = getAdProvider(index)
                instance.release(activity, index)
            }
        }.onFailure {
            ErrorReporter.logError(it)
        }
    }

    /**
     * Uses the same activity guard and error handling as showAd, but calls loadAd on the slot's
     * provider.
     */
    fun destroyAd(context: FragmentActivity?, index: Int) {
        runCatching {
            val activity = resolveActivity(context)
            if (activity != null && activity.isAlive) {
                val instance = getAdProvider(index)
                instance.loadAd(activity, index)
            }
        }.onFailure {
            ErrorReporter.logError(it)
        }
    }

    fun loadAdIntoLayout(context: FragmentActivity?, container: LinearLayout, index: Int) {
        runCatching {
            val activity = resolveActivity(context)
            if (activity != null && activity.isAlive) {
                if (context != null) {
                    // Keyed by identity rather than equals, so each distinct container instance
                    // gets its own observer on the activity's lifecycle.
                    val layoutId = System.identityHashCode(container)
                    if (shownLayoutIds.add(layoutId)) {
                        val observer = AdViewCleanupObserver(container, layoutId)
                        context.lifecycle.addObserver(observer)
                    }
                }

                // Slot 3 for a non-premium user falls back through 3, 4, 7, 8, 1, 2 and shows
                // long-length; slot 1 uses primaryAdOrder and is not long-length.
                val isPrimary = index == 7 || index == 8 || index == 1 || index == 2
                val showFdEndVideo = isPrimary
                val isPremium = RemoveAdsBilling.hasRemoveAds(activity)
                // Long length holds for remove-ads users and for slots 2, 3 and 4 regardless of
                // purchase.
                val isLongLength =
                    isPremium || (index == 3 || index == 4) || (index == 2)
                val instance = getAdProvider(index)
                instance.isEnabled(activity)

                // If the requested provider is disabled, no slot is tried at all.
                if (instance.isEnabled(activity)) {
                    // Another slot is searched only when the requested provider has neither a
                    // ready view nor an ad view. The first slot in order that has either view
                    // shows into this container, still passing the requested index. If no slot
                    // qualifies, nothing is shown.
                    if (instance.readyView == null && instance.adView == null) {
                        val fallbackOrder =
                            if (showFdEndVideo) primaryAdOrder else secondaryAdOrder
                        val fallbackIndex = fallbackOrder.firstOrNull { idx ->
                            val fallbackProvider = getAdProvider(idx)
                            fallbackProvider.isEnabled(activity)
                            fallbackProvider.isEnabled(activity)
                            fallbackProvider.readyView != null || fallbackProvider.adView != null
                        }
                        fallbackIndex?.let {
                            getAdProvider(it)
                                .show(activity, index, container, isLongLength)
                        }
                    } else {
                        instance.show(activity, index, container, isLongLength)
                    }
                }
            }
        }.onFailure {
            ErrorReporter.logError(it)
        }
    }

    /**
     * Returns null only for a null context. While isShowing is false, the shared activity is
     * replaced when it is finishing or destroyed, when it is unset, or when the caller is an
     * AdMarker; the shared activity is then returned, and that return exits the function from
     * inside let.
     */
    fun resolveActivity(context: FragmentActivity?): Activity? {
        return context?.let {
            if (!SplashAdState.isShowing) {
                var currentActivity = SplashAdState.activity
                if (currentActivity != null && (currentActivity.isFinishing || currentActivity.isDestroyed)) {
                    SplashAdState.activity = it
                }
                if (SplashAdState.activity == null) {
                    SplashAdState.activity = it
                } else if (it is AdMarker) {
                    SplashAdState.activity = it
                }
                currentActivity = SplashAdState.activity
                if (currentActivity != null) {
                    return currentActivity
                }
            }
            // Reached while isShowing is true, giving the caller its own activity.
            it
        }
    }

    /**
     * Any index other than 1, 2, 3, 4 and 8 maps to MainBannerAd, the same provider as slot 7.
     */
    @JvmStatic
    fun getAdProvider(index: Int): BaseBannerAd {
        return when (index) {
            1 -> FileListBannerAd.getInstance()
            2 -> FileDetailBannerAd.getInstance()
            3 -> PrivateFileListBannerAd.getInstance()
            4 -> PrivateFileDetailBannerAd.getInstance()
            7 -> MainBannerAd.getInstance()
            8 -> VideoBannerAd.getInstance()
            else -> MainBannerAd.getInstance()
        }
    }
}
