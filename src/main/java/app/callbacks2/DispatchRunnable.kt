/*
 * Runs one deferred action picked by an integer kind, casting the same untyped target to whatever
 * type that kind expects. Most kinds act on a UI object, such as showing or hiding the soft
 * keyboard, updating an activity's dialog or spinner, or starting animations. Kind 9 fills a
 * bitmap cache and kind 4 flushes a debounce scheduler's pending tasks. Kind 13 and any unmatched
 * kind treat the target as a Boolean callback, passing false and true respectively.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dispatch6.DebounceScheduler
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import com.lanbetec.photoeditor.util.BitmapCacheHelper
import extensions.isAlive
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.HomeLoadingHeader
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import logging.Logger2
import kotlin.jvm.internal.Ref
import views.hideView
import views.isViewAttached
import java.util.Objects

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 * Left out, as no app code passes them: kinds 0 (media3 effect internals f_2), 1 (DefaultAudioSink
 * private fields), 2 (media3 source internals o_2), 8 (emoji2's font-request loader m_2/n_2) and 12
 * (exoplayer2 source internals k_2); also, as the callers pass 9, 13 and 21: kinds 3 (a texture
 * output over TextureOutput), 5 (an intent router, with its constructor over IntentRouter), 6 (a
 * shared string set over SharedStringSet), 10 (a render-thread check over RenderThreadCheck, with its
 * constructor) and 20 (an obfuscated d member), all declared nowhere.
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The casts are unchecked, so a target whose type doesn't match its kind fails with
     * ClassCastException only when run() executes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            4 -> {
                // The map's keys are the pending Runnables themselves, and they run while the
                // scheduler's monitor is held.
                val th = target as DebounceScheduler
                synchronized(th) {
                    // Copying the keys first means a task that changes pending during the loop
                    // cannot disturb the iteration.
                    val it = ArrayList(th.pending.keys)
                    it.forEach { (it as Runnable).run() }
                    // If any key is still pending after the pass, flushTask is posted again; with
                    // delayMillis 300, the next flush comes 300 ms later.
                    if (th.pending.keys.size > 0) {
                        DebounceScheduler.mainHandler.postDelayed(th.flushTask, th.delayMillis.toLong())
                    }
                }
            }
            7 -> {
                val v = target as View
                (v.context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                    v,
                    0
                )
            }
            9    -> {
                val ctx = target as LocalAdjustView
                val size = ctx.iconSize
                for (i in ctx.drawAbleIds.indices) {
                    // Each icon is decoded and scaled to an iconSize square with filtering; for an
                    // iconSize of 48, every cached icon is 48x48.
                    val bitmap = BitmapFactory.decodeResource(
                        ctx.context.resources,
                        ctx.drawAbleIds[i]
                    ).let { Bitmap.createScaledBitmap(it, size, size, true) }
                    // The resource id is the cache key. Putting only if absent keeps any bitmap
                    // already stored, though the decode above still runs.
                    BitmapCacheHelper.putBitmapIfAbsent(ctx.drawAbleIds[i], bitmap)
                }
                for (i in ctx.selectedDrawAbleIds.indices) {
                    val bitmap = BitmapFactory.decodeResource(
                        ctx.context.resources,
                        ctx.selectedDrawAbleIds[i]
                    ).let { Bitmap.createScaledBitmap(it, size, size, true) }
                    BitmapCacheHelper.putBitmapIfAbsent(ctx.selectedDrawAbleIds[i], bitmap)
                }
            }

            11-> {
                val ruler = target as ScrollRulerView
                // Publishes false to the ruler's state flow for its collectors.
                ruler.scrollStateFlow.value = false
            }
            13->{
                (target as (Boolean) -> Unit).invoke(false)
            }
            14->{
                val activity = target as CleanResultActivity
                // The dialog is assigned only while isAlive() holds for the activity.
                if (activity.isAlive()) {
                    activity.scanDialog = CancelableDialog(activity, 6)
                }
            }
            15->{
                val activity = target as MainActivity
                // The stored skip-delete preference is cleared, so the choice does not survive a
                // restart.
                activity.config.prefs.edit().putBoolean("temp_skip_delete_confirmation", false).apply()
            }
            16->{
                val activity = target as VideoActivity
                // Acts only if the spinner is still showing, so a refresh that has already
                // finished is neither logged nor touched.
                if (activity.requireViewBinding().swipeRefreshLayout.isRefreshing) {
                    Logger2.log(App.AppUtils.getAppContext(), "video refresh timeout")
                    activity.requireViewBinding().swipeRefreshLayout.setRefreshing(false)
                }
            }
            17->{
                val activity = target as SplashActivity
                activity.binding.launchAnimation.playAnimation()
                activity.binding.splashAnimation.playAnimation()
            }

            18->{
                val activity = target as ViewPagerActivity
                // Logs the failure, drops the content handler, shows a decrypt-failure toast and
                // dismisses any progress dialog, in that order.
                Logger2.log(activity, activity.tag + "-->unlock文件失败")
                activity.contentHandler = null
                ToastUtils.showToastIfAttached(R.string.decrypt_initialization_failed, activity)
                activity.progressDialog?.dismiss()
            }
            21-> {
                val activity = target as Activity
                val focusedView = activity.currentFocus
                // With a focused view, the keyboard is hidden through that view's window token;
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly.
                if (focusedView != null) {
                    val mgr: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    mgr.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else {
                    // With no focus, the insets controller on the decor view hides the IME
                    // instead; the safe call skips this when no controller is returned.
                    ViewCompat.getWindowInsetsController(activity.window.decorView)?.hide(WindowInsetsCompat.Type.ime())
                }
            }

            else-> {
                (target as (Boolean) -> Unit).invoke(true)
            }
        }
    }

}
