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
import support.IntentRouter
import support.SharedStringSet
import texture.TextureOutput
import views.hideView
import views.isViewAttached
import java.util.Objects

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 * Left out, as no app code passes them: kinds 0 (media3 effect internals f_2), 1 (DefaultAudioSink
 * private fields), 2 (media3 source internals o_2), 8 (emoji2's font-request loader m_2/n_2) and 12
 * (exoplayer2 source internals k_2).
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The router argument is not stored; the intent becomes the target and kind 5 routes it.
     */
    constructor(router: IntentRouter, intent: Intent) : this(intent, 5)

    /**
     * The ref argument is not stored; kind 10 uses only the renderer.
     */
    constructor(renderer: DrawingRenderer, ref: Ref.IntRef) : this(renderer, 10)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> {
                val output = target as TextureOutput
                val surface = output.surface
                // Listeners are released only when a surface exists. After that, both the texture
                // and the surface are released and set to null, so running this a second time does
                // nothing.
                if (surface != null) {
                    output.listeners.forEach { it.release() }
                }
                output.surfaceTexture?.run { release() }
                surface?.run { release() }
                output.surfaceTexture = null
                output.surface = null
            }
            4 -> {
                val th = target as DebounceScheduler
                synchronized(th) {
                    // The keys are copied first so that tasks which add or remove entries while
                    // running cannot break the iteration. If entries still remain afterwards, the
                    // flush is posted again after delayMillis.
                    val it = ArrayList(th.pending.keys)
                    it.forEach { (it as Runnable).run() }
                    if (th.pending.keys.size > 0) {
                        DebounceScheduler.mainHandler.postDelayed(th.flushTask, th.delayMillis.toLong())
                    }
                }
            }
            5 -> {
                IntentRouter.route(target as Intent)
            }

            6 -> {
                val ss = target as SharedStringSet
                // The set is locked while it is joined and written, so a concurrent change cannot
                // produce a half-built string. Every value, including the last one, is followed by
                // the separator; for example, "a" and "b" with "," become "a,b,". commit() writes
                // synchronously on the calling thread.
                synchronized(ss.values) {
                    val builder = StringBuilder()
                    ss.values.forEach { builder.append(it).append(ss.separator) }
                    ss.prefs.edit().putString(ss.key, builder.toString()).commit()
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
                // Each drawable is decoded and scaled to iconSize by iconSize, with filtering on.
                // The cache keeps the first bitmap stored for each resource id.
                for (i in ctx.drawAbleIds.indices) {
                    val bitmap = BitmapFactory.decodeResource(
                        ctx.context.resources,
                        ctx.drawAbleIds[i]
                    ).let { Bitmap.createScaledBitmap(it, size, size, true) }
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

            10-> {
                val renderer = target as DrawingRenderer
                renderer.actions.value.forEach { it.rendered = true }
                // Rendering is still in progress while the requested serial differs from the
                // rendered serial. For example, a renderSerial of 5 and a renderedSerial of 4 give
                // true.
                renderer.renderingState.value = renderer.renderSerial != renderer.renderedSerial
                DrawingRenderer.RenderThreadCheck.checkThread()
                val value = renderer.renderingState.value
                renderer.actions.value.size
                Objects.toString(value)
                renderer.scope?.invoke()
            }

            11-> {
                val ruler = target as ScrollRulerView
                ruler.scrollStateFlow.value = false
            }
            // Kind 13 invokes the callback with false; any kind not listed here invokes it with
            // true.
            13->{
                (target as (Boolean) -> Unit).invoke(false)
            }
            14->{
                val activity = target as CleanResultActivity
                // The dialog is created only while the activity is alive.
                if (activity.isAlive()) {
                    activity.scanDialog = CancelableDialog(activity, 6)
                }
            }
            15->{
                val activity = target as MainActivity
                activity.prefs().skipDelete = false
                // The in-memory flag and the stored preference are both cleared, so the
                // skip-delete choice does not survive a restart.
                activity.prefs().preferences().edit().putBoolean("temp_skip_delete_confirmation", false).apply()
            }
            16->{
                val activity = target as VideoActivity
                // Refreshing is stopped only if it is still running, and the timeout is logged
                // only in that case.
                if (activity.requireViewBinding().swipeRefreshLayout.isRefreshing) {
                    Logger2.log(App.AppUtils.getAppContext(), "video refresh timeout")
                    activity.requireViewBinding().swipeRefreshLayout.setRefreshing(false)
                }
            }
            17->{
                val activity = target as SplashActivity
                activity.binding.primaryAnimation.i()
                activity.binding.secondaryAnimation.i()
            }

            18->{
                val activity = target as ViewPagerActivity
                Logger2.log(activity, activity.tag + "-->unlock文件失败")
                // The content handler is cleared before the failure toast is shown and the
                // progress dialog is dismissed.
                activity.contentHandler = null
                ToastUtils.showToastIfAttached(R.string.decrypt_initialization_failed, activity)
                activity.progressDialog?.dismiss()
            }
            19->{
                val fragment = target as GalleryFragment
                if (fragment.showTimeBar) {
                    // The time holder is hidden only if it is not already hidden. The time bar is
                    // made invisible rather than gone, so it keeps its layout space.
                    if (!fragment.timeHolderHidden) {
                        hideView(fragment.requireBinding().timeLayout.videoTimeHolder)
                    }
                    fragment.requireBinding().timeBar.visibility = View.INVISIBLE
                }
            }

            20-> {
                val header = target as HomeLoadingHeader
                header.loadingAnimation?.d()
                val emptyLayout = header.emptyLayout
                // The top margin is reset only while the empty layout is still attached.
                if (emptyLayout != null && isViewAttached(emptyLayout)) {
                    header.emptyLayout?.run {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = 0
                        layoutParams = params
                    }
                }
            }

            21-> {
                val activity = target as Activity
                val focusedView = activity.currentFocus
                // With a focused view, its window token is used to hide the keyboard. Without one,
                // the IME is hidden through the decor view's insets controller, if there is one.
                if (focusedView != null) {
                    val mgr: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    mgr.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else {
                    ViewCompat.getWindowInsetsController(activity.window.decorView)?.hide(WindowInsetsCompat.Type.ime())
                }
            }

            else-> {
                (target as (Boolean) -> Unit).invoke(true)
            }
        }
    }

}
