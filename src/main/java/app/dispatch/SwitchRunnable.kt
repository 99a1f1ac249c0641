package app.dispatch

import app.actions.DialogShowListener
import app.actions.MediaAdapterEvent
import app.actions.SdkStore
import app.animation.RippleAnimatorUpdater
import player.XPlayer as VideoPlayerController
import app.layout.FitLinePuzzleLayout
import app.work.DeferredAction
import android.app.Activity
import android.content.Context

import com.bramerel.edit.collage.collage.CollageLayout

import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

import kotlin.jvm.internal.Ref

/**
 * One Runnable type serves many posted tasks; id selects the branch and param must be the type
 * that branch casts to, or run throws ClassCastException. Any id above 16 falls to the
 * DeferredAction branch.
 * Ids 1 (media3 analytics collector release), 4 (Glide internals b_2), 6 and 8 (media3 /
 * exoplayer2 HLS sample-stream wrappers), 7 (exoplayer2 e0_2) and 15 (exoplayer2 DashMediaSource.B)
 * are left out: nothing passes them.
 */
class SwitchRunnable(@JvmField val param: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                param as MosaicCropView
                // Hides only when no touch is in progress, so a delayed hide posted earlier does
                // not close the loupe under the user's finger.
                if (!param.touching) {
                    param.fadeOut()
                }
            }

            2 -> {
                param as Context
                SdkStore.of(param).save("sdk_flags", MediaAdapterEvent.DEFAULT)
            }

            3 -> {
                param as DialogShowListener
                // A failure while destroying the WebView is logged and swallowed so the posted
                // task never crashes the main thread.
                try {
                    param.webView?.destroy()
                } catch (t: Throwable) {
                    DialogShowListener.logError(t)
                }
            }

            5 -> {
                param as VideoPlayerController
                param.resetThumbView(false)
            }

            9 -> {
                param as CollageLayout
                // The line layout is the only one that scales (CollageLayout.isCustomLayout checks the same).
                if (param.binding.puzzleView.puzzleLayout is FitLinePuzzleLayout) {
                    // In orientation 1 the zoom pivots on the horizontal pivot at the top edge;
                    // otherwise on the vertical pivot at the left edge.
                    val scale_pivot_x = if (param.orientation == 1) param.pivotX else 0f
                    val scale_pivot_y = if (param.orientation == 1) 0f else param.pivotY
                    // GUESS: the fork's controller.zoomTo(pivotX, pivotY, zoom) as GestureViews' State.zoomTo(zoom, pivotX, pivotY) + updateState().
                    param.binding.gestureLayout.controller.state.zoomTo(
                        param.maxZoom,
                        scale_pivot_x,
                        scale_pivot_y
                    )
                    param.binding.gestureLayout.controller.updateState()
                }
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val pop = (param as Ref.ObjectRef<ProgressDialog2?>).element
                pop?.dismissSafely()
            }

            11 -> {
                param as StoryFolderFragment
                (param.requireViewBinding() as FragmentFolderSelectBinding).firstImage.animate().rotation(180f).start()
            }

            12 -> {
                param as GpuPagerCoordinator
                param.layoutPages(false)
            }

            13 -> {
                param as EmailVerifyActivity
                changeStatusTextColor(param, false)
                changeNavigationTextColor(param, false)
            }

            14 -> {
                param.let {
                    // Throws if the helper instance has not been created, since the instance is
                    // force-unwrapped.
                    SplashFullAdHelper.tryGoNextPage(it as androidx.fragment.app.FragmentActivity, "onAdDisAble")
                }
            }

            16 -> {
                (param as FloatDataView).fadeOutAnimator.apply {
                    removeAllUpdateListeners()
                    addUpdateListener(RippleAnimatorUpdater(param, 3))
                    start()
                }
            }

            else -> {
                (param as DeferredAction).execute()
            }
        }
    }

    private fun changeStatusTextColor(act: Activity, isSdk: Boolean) {
        val window = act.window
        // WindowInsetsControllerCompat picks the implementation for the SDK level itself.
        androidx.core.view.WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isSdk
    }

    /**
     * Same SDK selection as the status bar method, but applies the flag to the navigation bar.
     */
    private fun changeNavigationTextColor(act: Activity, isSdk: Boolean) {
        val window = act.window
        androidx.core.view.WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = isSdk
    }


}
