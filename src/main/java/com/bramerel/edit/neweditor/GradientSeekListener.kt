/*
 * Turns gradient seek bar changes into blur updates on the owning BlurController, both while
 * dragging and when the touch ends.
 */
package com.bramerel.edit.neweditor

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar

class GradientSeekListener(
    val owner: BlurController
) : CustomGradientSeekBar.ProgressListener {

    override fun onProgressChanged(seekBar: CustomGradientSeekBar, gradientValue: Int) {
        // Zero disables blur and any other value enables it. Both handlers set the flag before
        // calling applyBlur with the same value.
        owner.blurEnabled.value = gradientValue != 0
        owner.applyBlur(gradientValue)
    }

    override fun onStopTrackingTouch(state: Int) {
        owner.blurEnabled.value = state != 0
        owner.applyBlur(state)
    }
}
