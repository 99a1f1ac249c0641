package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.text.m_2
import androidx.emoji2.text.n_2
import androidx.media3.effect.f_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.o_2
import app.dispatch6.DebounceScheduler
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import com.lanbetec.photoeditor.util.BitmapCacheHelper
import com.google.android.exoplayer2.source.k_2
import extensions.isAlive
import fonts.FontFiles
import fonts.TypefaceFactory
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
            0 -> {
                val program = target as f_2
                val queue = FluxTrackQueue(program, 1)
                program.a.e(queue)
            }
            1 -> {
                val sink = target as DefaultAudioSink
                // Only a pending value of at least 300,000 sets the flag and resets the counter to
                // zero; smaller values are left to keep growing until a later run.
                if (sink.k0 >= 300_000L) {
                    sink.s.`this$0`.i1 = true
                    sink.k0 = 0L
                }
            }

            2 -> {
                val source = target as o_2
                source.Y = true
            }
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
            8 -> {
                val loader = target as m_2.b_2
                // Returns early when no callback is set; the check holds the d lock so it cannot
                // race with code that clears h under the same lock.
                synchronized(loader.d) {
                    if (loader.h == null) return
                }

                try {
                    val fn = loader.d()
                    val result = fn.status
                    if (result == 2) {
                        synchronized(loader.d) {}
                    }
                    if (result != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($result)")
                    }
                    val rs: n_2
                    // Each beginSection is paired with an endSection in a finally block, so the
                    // trace sections stay balanced even when building the typeface throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    try {
                        val context = loader.a
                        val fontInfoArr = arrayOf(fn)
                        val typeface = TypefaceFactory.instance.buildTypeface(context, fontInfoArr, 0)
                        val byteBuffer = FontFiles.mapFile(loader.a, fn.path)
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            rs = n_2(typeface, Logger2.readMetadata(byteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is delivered under the d lock and through a null-safe call, so a
                    // callback cleared while the font was loading is skipped.
                    synchronized(loader.d) {
                        loader.h?.b(rs)
                    }
                    // b() runs on both the success path and the failure path.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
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
            12-> {
                val mediaSource = target as k_2
                mediaSource.W = true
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
