package app.dispatch

import android.content.Context
import app.cache.util.ColorResolver
import app.cache.util.WindowUtils
import app.intent.ToastUtils
import app.intent.ViewUtils
import player.XPlayer as VideoPlayerController
import com.my.target.a_2
import com.bramerel.edit.collage.collage.CollageViewInitializer
import com.bramerel.edit.neweditor.blureffect.AreaFragment
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.DeleteProgressCallback
import gallery.hidepictures.photovault.lockgallery.biz.list.ListCompareHelper
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import me.selnotec.imaging.view.IMGStickerView
import np.NPFog
import app.evronex.FloatingVideoController

/**
 * Runs one of several deferred actions on [target], chosen by [type].
 * Type 8, an exoplayer2 progressive media period callback (source k_2), is left out: nothing
 * passes it; so are types 3, 13, 16 and the final branch, which named classes or members
 * declared nowhere.
 */
class TaskRunner(
    val target: Any,
    val type: Int
) : Runnable {

    /**
     * The type picks the branch, and target must be the class that branch casts to, or a
     * ClassCastException is thrown. Any type not listed does nothing.
     */
    override fun run() {
        when (type) {
            0 -> {
                IMGStickerView.w(target as IMGStickerView)
            }
            1 -> {
                val context = target as Context
                // The served ProfileInstaller.writeProfile(context): inline executor, no diagnostics.
                androidx.profileinstaller.ProfileInstaller.writeProfile(context)
            }
            2 -> {
                val item = target as a_2
                val pending = item.b
                // Runs only when a pending task exists. The field is cleared after cancelling, so
                // a repeated run does nothing. cancel(true) may also interrupt a running task.
                if (pending != null) {
                    pending.cancel(true)
                    item.b = null
                }
            }
            4 -> {
                val controller = target as VideoPlayerController
                // Skips the step once the controller is destroyed or its activity is finishing, so
                // a late callback cannot act on a closing screen.
                if (!controller.isReleased && !controller.activity.isFinishing) {
                    controller.playCompleteFlag = false
                    // A false result means nothing else could be played. The flag is set before
                    // finish() so the closing screen does not show its center play button again.
                    if (!controller.playNext(true)) {
                        controller.hideCenterPlay = true
                        controller.activity.finish()
                    }
                }
            }
            5 -> {
                val holder = target as FloatingVideoController
                holder.callback.invoke()
            }
            6 -> {
                val initializer = target as CollageViewInitializer
                val act = initializer.activity
                WindowUtils.applyColor(act, act.resources.getColor(NPFog.d(2125453497)))
            }
            7 -> {
                val fragment = target as AreaFragment
                fragment.onHide.invoke()
                fragment.active = false
                // The overlay may be absent. The visibility callback fires only once the overlay
                // has been laid out, but alpha is reset to 0 in either case.
                fragment.maskView?.let { overlay ->
                    if (overlay.isLaidOut) overlay.visibleCallback.invoke(false)
                    overlay.alpha = 0F
                }
            }
            9 -> {
                (target as DeleteProgressCallback).invoke(true)
            }
            10 -> {
                val helper = target as ListCompareHelper
                val refreshLayout = helper.binding.swipeRefreshLayout
                // Stops the spinner only while it is still refreshing and the helper still reports
                // loading. When this acts as a timeout, the event is logged.
                if (refreshLayout.isRefreshing && helper.loading) {
                    refreshLayout.isRefreshing = false
                    LogUtils.info("ListCompareHelper, list finishLoading timeout")
                }
            }
            11 -> {
                val activity = target as StoryPlayerActivity
                // Guards against touching views of an activity that is no longer alive.
                if (ColorResolver.isActivityAlive(activity)) {
                    activity.fullScreenHelper?.let { it.storyPlayerView.userInputEnabled = true }
                }
            }
            12 -> {
                (target as GpuPagerCoordinator).hideOffscreenViews()
            }
            14 -> {
                // The cast and the ad load happen only when ads are enabled, so target is not
                // checked otherwise.
                if (SplashFullAdHelper.adEnabled) {
                    val activity = target as androidx.fragment.app.FragmentActivity
                    SplashFullAdHelper.loadAndShowAd(activity, null)
                }
            }
            15 -> {
                ToastUtils.showToast(target as BaseActivity, 2131887061, 1, true, false, true)
            }
            17 -> {
                val snackView = target as SnackView
                ViewUtils.hide(snackView)
            }
        }
    }
}
