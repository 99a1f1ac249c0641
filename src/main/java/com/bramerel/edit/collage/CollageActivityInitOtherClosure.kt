package com.bramerel.edit.collage

import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.biz.setViewVisible
import kotlinx.coroutines.flow.collectLatest
import app.intent.ViewUtils

internal class CollageActivityInitOtherClosure(
    private val activity: CollageActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        // collectLatest cancels the block still running for an older value, so only the newest
        // showContrast value (a non-original LUT is selected) reaches the seekbar.
        activity.editorStateStore.showContrast.collectLatest { fullscreen ->
            if (!ViewUtils.isVisible(activity.binding.lutSeekbar) && fullscreen) {
                // Only makes sure the view model has been created.
                activity.viewModel
            }
            val lutSeekBar: ConstraintLayout = activity.binding.lutSeekbar
            // The seekbar's visibility always follows the latest showContrast value, whether or not
            // the check above matched.
            lutSeekBar.setViewVisible(fullscreen)
        }
    }
}
