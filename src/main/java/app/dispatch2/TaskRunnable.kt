package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.loader.DispatchTask
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.data.UpdateInfoFetcher
import com.lanbetec.photoeditor.view.OverlayView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.L5_2
import com.inmobi.media.hh
import com.inmobi.media.ih
import com.inmobi.media.na_2
import executors.TrackedExecutor
import app.filter.MaskBlurFilter
import fonts.FontLoader
import of.Callback
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.story.ObtainStoryAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryContract
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.activities.RedPointUpdater
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumScrollListener
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.gl.TextureLoader
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import media.FrameSize
import player.ErrorEventDispatcher
import relay.Payload
import relay.Receiver
import app.util.ActivityUtils as ActivityChecks
import app.upgrade.HomeUpdateChecker

/**
 * kind selects the action, and target and arg are cast to the types that action expects. A
 * mismatched pair throws ClassCastException, and any unlisted kind runs the last branch.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = this.target as VideoSurfaceHolder
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val texture = this.arg as SurfaceTexture
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                // Listeners switch to the new surface before the old texture and surface are
                // released below.
                for (listener in holder.listeners) {
                    listener.onSurfaceChanged(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }

            1 -> {
                val dispatcher = this.target as ErrorEventDispatcher
                val listener = dispatcher.listener
                val exception = this.arg as Exception
                listener.`this$0`.r.u(exception)
            }

            2 -> {
                val payload = this.arg as Payload
                (this.target as Receiver).receive(payload)
            }

            3 -> {
                val worker = this.target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val granted = this.arg as com.google.common.util.concurrent.m_2<androidx.work.h_2.a_2>
                // Reading g and completing h under the same lock keeps g from changing between the
                // check and the call.
                synchronized(worker.f) {
                    if (worker.g) {
                        worker.h.i(androidx.work.h_2.a_2.b_2())
                    } else {
                        worker.h.k(granted)
                    }
                }
            }

            4 -> {
                val filter = this.target as MaskBlurFilter
                filter.inverted = true
                val effect = filter.effect
                val bitmapToApply = this.arg as Bitmap
                // The replacement texture is loaded before the old one is deleted, so
                // effect.texture is never left pointing at a deleted texture.
                val textureToApply = TextureLoader.createPictureTexture(bitmapToApply, 64, 64, true)
                val oldTexture = effect.texture
                if (oldTexture != null) {
                    oldTexture.delete()
                }
                effect.texture = textureToApply
            }

            5 -> {
                val tracker = this.target as androidx.media3.exoplayer.hls.l_2
                val playlist = this.arg as androidx.media3.exoplayer.hls.h_2
                tracker.c.`this$0`.b.d.get(playlist.m).d(true)
            }

            6 -> {
                (this.arg as DispatchTask).invoke()
            }

            7 -> {
                val view = this.target as PhotoEditorView
                view.removeView(this.arg as OverlayView)
            }

            8 -> {
                val runnable = this.target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    val futureOwner = this.arg as TrackedExecutor.FutureOwner
                    futureOwner.`this$0`.onTaskFailed(e)
                    throw e
                }
            }

            9 -> {
                (this.target as DeleteHelper).activity.progressDialog?.dismissSafely()
                val action = this.arg as Callback
                action.invoke()
            }

            10 -> {
                val activity = this.target as StoryPlayerActivity
                // An activity that is no longer alive is left untouched. Otherwise the state is
                // applied and stored before new story data is requested.
                if (ActivityChecks.isAlive(activity)) {
                    val state = this.arg as StoryContract.PageState
                    activity.applyState(state)
                    val model = activity.getViewModel()
                    model.selectedState = state
                    activity.getViewModel().submit(ObtainStoryAction(activity, activity.storyData))
                }
            }

            // busy is cleared before the refresh, so the listener is no longer marked busy when
            // new pages load.
            11 -> {
                (this.target as PickMediumScrollListener).busy = false
                (this.arg as PickMediumDialog).pagingController?.refresh()
            }

            12 -> {
                val processor = this.target as androidx.media3.effect.i_2
                val size = this.arg as FrameSize
                processor.k.d(size.width, size.height)
            }

            13 -> {
                val audioDispatcher = this.target as androidx.media3.exoplayer.audio.a_2
                val str = this.arg as String
                audioDispatcher.b.`this$0`.r_2.m(str)
            }

            14 -> InMobiBanner.a(this.target as InMobiBanner, this.arg as Callback)

            15 -> {
                AppUpgrade.getInstance()
                val fetcher = UpdateInfoFetcher
                val context = this.target as Context
                val checker = this.arg as HomeUpdateChecker
                // The check runs on the thread executing this runnable; only the red-point update
                // is posted to the UI thread.
                val b2 = fetcher.hasRemoteFile(context, checker.getUpdateInfo().getVersionCode().toString())
                LogUtils.log("HomeUpdateChecker  checkSettingRedPoint hasS3File $b2")
                ThreadUtils.runOnUiThread(RedPointUpdater(b2, checker))
            }

            16 -> {
                val context = this.arg as Context
                L5_2.a(this.target as LinkedHashMap<*, *>, context)
            }

            17 -> ih.a(this.target as FilterPredicate, this.arg as hh)

            18 -> na_2.b(this.target as na_2, this.arg as AdMetaInfo)

            19 -> (this.target as FontLoader.FontCallback).onFontLoaded(this.arg as Typeface)

            else -> {
                // kotlinx's Handler dispatcher resuming a delayed continuation on its own thread.
                val dispatcher = this.arg as CoroutineDispatcher
                @Suppress("UNCHECKED_CAST")
                @OptIn(ExperimentalCoroutinesApi::class)
                with(this.target as CancellableContinuation<Unit>) { dispatcher.resumeUndispatched(Unit) }
            }
        }
    }
}
