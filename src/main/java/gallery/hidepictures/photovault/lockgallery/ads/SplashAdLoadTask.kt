/*
 * Loads the splash ad: refreshes purchase state, restores the last show time and show permission,
 * then turns the load status into a pending delayed task. SplashAdCloseCollector shares
 * adLoadStarted and delayedPrepareTask with it, so whichever side runs second schedules the task.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import androidx.fragment.app.FragmentActivity
import app.dispatch.SwitchRunnable
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.debug.ConsumeAdUtils
import kotlinx.coroutines.CoroutineScope
import app.deferred.MediaDatabase

class SplashAdLoadTask(private val activity: FragmentActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = App.AppUtils.getAppContext()

        ConsumeAdUtils.queryPurchaseSuspend(context)
        // A missing stored time reads as 0.
        SplashFullAdHelper.lastShowTime = MediaDatabase.getInstance(activity).prefs.getLong(
            "last_show_splash_full_ad_time",
            0
        )
        SplashFullAdHelper.canShow = SplashFullAdHelper.isLoadingTimeAllowed(activity)
        val loadAdStatus = SplashFullAdHelper.loadAd(activity)
        // These four statuses queue a SwitchRunnable task, HAS_CACHE_AD queues a SplashAdRunnable,
        // and any other status assigns no task here.
        if (loadAdStatus == LoadAdStatus.NO_NETWORK ||
            loadAdStatus == LoadAdStatus.HAS_REMOVE_ADS ||
            loadAdStatus == LoadAdStatus.DISABLE_LOAD_AD ||
            loadAdStatus == LoadAdStatus.NO_LOADING_TIME
        ) {
            SplashFullAdHelper.delayedPrepareTask = SplashFullAdHelper.DelayedTask(SwitchRunnable(activity, 14), 0L)
        } else if (loadAdStatus == LoadAdStatus.HAS_CACHE_AD) {
            SplashFullAdHelper.delayedPrepareTask = SplashFullAdHelper.DelayedTask(SplashAdRunnable(activity, 1), 0L)
        }

        if (loadAdStatus != LoadAdStatus.LOAD_AD) {
            SplashFullAdHelper.adState = "close"
        }
        // The flag is true only after SplashAdCloseCollector has run, so the task runs now.
        // Otherwise it waits for that collector.
        if (SplashFullAdHelper.adLoadStarted.get()) {
            val task: SplashFullAdHelper.DelayedTask? = SplashFullAdHelper.delayedPrepareTask
            if (task != null) {
                task.schedule()
            }
            SplashFullAdHelper.delayedPrepareTask = null
        }
    }
}
