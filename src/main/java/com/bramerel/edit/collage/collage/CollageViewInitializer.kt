package com.bramerel.edit.collage.collage

import androidx.lifecycle.lifecycleScope
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.ReplaceCallback
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageSelectView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import kotlinx.coroutines.launch
import listeners.ShowHideListener

class CollageViewInitializer(
    val activity: CollageActivity,
    val binding: ActivityCollageBinding,
    ) {

    var collageView: CollageSelectView? = null

    var initialized = false

  /**
   * The view starts INVISIBLE (4) so it keeps its layout size while hidden until the show/hide
   * listener reveals it.
   */
  fun initView(imgSelectVM: ImgSelectViewModel, callback: ReplaceCallback) {
        val view = CollageSelectView(activity)
        collageView = view
        view.visibility = 4

        collageView?.setShowHideBg(ShowHideListener(this, 3))

        collageView?.bind(activity, imgSelectVM)

        // Cleared first so a repeated init leaves one view in the container.
        binding.replaceContainer.removeAllViews()
        binding.replaceContainer.addView(collageView)

        // The flag is set in a lifecycle coroutine, so it is not yet true when this method
        // returns.
        activity.lifecycleScope.launch {
            initialized = true
        }
    }


}
