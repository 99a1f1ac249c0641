package gallery.hidepictures.photovault.lockgallery

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import app.factory.StaticProvider
import app.settings.ErrorReporter
import app.player.PlayerBundleHelper
import tracking.ActivityTracker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Tracks foreground/background transitions by counting started-but-not-stopped activities in
 * App.startedActivityCount, and logs each create and resume.
 */
class AppLifecycleCallbacks(private val app: App) : Application.ActivityLifecycleCallbacks {



    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        LogUtils.log(
            app,
            activity.localClassName + " Created"
        )

    }

    override fun onActivityResumed(activity: Activity) {
        // Make sure the tracker singleton exists
        if (ActivityTracker.instance == null) {
            // The check is repeated inside the lock so that two threads passing the outer check
            // together still create only one ActivityTracker.
            synchronized(ActivityTracker::class.java) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = ActivityTracker()
                }
            }
        }
        ActivityTracker.instance!!
        WeakReference(activity)
        LogUtils.log(
            app,
            activity.localClassName + " Resumed"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        // The flag is set before reporting, so gprate_show is sent once for as long as
        // isRateShowing stays true.
        if (activity is PlayCoreDialogWrapperActivity && !RateUtils.isRateShowing) {
            RateUtils.isRateShowing = true
            PlayerBundleHelper.logAndFlush(
                "gprate",
                "action",
                "gprate_show",
                "SendGA: gprate -> gprate_show"
            )
        }
        // App.startedActivityCount equals 1 only on the start that brings the app to the foreground from
        // zero started activities.
        App.startedActivityCount = App.startedActivityCount + 1
        if (App.startedActivityCount == 1) {
            // startupTask is skipped when the app resumes into MainActivity or MediaListActivity.
            if (activity !is MainActivity && activity !is MediaListActivity) {
                MainScope().launch {
                    startupTask(activity)
                }
            }
            DebugLog.logError("App entered foreground")
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the counter from going negative if a stop arrives without a matching
        // start.
        if (App.startedActivityCount > 0) {
            App.startedActivityCount = App.startedActivityCount - 1
        }
        if (App.startedActivityCount <= 0) {
            ErrorReporter.runOnUiThread(StaticProvider(16) as () -> Unit)
            DebugLog.logError("App went to background")
            // A pin check is queued only if activities are still tracked and App.isPinExempt is
            // false.
            if (App.activeActivityHashes.isNotEmpty()) {
                if (!App.isPinExempt) {
                     App.requirePinCode = true
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Media work on entering the foreground: the splash screen preloads the media, any other
     * screen reloads them (as App's own lifecycle callbacks do).
     */
    private fun startupTask(activity: Activity) {
        if (activity is SplashActivity) {
            MediaDataProvider.preloadMedia()
        } else {
            MediaDataProvider.reloadMedia(App.getAppContext())
        }
    }


}
