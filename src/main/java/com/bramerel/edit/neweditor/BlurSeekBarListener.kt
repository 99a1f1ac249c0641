/*
 * Forwards progress from the blur seek bar to the controller. Each callback marks blur as enabled
 * only for a non-zero value and then asks for a throttled apply with that value.
 */
package com.bramerel.edit.neweditor

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar

/**
 * 虚化强度进度条监听
 */
class BlurSeekBarListener(val blurPanelController: BlurPanelController) :
    CustomGradientSeekBar.ProgressListener {
    /**
     * The release value also passes the 50 ms throttle, so it is skipped when it arrives right
     * after the last accepted progress change.
     */
    override fun onStopTrackingTouch(i: Int) {
        blurPanelController.enabled.value = i != 0
        blurPanelController.applyBlurThrottled(i)
    }

    override fun onProgressChanged(
        seekBar: CustomGradientSeekBar,
        i: Int
    ) {
        blurPanelController.enabled.value = i != 0
        blurPanelController.applyBlurThrottled(i)
    }
}
