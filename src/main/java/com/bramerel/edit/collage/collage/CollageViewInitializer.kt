package com.bramerel.edit.collage.collage

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.bramerel.edit.collage.CollageActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CollageViewInitializer(
    val activity: CollageActivity,
    val binding: ActivityCollageBinding,
    ) {

    var collageView: CollageReplaceView? = null

    var initialized = false

    /** Set when the replace panel is opened (the back key closes it first). */
    var isShowing = false

  /**
   * The view starts INVISIBLE (4) so it keeps its layout size while hidden until the show/hide
   * listener reveals it.
   */
  fun initView(imgSelectVM: ImgSelectViewModel, callback: () -> Unit) {
        val view = CollageReplaceView(activity)
        collageView = view
        view.visibility = 4

        // The backdrop fades in or out over 200 ms as the panel's sheet opens or collapses.
        collageView?.showHideBg = { show -> binding.replaceBg.animate().alpha(if (show) 1f else 0f).setDuration(200L).start() }

        collageView?.setup(activity, imgSelectVM)

        // Cleared first so a repeated init leaves one view in the container.
        binding.replaceContainer.removeAllViews()
        binding.replaceContainer.addView(collageView)

        // The flag is set in a lifecycle coroutine, so it is not yet true when this method
        // returns.
        activity.lifecycleScope.launch {
            initialized = true
        }
        // A close request (ImgSelectViewModel.replaceCloseFlow) slides the panel out: [callback]
        // runs as the slide starts; at its end the backdrop fades, the panel hides and isShowing
        // is cleared. collectLatest drops the handling of an older request.
        activity.lifecycleScope.launch {
            imgSelectVM.replaceCloseFlow.collectLatest {
                val animation = AnimationUtils.loadAnimation(activity, R.anim.editor_slide_down_out)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = callback()

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.replaceBg.animate().alpha(0f).setDuration(200L).start()
                        collageView?.visibility = View.GONE
                        isShowing = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) = Unit
                })
                collageView?.startAnimation(animation)
            }
        }
    }


}
