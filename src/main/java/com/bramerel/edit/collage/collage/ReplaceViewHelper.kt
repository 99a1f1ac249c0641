/*
 * Puts a replace picker view into the collage screen's replace container and runs its dismissal.
 * initView builds a fresh view, ties its background requests to 200 ms fades of replaceBg, and
 * makes it the container's only child. It then starts a lifecycle-bound collector for the view
 * model's close events. Each close event plays the dismiss animation and notifies the caller when
 * it starts. When the animation ends, the view is detached and isClosing is reset.
 */
package com.bramerel.edit.collage.collage

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.attachView
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.detachView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReplaceViewHelper(
    internal val context: FragmentActivity,
    val binding: ActivityCollageBinding,
) {
    /**
     * Replaced on every initView. The animation end detaches whichever view is current at that
     * moment.
     */
    internal var replaceView: CollageReplaceView? = null

    /**
     * Cleared only when the dismiss animation ends.
     */
    internal var isClosing = false

    private var closeJob: Job? = null

    fun initView(imgSelectVM: ImgSelectViewModel, onReplaceCloseStart: () -> Unit) {
        replaceView = CollageReplaceView(context).also { view ->
            view.attachView()
            view.showHideBg = { show ->
                if (show) {
                    binding.replaceBg.animate().alpha(1f).setDuration(200L)
                        .withEndAction(CropTabListener(this)).start()
                } else {
                    binding.replaceBg.animate().alpha(0f).setDuration(200L).withEndAction(ReplaceHideListener(this)).start()
                }
            }
            view.setup(context, imgSelectVM)
        }
        // Clearing first keeps only the newest view in the container after repeated calls.
        binding.replaceContainer.apply {
            removeAllViews()
            addView(replaceView)
        }
        // Cancelling the old collector stops two collectors from animating the same view for one
        // close event.
        closeJob?.cancel()
        closeJob = context.lifecycleScope.launch {
            // The block only starts an animation and returns, so a newer event does not stop an
            // animation already running.
            imgSelectVM.replaceCloseFlow.collectLatest {
                val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_dismiss).also {
                    it.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) = Unit

                        override fun onAnimationStart(animation: Animation?) {
                            onReplaceCloseStart()
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding.replaceBg.animate().alpha(0f).setDuration(200L).start()
                            replaceView?.also { view ->
                                view.detachView()
                            }
                            isClosing = false
                        }
                    })
                }
                // If replaceView is null, no animation runs. In that case onReplaceCloseStart is
                // never called and isClosing is not reset.
                replaceView?.startAnimation(animation)
            }
        }
    }
}
