/*
 * Returns a value picked by a fixed index and needs no receiver. Some indexes build objects (a
 * binding, fragments, a state flow, a cache directory), some convert dp sizes to pixels, and some
 * only perform a side effect (releasing matting, logging an analytics event, queueing a scan) and
 * return Unit. Nothing is cached between calls, so each invoke repeats its branch's work. Any
 * index not matched returns Unit.
 */
package app.factory

import app.callbacks.sendEvent
import dimens.DimenUtils
import utils.DensityUtils
import app.media.query.WidgetInsertAdapter
import report.ErrorReporter
import app.display.DisplayUtils as SizeUtils
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.lanbetec.matting.Matting
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.E_2
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListIntent
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryAllFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryLikeFragment
import gallery.hidepictures.photovault.lockgallery.data.ScanFileWorker
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import messages.ViewBindings

// Produces a value that needs no receiver, chosen by index.
// Left out, as the callers pass 16 and 28: indexes 5, 7, 10 and 11 (Moloco SDK internals over its
// obfuscated service locator and StaticAdActivity), 13 (Compose runtime internals) and the old fallback
// (ContextKt.resolve, declared nowhere), which now returns Unit.
class StaticProvider(val index: Int) : () -> Any? {

    /**
     * The receiver is accepted and dropped, so this provider can be built with the same two
     * arguments as receiver-bound providers while only the index matters.
     */
    constructor(receiver: Any?, index: Int) : this(index)

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val bindings = ViewBindings()
                WidgetInsertAdapter()
                return bindings
            }
            1 -> {
                return Unit
            }
            2 -> {
                return DimenUtils.dpToPx(96f)
            }
            3 -> {
                return Unit
            }
            4 -> {
                return RemoteS3ResourceManager.createInstance()
            }
            6 -> {
                return Moloco.c()
            }
            8 -> {
                val context = com.moloco.sdk.internal.android_context.b_2.a(null)
                return E_2(context)
            }
            9 -> {
                return com.moloco.sdk.internal.b_2()
            }
            12 -> {
                return Unit
            }
            14 -> {
                return EditorPanelAnimator2()
            }
            15 -> {
                return DensityUtils.dpToPx(6f)
            }
            16 -> {
                // Release failures are printed and swallowed, so callers always get Unit.
                try {
                    Matting.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            17 -> {
                return Unit
            }
            18 -> {
                // Each call logs one event in the quick_organize category, so invoking twice logs
                // it twice.
                sendEvent("quick_organize", "action", "organize_quit_click_close")
                return Unit
            }
            19 -> {
                sendEvent("deep_clean", "action", "deep_quit_click_3_cancel")
                return Unit
            }
            20 -> {
                // A new flow is created on every call and starts at NoOp, so callers never share
                // state through it.
                return MutableStateFlow(MediaListIntent.NoOp)
            }
            21 -> {
                // Uses the application context, so the pixel value does not depend on any activity
                // being alive.
                return SizeUtils.dpToPx(App.AppUtils.getAppContext(), 8f)
            }
            22 -> {
                val context = App.AppUtils.getAppContext()
                try {
                    // The tag lets WorkManager look this work up or cancel it by name. Each call
                    // enqueues a separate one-time request rather than unique work, so repeated
                    // calls can queue several scans.
                    val request = OneTimeWorkRequest.Builder(ScanFileWorker::class.java).addTag("ScanFileWorker").build()
                    WorkManager.getInstance(context).enqueue(request)
                } catch (e: Exception) {
                    // Enqueue failures are reported and not rethrown, so this branch returns Unit
                    // whether or not the work was queued.
                    ErrorReporter.report(e)
                }
                return Unit
            }
            23 -> {
                val allFragment = StoryAllFragment()
                // An empty Bundle still gives the fragment non-null arguments.
                allFragment.setArguments(Bundle())

                val likeFragment = StoryLikeFragment()
                likeFragment.setArguments(Bundle())

                // The order is fixed: the all-stories fragment is at position 0 and the
                // liked-stories fragment at position 1.
                return listOf<StoryBaseFragment>(allFragment, likeFragment)
            }
            24 -> {
                var file: File? = null
                try {
                    val thumbsDir = File(App.AppUtils.getAppContext().cacheDir, "video_edit_thumbs")
                    // The boolean from mkdirs is ignored, so the File is returned whether the
                    // directory was just created, already existed, or could not be made without an
                    // exception.
                    thumbsDir.mkdirs()
                    file = thumbsDir
                } catch (e: Throwable) {
                }
                // Null only when building the path or creating the directory threw.
                return file
            }
            25 -> {
                return Unit
            }
            26 -> {
                return Unit
            }
            27 -> {
                return Unit
            }
            28 -> {
                return Unit
            }
            else -> {
                // Reached for every index outside those above.
                return Unit
            }
        }
    }
}
