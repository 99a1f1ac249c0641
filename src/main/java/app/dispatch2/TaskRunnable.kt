/*
 * Runs one of several deferred actions chosen by an integer kind, so one Runnable class can be
 * posted in place of many small ones. The constructor only stores kind, target and arg; all the
 * work happens in run, on whichever thread the runnable is posted to. Most branches cast target to
 * the object being acted on and arg to its input, then call into it. The fallback branch instead
 * resumes a suspended coroutine continuation without dispatching it again.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.data.UpdateInfoFetcher
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import app.filter.MaskBlurFilter
import fonts.FontLoader
import of.Callback
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.story.ObtainStoryAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerState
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
import relay.Payload
import relay.Receiver
import app.util.ActivityUtils as ActivityChecks
import app.upgrade.HomeUpdateChecker

/**
 * kind selects the action, and target and arg are cast to the types that action expects. A
 * mismatched pair throws ClassCastException, and any unlisted kind runs the last branch.
 * Kinds 1, 5, 12 and 13 (media3 player / HLS / effect / audio internals, this$0), 3 (WorkManager
 * ConstraintTrackingWorker internals), 8 (a tracked executor's this$0 failure hook) and 14 and
 * 16 to 18 (InMobi internals) are left out: nothing passes them.
 * So is kind 0 (media3 SphericalGLSurfaceView's surface-texture swap).
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                // Kind 2 hands the payload to the receiver on this thread.
                val payload = this.arg as Payload
                (this.target as Receiver).receive(payload)
            }

            4 -> {
                val filter = this.target as MaskBlurFilter
                // The inverted flag is set before the new shape texture is built, so it is already
                // set even if texture creation throws.
                filter.inverted = true
                val effect = filter.effect
                val bitmapToApply = this.arg as Bitmap
                // The bitmap is turned into a 64 by 64 texture before the old one is touched, so a
                // failure here leaves the current shape in place.
                val textureToApply = TextureLoader.createPictureTexture(bitmapToApply, 64, 64, true)
                val oldTexture = effect.bokehShapeTexture
                // The old texture is released before it is replaced, because once the field is
                // reassigned nothing here holds it any more.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                effect.bokehShapeTexture = textureToApply
            }

            // Only arg is used, and it must be a lambda with no parameters; target is ignored.
            6 -> {
                (this.arg as () -> Unit).invoke()
            }

            7 -> {
                // Kind 7 removes arg from the editor view and changes no other state.
                val view = this.target as PhotoEditorView
                view.removeView(this.arg as PerspectiveBitmapView)
            }

            // The progress dialog is dismissed first, so it is gone by the time the callback runs;
            // a null dialog is skipped by the safe call.
            9 -> {
                (this.target as DeleteHelper).activity.progressDialog?.dismissSafely()
                val action = this.arg as Callback
                action.invoke()
            }

            10 -> {
                val activity = this.target as StoryPlayerActivity
                // Everything below is skipped when isAlive returns false, so a finished activity
                // receives no state.
                if (ActivityChecks.isAlive(activity)) {
                    val state = this.arg as StoryPlayerState.StoryPlayState
                    // The state is applied to the views before it is stored in playerState, and
                    // the story is requested again only after both steps.
                    activity.applyPlayerState(state)
                    activity.playerState = state
                    activity.getViewModel().sendAction(ObtainStoryAction(activity, activity.story))
                }
            }

            // The listener's pending flag is cleared first, then the dialog's pages are refreshed;
            // a null pagingController skips the refresh.
            11 -> {
                (this.target as PickMediumScrollListener).pending = false
                (this.arg as PickMediumDialog).pagingController?.refresh()
            }

            15 -> {
                AppUpgrade.getInstance()
                val fetcher = UpdateInfoFetcher
                val context = this.target as Context
                val checker = this.arg as HomeUpdateChecker
                // The update info's version code is passed as a decimal string; the fetcher call
                // runs on this runnable's thread.
                val b2 = fetcher.prepareUpdate(context, checker.getUpdateInfo().getVersionCode().toString())
                LogUtils.log("HomeUpdateChecker  checkSettingRedPoint hasS3File $b2")
                // Only the red-point update is moved to the UI thread, and it carries the result
                // b2 and the checker.
                ThreadUtils.runOnUiThread(RedPointUpdater(b2, checker))
            }

            // Kind 19 delivers the loaded typeface to the font callback on this runnable's thread.
            19 -> (this.target as FontLoader.FontCallback).onFontLoaded(this.arg as Typeface)

            else -> {
                // kotlinx's Handler dispatcher resuming a delayed continuation on its own thread.
                val dispatcher = this.arg as CoroutineDispatcher
                // The cast of target to a Unit continuation cannot be checked at run time, so the
                // warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                @OptIn(ExperimentalCoroutinesApi::class)
                with(this.target as CancellableContinuation<Unit>) { dispatcher.resumeUndispatched(Unit) }
            }
        }
    }
}
