package com.bramerel.edit.collage

import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.biz.setViewVisible
import kotlinx.coroutines.flow.collectLatest
import util.ImageViewUtils

internal class CollageActivityInitOtherClosure(
    private val activity: CollageActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        // collectLatest cancels the block still running for an older value, so only the newest
        // lutState value reaches the seekbar.
        activity.viewModel.lutState.collectLatest { fullscreen ->
            if (!ImageViewUtils.isFullyShown(activity.binding.lutSeekbar) && fullscreen) {
                // Only makes sure the view model has been created.
                activity.viewModel
            }
            val lutSeekBar: ConstraintLayout = activity.binding.lutSeekbar
            // The seekbar's visibility always follows the latest lutState value, whether or not
            // the check above matched.
            lutSeekBar.setViewVisible(fullscreen)
        }
    }
}
